// Stand-in for the Maps SDK view com.google.android.gms.maps.MapView (play-services-maps is not
// served here): an empty FrameLayout that hands out one stand-in GoogleMap. Lifecycle calls are
// recorded only, as there is nothing to draw or release.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap();
    /** The last lifecycle call passed on: "create", "resume", "pause", "destroy" or "lowMemory". */
    public String lifecycleState;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        lifecycleState = "create";
    }

    public void onResume() {
        lifecycleState = "resume";
    }

    public void onPause() {
        lifecycleState = "pause";
    }

    public void onDestroy() {
        lifecycleState = "destroy";
    }

    public void onLowMemory() {
        lifecycleState = "lowMemory";
    }

    /**
     * The callback gets this view's map, posted on the main looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
