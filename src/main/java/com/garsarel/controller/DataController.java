/*
 * Groups a web, a SQLite and a preference controller for the same type T. All three are built in
 * the constructor from one Class object; the web and preference controllers share the Context, and
 * the SQLite controller gets the helper.
 */
package com.garsarel.controller;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public class DataController<T> extends BaseController<T> {
    public Context context;
    public WebController<T> web;
    public SqliteController<T> sqlite;
    public PreferenceController<T> preference;

    public DataController(Class<T> t,Context pContext,SQLiteOpenHelper pSQLiteOpenHelper){
        super(t);
        this.context=pContext;
        this.web=new WebController<T>(t,pContext);
        this.sqlite=new SqliteController<T>(t,pSQLiteOpenHelper);
        this.preference=new PreferenceController<T>(t,pContext);
    }

}
