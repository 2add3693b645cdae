/*
 * Delivers the list result of a SQLite operation on the Android main thread. invokeOnSuccess posts
 * a task to the main looper that calls onSuccess(List<T>) and then the no-argument onSuccess, and
 * any exception is routed to invokeOnFailure.
 */
package com.garsarel.handler;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GenericListSqliteResponseHandler<T> extends SqliteResponseHandler {

    final Class<T> typeParameterClass;

    public GenericListSqliteResponseHandler(Class<T> typeParameterClass) {
        this.typeParameterClass = typeParameterClass;
    }

    public void onSuccess(List<T> lstT) {

    }

    // you should not override this method
    public void invokeOnSuccess(final List<T> lstT) {
        // The Handler is bound to the main looper, so the callbacks run on the UI thread whichever
        // thread calls this.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    onSuccess(lstT);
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
