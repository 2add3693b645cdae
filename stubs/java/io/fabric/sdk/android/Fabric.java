// Stand-in for the Fabric SDK entry point (io.fabric.sdk.android.Fabric), which no registry serves
// here. It keeps the kits it is started with in memory and logs them; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    public final Context context;
    public final List<Kit> kits = new ArrayList<>();

    private Fabric(Context context) {
        this.context = context;
    }

    public static Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric(context);
        }
        singleton.kits.addAll(Arrays.asList(kits));
        Log.d("Fabric", "Started with " + singleton.kits.size() + " kit(s).");
        return singleton;
    }
}
