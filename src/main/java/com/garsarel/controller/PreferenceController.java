/*
 * Stores the fields of a type T as entries in the app's default SharedPreferences, each under the
 * lowercased simple class name plus "_" plus the field name. write(T) walks
 * Convert.getStandardFields and passes each value to write(key, value), which takes boolean, int,
 * long, float and String values and removes the key when the value is null. read() builds a new T
 * with its no-arg constructor and fills each public field whose prefixed key is present.
 * deleteAll() removes the prefixed key of every standard field in one editor commit.
 */
package com.garsarel.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garsarel.Config;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferenceController<T> extends BaseController<T>{


    public Context context;
    public String jsonPreferenceKey;
    String keyPrefix;
    SharedPreferences sharedPreferences;

    public PreferenceController(Class<T> t, Context context) {
        super(t);
        this.context = context;
        this.jsonPreferenceKey=Config.default_json_preference_key;
        // For a class named UserInfo the prefix is "userinfo_", so a field "name" is stored under
        // "userinfo_name".
        this.keyPrefix = t.getSimpleName().toLowerCase() + "_";
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }



    /**
     * With the constructor's prefix this is non-empty, so the prefix is added; a null key becomes
     * the prefix followed by "null" through string concatenation.
     */
    public  String addKeyPrefix(String key)
    {
        if (!Tools.isNullOrEmpty(this.keyPrefix))
        {
            //prefix_name  prefix_address
            key= this.keyPrefix + key;
        }
        return key;
    }

    /**
     * A key that lacks the prefix is replaced by the prefix itself rather than returned unchanged;
     * a null key throws NullPointerException here.
     */
    public String removeKeyPrefix( String key)
    {
        if (!Tools.isNullOrEmpty(this.keyPrefix))
        {
            if (key.startsWith(keyPrefix)) {
                key = key.substring(keyPrefix.length());
            }
            else
            {
                key=keyPrefix;
            }
        }
        return key;
    }



    /**
     * Returns null when T cannot be instantiated. Otherwise it scans every stored preference, so
     * entries that belong to other prefixes are visited but skipped.
     */
    public T read(){
        T pInstance;
        try {
            // Create instance and assign propery values
            pInstance = this.typeParameterClass.newInstance();

            // Read and assign value
            Map<String, ?> pPrefMap = sharedPreferences.getAll();
            for (Map.Entry<String, ?> pPrefItem : pPrefMap.entrySet()) {
                try {
                    if (pPrefItem.getKey().startsWith(this.keyPrefix) ) {
                        // getField finds only public fields, including inherited ones; a key with
                        // no matching public field throws NoSuchFieldException, which is caught
                        // below.
                        Field pField = pInstance.getClass().getField(removeKeyPrefix(pPrefItem.getKey()));
                        pField.setAccessible(true);
                        // Convert to type before assignt it to obj type
                        Class<?> pClassType = pField.getType();
                        // cast does no conversion, so the stored value's class must match the
                        // field's type; a primitive field takes its boxed value, which set unboxes.
                        pField.set(pInstance, pClassType.isPrimitive() ? pPrefItem.getValue() : pClassType.cast(pPrefItem.getValue()));
                        Log.d(pPrefItem.getKey() + " = " + pPrefItem.getValue(), "Read shared preference.");
                    }
                }

                catch (Exception ex)
                {
                    // A failure on one entry is only logged, and the loop goes on, so the returned
                    // instance can be partly filled with the rest left at their defaults.
                    Log.w(ex.toString());
                }
            }

        } catch (Exception ex) {
            Log.e(ex);
            pInstance = null;
        }
        return pInstance;
    }


    /**
     * A null pObject throws at getClass and yields false. Failures on single fields are logged and
     * do not change the result, so true can come back even when some fields were not stored.
     */
    public boolean write(T pObject) {
        boolean pResult = true;


        try {
            List<Field> pStandardFields = Convert.getStandardFields(pObject.getClass());
            for (Field pTempField : pStandardFields) {
                try {
                    // write(key, value) catches its own errors and reports them through a false
                    // return, which is ignored here; only an exception from get reaches the catch
                    // below.
                    write(pTempField.getName(),pTempField.get(pObject));
                } catch (Exception ex) {
                    Log.d(ex.toString());
                }
            }

        } catch (Exception ex) {
            Log.e(ex);
            pResult = false;
        }
        return pResult;

    }

    public boolean write(String key,Object value) {
        boolean pResult;


        try {
            // Storing null removes the entry, so a later read() leaves that field at the default
            // its constructor sets.
            if (value==null)
            {
                delete(key);
                pResult=true;
                return pResult;
            }
            else {
                pResult = false;
                SharedPreferences.Editor pEditor = sharedPreferences.edit();

                        // The runtime class of a value is always the boxed type. A double field
                        // holding 1.5 arrives as Double, matches no branch and throws, so nothing
                        // is written and false is returned.
                        Class pType = value.getClass();
                        String pKey = addKeyPrefix(key);
                        if (pType.equals(Boolean.class)|| pType.equals(boolean.class)) {
                            pEditor.putBoolean(pKey, (Boolean) value);
                        } else if (pType.equals(Integer.class)|| pType.equals(int.class)) {
                            pEditor.putInt(pKey, (Integer) value);
                        } else if (pType.equals(Long.class)|| pType.equals(long.class)) {
                            pEditor.putLong(pKey, (Long) value);
                        }
                        else if ((pType.equals(Float.class)|| pType.equals(float.class))) {
                            pEditor.putFloat(pKey, (Float) value);
                        }
                        else if (pType.equals(String.class)) {
                            pEditor.putString(pKey, (String) value);
                        } else {
                            // Throwing here skips apply(), so the editor's change is dropped.
                            throw new Exception("Can not save this type '" + pType.getName() + "'.");
                        }
                        Log.d(pKey + " = " + value, "Write shared preference.");


                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so true does not mean the data is on disk yet.
                pEditor.apply();
                pResult = true;
            }

        } catch (Exception ex) {
            Log.e(ex);
            pResult = false;
        }
        return pResult;

    }

    /**
     * Each entry is written on its own editor and its result is discarded; a null map throws and
     * is only logged.
     */
    public void write(HashMap<String,Object> keyValue){

        try {
            for (Map.Entry<String,Object> pTempEntry :keyValue.entrySet())
            {
                write(pTempEntry.getKey(),pTempEntry.getValue());
            }

        } catch (Exception ex) {
            Log.e(ex);
        }

    }


    public boolean deleteAll() {
        boolean pResult = true;
        try {
            // The instance is created only to get its class, so this needs the same no-arg
            // constructor as read(); if it cannot be created, false is returned.
            T t=this.typeParameterClass.newInstance();
            List<String> pFieldNameList=new ArrayList<>();
            for (Field pTempField : Convert.getStandardFields(t.getClass())) {
                pFieldNameList.add(pTempField.getName());
            }
            pResult=delete(pFieldNameList);

        } catch (Exception ex) {
            Log.e(ex);
            pResult = false;
        }
        return pResult;

    }


    /**
     * Callers pass unprefixed keys; all removals go into one editor and are applied together, and
     * a null list makes this return false.
     */
    public boolean delete(List<String> keys) {
        boolean pResult;

        try {
            SharedPreferences.Editor pEditor = sharedPreferences.edit();
            for (String key : keys) {
                pEditor.remove(addKeyPrefix(key));
                Log.d(key, "Remove Shared preference.");
            }
            pEditor.apply();
            pResult = true;

        } catch (Exception ex) {
            Log.e(ex);
            pResult = false;
        }
        return pResult;

    }

    /**
     * write(key, null) removes its key through this method.
     */
    public boolean delete(String key) {
        return delete(Collections.singletonList(key));
    }

}
