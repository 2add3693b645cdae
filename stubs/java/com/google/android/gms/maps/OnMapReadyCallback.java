// Stand-in for the Maps SDK callback com.google.android.gms.maps.OnMapReadyCallback
// (play-services-maps is not served here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
