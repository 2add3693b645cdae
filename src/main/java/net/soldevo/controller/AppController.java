/*
 * Base for the app's controllers, binding every DataController to the single shared App SQLite
 * helper together with the entity class and Context.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.controller.DataController;

import net.soldevo.App;

public class AppController<T> extends DataController<T> {

    public AppController(Class<T> tClass, Context context) {
        super(tClass, context, App.appSqLiteOpenHelper);
    }

}
