package com.garsarel.helper;

import android.content.ContentValues;
import android.database.Cursor;

import com.garsarel.annotation.DbColumn;
import com.garsarel.entity.JsonResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Conversions between entities and JSON, SQLite rows, request parameters and text. An entity's
 * standard fields are its public instance fields; their names are the JSON keys, the column names
 * and the parameter names.
 */
public class Convert {

    /**
     * Public, non-static fields of the class, its superclasses' included (static ones such as
     * ParcelableEntity.CREATOR are left out).
     */
    public static List<Field> getStandardFields(Class<?> pClass) {
        List<Field> pFields = new ArrayList<Field>();
        for (Field pField : pClass.getFields()) {
            if (!Modifier.isStatic(pField.getModifiers())) {
                pFields.add(pField);
            }
        }
        return pFields;
    }

    /**
     * SQLite column type of a field type, or "NONE" for types that are not stored (nested entities
     * and lists).
     */
    public static String javaToSqliteType(Class<?> pType) {
        if (pType == Long.class || pType == long.class || pType == Integer.class || pType == int.class) {
            return "INTEGER";
        } else if (pType == Double.class || pType == double.class || pType == Float.class || pType == float.class) {
            return "REAL";
        } else if (pType == String.class) {
            return "TEXT";
        }
        return "NONE";
    }

    /**
     * Converts a text or number to the given field type. Integer types accept decimal text such as
     * "5.0".
     */
    private static Object toType(Object pValue, Class<?> pType) {
        String pText = pValue.toString();
        if (pType == Long.class || pType == long.class) {
            return new BigDecimal(pText).longValue();
        } else if (pType == Integer.class || pType == int.class) {
            return new BigDecimal(pText).intValue();
        } else if (pType == Double.class || pType == double.class) {
            return Double.valueOf(pText);
        } else if (pType == Float.class || pType == float.class) {
            return Float.valueOf(pText);
        } else if (pType == Boolean.class || pType == boolean.class) {
            return Boolean.valueOf(pText);
        }
        return pText;
    }

    // A null value leaves a primitive field at its default.
    private static void setField(Field pField, Object pEntity, Object pValue) throws IllegalAccessException {
        if (pValue != null || !pField.getType().isPrimitive()) {
            pField.set(pEntity, pValue);
        }
    }

    public static Object getPropertiesValue(Properties pProperties, String pKey, Class<?> pType) {
        return toType(pProperties.getProperty(pKey).trim(), pType);
    }

    //========================JSON========================
    public static <T> T jsonObjectToEntity(String pJson, Class<T> pClass) throws Exception {
        return jsonToEntity(new JSONObject(pJson), pClass);
    }

    public static <T> List<T> jsonArrayToEntityList(String pJson, Class<T> pClass) throws Exception {
        return jsonToList(new JSONArray(pJson), pClass);
    }

    /**
     * Reads {"status": ..., "data": ...}. A nested data object or array is kept as its JSON text.
     */
    public static JsonResult jsonObjectToJsonResult(String pJson) throws Exception {
        return jsonObjectToEntity(pJson, JsonResult.class);
    }

    // Keys missing from the JSON or null there leave the field as the class initialises it.
    private static <T> T jsonToEntity(JSONObject pJsonObject, Class<T> pClass) throws Exception {
        T pEntity = pClass.newInstance();
        for (Field pField : getStandardFields(pClass)) {
            if (!pJsonObject.isNull(pField.getName())) {
                setField(pField, pEntity, fromJson(pJsonObject.get(pField.getName()), pField.getType(), pField.getGenericType()));
            }
        }
        return pEntity;
    }

    private static <T> List<T> jsonToList(JSONArray pJsonArray, Class<T> pClass) throws Exception {
        List<T> pList = new ArrayList<T>();
        for (int i = 0; i < pJsonArray.length(); i++) {
            pList.add((T) fromJson(pJsonArray.get(i), pClass, pClass));
        }
        return pList;
    }

    private static Object fromJson(Object pValue, Class<?> pType, Type pGenericType) throws Exception {
        if (pValue == JSONObject.NULL) {
            return null;
        } else if (pValue instanceof JSONArray && List.class.isAssignableFrom(pType)) {
            // The element class comes from the declaration, e.g. List<Photo> photos.
            Type pElementType = ((ParameterizedType) pGenericType).getActualTypeArguments()[0];
            return jsonToList((JSONArray) pValue, (Class<?>) pElementType);
        } else if (pValue instanceof JSONObject && pType != String.class) {
            return jsonToEntity((JSONObject) pValue, pType);
        }
        return toType(pValue, pType);
    }

    /**
     * JSON text of an entity, a list of entities or a simple value. Null fields are left out.
     */
    public static String entityToJsonString(Object pObject) throws Exception {
        return String.valueOf(toJson(pObject));
    }

    private static Object toJson(Object pValue) throws Exception {
        if (pValue == null || pValue instanceof String || pValue instanceof Number || pValue instanceof Boolean) {
            return pValue;
        } else if (pValue instanceof List) {
            JSONArray pJsonArray = new JSONArray();
            for (Object pItem : (List) pValue) {
                pJsonArray.put(pItem == null ? JSONObject.NULL : toJson(pItem));
            }
            return pJsonArray;
        }
        JSONObject pJsonObject = new JSONObject();
        for (Field pField : getStandardFields(pValue.getClass())) {
            pJsonObject.put(pField.getName(), toJson(pField.get(pValue)));
        }
        return pJsonObject;
    }

    //========================REQUEST PARAMS========================
    /**
     * Adds the entity's non-null fields to pParams. Nested entities and lists are sent as JSON
     * text. A null entity adds nothing.
     */
    public static RequestParams entityToRequestParams(RequestParams pParams, Object pEntity) throws Exception {
        if (pEntity != null) {
            for (Field pField : getStandardFields(pEntity.getClass())) {
                Object pValue = pField.get(pEntity);
                if (pValue != null) {
                    Object pJson = toJson(pValue);
                    pParams.put(pField.getName(), pJson.toString());
                }
            }
        }
        return pParams;
    }

    public static RequestParams entityToRequestParams(Object pEntity) throws Exception {
        return entityToRequestParams(new RequestParams(), pEntity);
    }

    public static RequestParams hashMapToRequestParams(RequestParams pParams, HashMap pMap) {
        if (pMap != null) {
            for (Object pEntry : pMap.entrySet()) {
                Object pValue = ((Map.Entry) pEntry).getValue();
                if (pValue != null) {
                    pParams.put(String.valueOf(((Map.Entry) pEntry).getKey()), pValue.toString());
                }
            }
        }
        return pParams;
    }

    //========================SQLITE========================
    /**
     * Column values of the entity's stored fields: fields excluded by @DbColumn and fields with no
     * SQLite type are skipped. With pIncludeNull false, null fields are left out, so an update
     * keeps their stored values.
     */
    public static ContentValues entityToContentValues(Object pEntity, boolean pIncludeNull) throws Exception {
        ContentValues pContentValues = new ContentValues();
        for (Field pField : getStandardFields(pEntity.getClass())) {
            DbColumn pDbColumn = pField.getAnnotation(DbColumn.class);
            if ((pDbColumn != null && pDbColumn.exclude()) || javaToSqliteType(pField.getType()).equals("NONE")) {
                continue;
            }
            String pName = pField.getName();
            Object pValue = pField.get(pEntity);
            if (pValue == null) {
                if (pIncludeNull) pContentValues.putNull(pName);
            } else if (pValue instanceof Long) {
                pContentValues.put(pName, (Long) pValue);
            } else if (pValue instanceof Integer) {
                pContentValues.put(pName, (Integer) pValue);
            } else if (pValue instanceof Double) {
                pContentValues.put(pName, (Double) pValue);
            } else if (pValue instanceof Float) {
                pContentValues.put(pName, (Float) pValue);
            } else {
                pContentValues.put(pName, (String) pValue);
            }
        }
        return pContentValues;
    }

    /**
     * One entity per remaining row of the cursor. Columns without a public field of the same name
     * (such as computed counts) are ignored.
     */
    public static <T> List<T> cursorToEntity(Cursor pCursor, Class<T> pClass) throws Exception {
        List<T> pList = new ArrayList<T>();
        while (pCursor.moveToNext()) {
            T pEntity = pClass.newInstance();
            for (int i = 0; i < pCursor.getColumnCount(); i++) {
                Field pField;
                try {
                    pField = pClass.getField(pCursor.getColumnName(i));
                } catch (NoSuchFieldException ex) {
                    continue;
                }
                setField(pField, pEntity, pCursor.isNull(i) ? null : toType(pCursor.getString(i), pField.getType()));
            }
            pList.add(pEntity);
        }
        return pList;
    }

    //========================TEXT========================
    /**
     * Items' text joined with the separator, e.g. [1,2,3] and "," give "1,2,3".
     */
    public static String listToString(List<?> pList, String pSeparator) {
        StringBuilder pResult = new StringBuilder();
        for (int i = 0; i < pList.size(); i++) {
            if (i > 0) pResult.append(pSeparator);
            pResult.append(pList.get(i));
        }
        return pResult.toString();
    }

    public static long[] listToArray(List<Long> pList) {
        long[] pResult = new long[pList.size()];
        for (int i = 0; i < pResult.length; i++) {
            pResult[i] = pList.get(i);
        }
        return pResult;
    }

    /**
     * At most pDecimals fraction digits, trailing zeros dropped, Latin digits: 4.5 gives "4.5",
     * 12000.0 gives "12000". Displaying views localise the digits.
     */
    public static String doubleToString(double pValue, int pDecimals) {
        DecimalFormat pFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        pFormat.setMaximumFractionDigits(pDecimals);
        return pFormat.format(pValue);
    }

    public static String doubleToString(double pValue) {
        return doubleToString(pValue, 2);
    }
}
