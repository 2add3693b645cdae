// Stand-in for the Maps SDK type com.google.android.gms.maps.MapsInitializer (play-services-maps is
// not served here). The stand-in maps need no set-up; it only records that it was called.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static boolean initialized;

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
