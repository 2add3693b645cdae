package net.soldevo.common.google;

import android.app.Activity;

import com.garsarel.helper.Log;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class PlayServices {

    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Tells whether Google Play services is usable. When it is not but the user can fix it
     * (install, update or enable it), the Play services error dialog is shown.
     */
    public static boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        if (apiAvailability.isUserResolvableError(resultCode)) {
            apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
        } else {
            Log.e("Google Play services is not supported on this device, result code " + resultCode + ".");
        }
        return false;
    }
}
