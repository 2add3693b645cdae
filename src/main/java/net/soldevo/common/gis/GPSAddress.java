package net.soldevo.common.gis;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import com.garsarel.helper.Log;

import java.io.IOException;
import java.util.List;

/**
 * The device's last known location and, when asked for, its address. The caller must already hold
 * the location permission.
 */
public class GPSAddress {

    public Double latitude;
    public Double longitude;
    public String addressText;

    /**
     * Looks the location up off the main thread and hands the result to the listener on the main
     * thread. With no known location, latitude and longitude stay null; with no address found,
     * addressText stays null.
     */
    public static void TryToGet(final Context context, final boolean withAddress, final setOnLocationFoundListener listener) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GPSAddress gps = new GPSAddress();
                Location location = getLastKnownLocation(context);
                if (location != null) {
                    gps.latitude = location.getLatitude();
                    gps.longitude = location.getLongitude();
                    if (withAddress) {
                        gps.addressText = getAddressText(context, location);
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLocationFound(gps);
                    }
                });
            }
        }).start();
    }

    /**
     * The newest fix among the enabled providers.
     */
    private static Location getLastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static String getAddressText(Context context, Location location) {
        try {
            List<Address> lstAddress = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (lstAddress != null && lstAddress.size() > 0 && lstAddress.get(0).getMaxAddressLineIndex() >= 0) {
                return lstAddress.get(0).getAddressLine(0);
            }
        } catch (IOException ex) {
            Log.e(ex);
        }
        return null;
    }

    public interface setOnLocationFoundListener {
        void onLocationFound(GPSAddress gps);
    }
}
