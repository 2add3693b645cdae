package com.garsarel.handler;

import android.os.Handler;
import android.os.Looper;

import com.garsarel.helper.Log;

/**
 * Base of the SQLite handlers: every callback is a no-op to override, and every invokeOn method
 * posts its callback to the main looper, so callbacks run on the UI thread whichever thread the
 * operation runs on. An exception in a callback goes to invokeOnFailure; one in onFailure is only
 * logged.
 */
public abstract class SqliteResponseHandler implements SqliteResponseHandlerInterface {

    @Override
    public void onFailure(Throwable throwable) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess() {

    }

    /**
     * Reports whether everything the operation ran went through (see SqliteController.execSQL).
     */
    public void onSuccess(boolean result) {

    }

    @Override
    public void onFinish() {

    }

    // Runs the callback on the main looper; an exception from it goes to invokeOnFailure.
    private void post(final Runnable callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.run();
                }
                catch (Exception ex){
                    invokeOnFailure(ex);
                }
            }
        });
    }

    // you should not override this method
    @Override
    public void invokeOnFailure(final Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    onFailure(throwable);
                }
                catch (Exception ex){
                    Log.e(ex);
                }
            }
        });
    }

    // you should not override this method
    @Override
    public void invokeOnStart() {
        post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    // you should not override this method
    @Override
    public void invokeOnSuccess() {
        post(new Runnable() {
            @Override
            public void run() {
                onSuccess();
            }
        });
    }

    // you should not override this method
    public void invokeOnSuccess(final boolean result) {
        // Like the generic handlers, the typed onSuccess precedes the no-argument one.
        post(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
                onSuccess();
            }
        });
    }

    // you should not override this method
    @Override
    public void invokeOnFinish() {
        post(new Runnable() {
            @Override
            public void run() {
                onFinish();
            }
        });
    }
}
