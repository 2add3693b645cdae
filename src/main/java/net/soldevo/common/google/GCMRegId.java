package net.soldevo.common.google;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.garsarel.helper.Log;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Gets this device's GCM registration id for a sender. The id is kept in preferences, so later calls
 * may reuse it instead of registering again.
 */
public class GCMRegId {

    private static final String PREFERENCE_NAME = "gcm";
    private static final String KEY_REG_ID = "reg_id";

    Context context;

    public GCMRegId(Context context) {
        this.context = context;
    }

    /**
     * With useStored, a stored id is handed back at once. Otherwise registration runs off the main
     * thread and the listener hears the result on the main thread.
     */
    public void TryToGet(final String senderId, boolean useStored, final Listener listener) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        String storedRegId = preferences.getString(KEY_REG_ID, null);
        if (useStored && storedRegId != null) {
            listener.onSuccess(storedRegId);
            return;
        }

        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String regId = GoogleCloudMessaging.getInstance(context).register(senderId);
                    preferences.edit().putString(KEY_REG_ID, regId).apply();
                    Log.d("GCM registration id: " + regId);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(regId);
                        }
                    });
                } catch (final Exception ex) {
                    Log.e(ex);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(ex);
                        }
                    });
                }
            }
        }).start();
    }

    public interface Listener {
        void onSuccess(String regId);

        void onFailure(Exception ex);
    }
}
