// Stand-in for the Maps SDK type com.google.android.gms.maps.model.Marker (play-services-maps is
// not served here): a marker on a stand-in GoogleMap, made from the options it was added with.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
