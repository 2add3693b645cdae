/*
 * Records crashes locally with device details and uploads them to the server in small batches.
 * localCreate builds a crash row from the message, stack trace, current user id and
 * DeviceController details. webCreate later sends stored rows and deletes them only once the
 * server accepts them.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.soldevo.App;
import net.soldevo.entity.Crash;
import net.soldevo.entity.Device;

public class CrashController extends AppController<Crash> {
    public CrashController(Context context) {
        super(Crash.class, context);
        this.web.controllerName = "crash";
    }

    public void webCreate() {

        // At most five rows are read per call, and nothing is sent when the table is empty.
        final List<Crash> lstCrash = sqlite.readAll(null, null, null, "5");
        if (lstCrash.size() == 0)
            return;
        web.createAll(lstCrash, null, new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // Only the rows just sent are deleted; when the request fails they stay stored for
                // a later call.
                sqlite.delete(lstCrash);
            }
        });
    }

    public void localCreate(String message, String stackTrace) {
        try {
            Crash crash = new Crash();
            crash.detail_message = message;
            crash.stack_trace = stackTrace;
            crash.user_id = App.userPreference.id;

            Device deviceInfo = new DeviceController(context).getDeviceDetail();
            // Without device details the crash is still stored, only without version and model
            // fields; any error is logged rather than thrown.
            if (deviceInfo != null) {
                crash.app_version = deviceInfo.app_version;
                crash.os_name = deviceInfo.os_name;
                crash.model = deviceInfo.model;
                crash.os_version = deviceInfo.os_version;
            }

            sqlite.create(crash);
        } catch (Exception ex) {
            Log.e(ex);
        }

    }
}
