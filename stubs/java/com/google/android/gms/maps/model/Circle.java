// Stand-in for the Maps SDK type com.google.android.gms.maps.model.Circle (play-services-maps is
// not served here): a circle on a stand-in GoogleMap, made from the options it was added with.
package com.google.android.gms.maps.model;

public final class Circle {

    private final CircleOptions options;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }
}
