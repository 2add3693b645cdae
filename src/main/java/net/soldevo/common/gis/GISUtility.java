package net.soldevo.common.gis;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map drawing helpers.
 */
public class GISUtility {

    /**
     * Draws the search area: a circle of radiusInMeter around the point, with a thin outline and a
     * see-through fill.
     */
    public static Circle addCircle(GoogleMap map, double latitude, double longitude, double radiusInMeter) {
        CircleOptions circleOptions = new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(radiusInMeter)
                .strokeWidth(2f)
                .strokeColor(0xFF2196F3)
                .fillColor(0x302196F3);
        return map.addCircle(circleOptions);
    }
}
