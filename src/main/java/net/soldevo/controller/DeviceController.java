/*
 * Registers this device's push id and details with the server and builds the device description.
 * webCreate runs only for a known user and skips the work when the last sync is recent. It then
 * obtains a GCM registration id, attaches it to the details from getDeviceDetail and posts them.
 * On success the sync time is kept in App.devicePreference and written to the device preference
 * store.
 */
package net.soldevo.controller;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import net.soldevo.App;
import net.soldevo.common.google.GCMRegId;
import net.soldevo.entity.Device;

public class DeviceController extends AppController<Device> {

    public DeviceController(Context context) {
        super(Device.class, context);
        this.web.controllerName = "device";
    }

    public void webCreate() {
        if (App.userPreference.id != null) {
            // With no recorded sync time the check is skipped and registration always proceeds.
            if (App.devicePreference.device_gcm_date != null) {
                // For example, a sync 5 hours ago gives a difference of 18000000 ms, below the
                // limit, so the method returns early.
                long currentTime = System.currentTimeMillis();
                //86400000  ->  1 day ;  43200000  ->  12 hour
                if (currentTime - App.devicePreference.device_gcm_date < 43200000) {
                    Log.d("Device gcm push id, already synced with server in last 12 hours.");
                    return;
                }
            }

            final GCMRegId gcmRegId = new GCMRegId(context);

            gcmRegId.TryToGet("YOUR_GCM_SENDER_ID", true, new GCMRegId.Listener() {
                @Override
                public void onSuccess(String gcmPushId) {
                    Device device = getDeviceDetail();
                    // If the details cannot be built, the push id is dropped and nothing is sent.
                    if (device != null) {
                        device.push_id = gcmPushId;
                        web.create(device, null, new JsonResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                // The time is updated in memory and persisted together, so the
                                // 12-hour check still holds once the preference is loaded again.
                                App.devicePreference.device_gcm_date = System.currentTimeMillis();
                                new DevicePreferenceController(context).preference.write("device_gcm_date", App.devicePreference.device_gcm_date);
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                            }
                        });
                    }

                }

                @Override
                public void onFailure(Exception ex) {
                }
            });
        }
    }

    public Device getDeviceDetail() {
        try {
            Device device = new Device();

            // The IMEI lookup has its own try, so a failure there only leaves imei unset instead
            // of dropping the whole device.
            try {
                TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                device.imei = mngr.getDeviceId();
            } catch (Exception ex) {
                Log.e(ex);
            }

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The version reads as name plus code in parentheses, and the model joins seven Build
            // fields with dashes.
            device.app_version = pInfo.versionName + " (" + pInfo.versionCode + ")";
            device.model = android.os.Build.MODEL + "-" + android.os.Build.BRAND + "-" + android.os.Build.BOARD + "-" +
                    android.os.Build.DEVICE + "-" + android.os.Build.HARDWARE + "-" + android.os.Build.MANUFACTURER + "-" + android.os.Build.PRODUCT;

            device.os_name = "android";
            device.os_version = Build.VERSION.RELEASE;

            return device;
        } catch (Exception ex) {
            // Any other failure, such as in the package lookup, returns null, which both callers
            // in this code check.
            Log.e(ex);
            return null;
        }
    }


}
