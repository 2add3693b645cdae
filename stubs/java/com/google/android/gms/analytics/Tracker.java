// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics.Tracker), which no
// served artifact contains. It keeps the values set on it in memory; no hit is sent.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    public final int configResId;
    public final Map<String, String> values = new HashMap<>();
    public boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }
}
