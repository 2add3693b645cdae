// Stand-in for the Maps SDK type com.google.android.gms.maps.CameraUpdate (play-services-maps is
// not served here): a camera move, kept as the position or the bounds (with padding in pixels) it
// was made from.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    public final CameraPosition position;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }
}
