// Stand-in for the Crashlytics SDK (com.crashlytics.android.Crashlytics), which no registry serves
// here. It keeps the core kit and the user details it is given in memory and logs them; nothing is
// sent anywhere.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static String userIdentifier;
    public static String userEmail;
    public static String userName;

    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
        Log.d(TAG, "User identifier: " + identifier);
    }

    public static void setUserEmail(String email) {
        userEmail = email;
        Log.d(TAG, "User email: " + email);
    }

    public static void setUserName(String name) {
        userName = name;
        Log.d(TAG, "User name: " + name);
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
