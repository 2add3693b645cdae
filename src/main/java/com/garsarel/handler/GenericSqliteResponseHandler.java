/*
 * Delivers a single typed SQLite result on the Android main thread. invokeOnSuccess posts a task
 * to the main looper that calls onSuccess(T) and then the no-argument onSuccess, and any exception
 * is sent to invokeOnFailure.
 */
package com.garsarel.handler;

import android.os.Handler;
import android.os.Looper;

public class GenericSqliteResponseHandler<T> extends SqliteResponseHandler {

    final Class<T> typeParameterClass;

    public GenericSqliteResponseHandler(Class<T> typeParameterClass) {
        this.typeParameterClass = typeParameterClass;
    }

    public void onSuccess(T t) {

    }

    // you should not override this method
    public void invokeOnSuccess(final T t) {

        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    onSuccess(t);
                    // Runs only if the typed onSuccess returned normally; an exception from either
                    // call skips the rest.
                    onSuccess();
                }
                catch (Exception ex){
                    invokeOnFailure(ex);
                }
            }
        };
        mainHandler.post(runnable);
    }
}
