package net.soldevo.common.google;

import android.content.Context;
import android.os.Handler;

import com.garsarel.helper.Log;
import com.google.android.gms.auth.GoogleAuthUtil;

/**
 * Gets a Google auth token (or, for a "oauth2:server:..." scope, a server auth code) for an account.
 * GoogleAuthUtil blocks, so it runs off the main thread; the listener hears the result and then
 * onFinish on the main thread.
 */
public class GoogleAuthToken {

    public static void TryToGet(final Context context, final String accountName, final String scope, final Listener listener) {
        final Handler mainHandler = new Handler(context.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String token = GoogleAuthUtil.getToken(context, accountName, scope);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(token);
                            listener.onFinish();
                        }
                    });
                } catch (final Exception ex) {
                    // GooglePlayServicesAvailabilityException and UserRecoverableAuthException
                    // reach the listener as they are, so it can offer the matching recovery.
                    Log.e(ex);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailure(ex);
                            listener.onFinish();
                        }
                    });
                }
            }
        }).start();
    }

    public interface Listener {
        void onSuccess(String token);

        void onFailure(Exception ex);

        void onFinish();
    }
}
