// Stand-in for the GCM client (com.google.android.gms.gcm.GoogleCloudMessaging from
// play-services-gcm, which is not served here). register() makes no network call: the
// registration id is a stable UUID derived from the sender ids and the app's package name.
package com.google.android.gms.gcm;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context);
    }

    public String register(String... senderIds) throws IOException {
        String seed = TextUtils.join(",", senderIds) + ":" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes("UTF-8")).toString();
    }
}
