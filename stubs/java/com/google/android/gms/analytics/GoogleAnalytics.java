// Stand-in for Google Analytics (com.google.android.gms.analytics.GoogleAnalytics), which no served
// artifact contains. It hands out trackers that keep their values in memory; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /**
     * configResId is the tracker's xml configuration; the stand-in only remembers it.
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
