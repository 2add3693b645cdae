package com.garsarel.controller;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsarel.annotation.DbColumn;
import com.garsarel.entity.DbTableColumnInfo;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.GenericSqliteResponseHandler;
import com.garsarel.handler.SqliteResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A handy wrapper for SQLite operations on entity.
 *
 * This class provides basic methods to interact with Sqlite database for{@link T}
 * Basic methods for CRUD operations are defined. Methods for create, drop and alter table are 
 * also includes.
 * Also there is ability to run custom query on database if required.
 */
public class SqliteController<T> extends BaseController<T> {

    /**
     * Holds the explicit instance of {@link android.database.sqlite.SQLiteDatabase}
     * that could be set manually and used for Sqlite operations.
     */
    private SQLiteDatabase manualDb = null;

    /**
     * Holds {@link android.database.sqlite.SQLiteOpenHelper} instance.
     */
    public SQLiteOpenHelper sqLiteOpenHelper;

    /**
     * Integer value which is used when conflict occurs while performing INSERT operation.
     * Using value "5" means the existing row which causes conflict will be replaced.
     */
    public int insertConflictMode = SQLiteDatabase.CONFLICT_REPLACE;

    /**
     * Integer value which is used when conflict occurs while performing UPDATE operation.
     * Value "0" means the default conflict behaviour is used.
     */
    public int updateConflictMode = SQLiteDatabase.CONFLICT_NONE;

    /**
     * String holds the table name that binded with {@link T}
     */
    public String tableName;

    /**
     * Contains the detail info of table and it's column drived from {@link T}.
     */
    private DbTableColumnInfo tableColumnInfo;

    /**
     * Constructs a new instance.
     *
     * @param typeParameterClass specifies the class type.
     * @param sqLiteOpenHelper {@link android.database.sqlite.SQLiteOpenHelper} for getting the
     *                                                                    {@link android.database.sqlite.SQLiteDatabase} instance.
     */
    public SqliteController(Class<T> typeParameterClass,SQLiteOpenHelper sqLiteOpenHelper){
        super(typeParameterClass);
        // This must be set before getTableColumnInfo runs, because that method copies tableName.
        // For example, class UserProfile maps to table "userprofile".
        tableName = typeParameterClass.getSimpleName().toLowerCase();
        this.sqLiteOpenHelper = sqLiteOpenHelper;
        // tableColumnInfo is computed once here. update, delete and createTable all reuse it, so
        // the entity's key layout is fixed for the controller's lifetime.
        this.tableColumnInfo = getTableColumnInfo();
    }

    /**
     * Returns the {@link android.database.sqlite.SQLiteDatabase} which is created using given {@link android.database.sqlite.SQLiteOpenHelper}
     * or already explicitly set using method {@link #setManualDb(android.database.sqlite.SQLiteDatabase)}.
     *
     * @return {@link android.database.sqlite.SQLiteDatabase}.
     */
    public SQLiteDatabase getDb(){
        SQLiteDatabase db = null;
        try {
            // A manually set database always takes precedence over the helper. getWritableDatabase
            // may open, create or upgrade the database, so the first call can be slow.
            db = manualDb != null ? manualDb : sqLiteOpenHelper.getWritableDatabase();
        } catch (Exception ex){
            // On failure this returns null. Callers then fail inside their own try blocks and
            // return their error value (-1, false or an empty list).
            Log.e(ex);
        }
        return db;
    }

    /**
     * Assign the given {@link android.database.sqlite.SQLiteDatabase} manually to use it instead of using
     * the {@link android.database.sqlite.SQLiteDatabase} returned by {@link android.database.sqlite.SQLiteOpenHelper}.
     *
     * @param db The SqliteDatabase instance.
     *
     */
    public void setManualDb(SQLiteDatabase db){
        manualDb = db;
    }

    /**
     * Create a Sqlite entry from {@link T}.
     *
     * @param t The {@link T} which needs to be inserted in table.
     * @return rowId or {@code -1} if any error.
     */
    public long create(T t){
        Long result = Long.valueOf(-1);
        // A null entity is rejected without touching the database.
        if(t == null){
            return result;
        }
        SQLiteDatabase db = this.getDb();
        try {
            ContentValues contentValues = Convert.entityToContentValues(t,true);
            // With the default CONFLICT_REPLACE, an insert whose key already exists deletes the
            // old row and inserts the new one, instead of failing.
            result = db.insertWithOnConflict(tableName,null,contentValues, insertConflictMode);
            Log.d(Arrays.asList(tableName, contentValues.toString()), null);
        } catch (Exception ex){
            Log.e(ex);
        }
        return result;
    }

    /**
     * Async method to create a Sqlite entry from {@link T}.
     *
     * @param t The {@link T} which needs to be inserted in table.
     * @param  responseHandler Instance of {@link com.garsarel.handler.GenericSqliteResponseHandler} to handle response.
     * @see #create(Object)
     */
    public void create(final T t,final GenericSqliteResponseHandler<Long> responseHandler){
        // Each call starts a new thread, and every handler callback runs on that thread, not on
        // the caller's. invokeOnFinish always runs, after either onSuccess or onFailure.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    responseHandler.invokeOnStart();
                    // create(T) catches its own exceptions, so a failed insert normally reaches
                    // onSuccess as -1 rather than onFailure.
                    Long result = create(t);
                    responseHandler.invokeOnSuccess(result);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        });
        thread.start();
    }

    /**
     * Create multiple entries in table from list of {@link T}.
     *
     * @param lstT {@code List<>} of {@link T} which needs to be inserted in table.
     * @return {@code List<Long>} of rowIds.
     */
    public List<Long> createAll(List<T> lstT){
        List<Long> lstResult = new ArrayList<Long>();
        if(lstT == null || lstT.size() == 0){
            return lstResult;
        }
        SQLiteDatabase db = this.getDb();
        try {
            // The whole batch runs in one IMMEDIATE-mode transaction. It is committed only if
            // every insert gets through without throwing.
            db.beginTransactionNonExclusive();
            for(T t : lstT) {
                ContentValues contentValues = Convert.entityToContentValues(t,true);
                long result = db.insertWithOnConflict(tableName,null,contentValues,insertConflictMode);
                // Row ids are in the same order as lstT. An entry can be -1 when
                // insertWithOnConflict reports failure without throwing, and that does not roll
                // back the batch.
                lstResult.add(result);
                Log.d(Arrays.asList(tableName, contentValues.toString()), null);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            Log.e(tableName, ex);
            // On any exception the transaction ends unmarked and is rolled back, and the returned
            // list is emptied. Callers therefore never see row ids for inserts that were undone.
            lstResult = new ArrayList<Long>();
        } finally {
            if (db != null && db.inTransaction()) db.endTransaction();
        }

        return lstResult;
    }

    /**
     * Create multiple entries in table from list of {@link T} asynchronously.
     *
     * @param lstT {@code List<>} of {@link T} which needs to be inserted in table.
     * @param  responseHandler Instance of {@link com.garsarel.handler.GenericListSqliteResponseHandler} to handle response.
     * @see #createAll(List)
     */
    public void createAll(final List<T> lstT,final GenericListSqliteResponseHandler<Long> responseHandler){
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    responseHandler.invokeOnStart();
                    // createAll(List) handles its own errors, so a rolled-back batch arrives at
                    // onSuccess as an empty list.
                    List<Long> result = createAll(lstT);
                    responseHandler.invokeOnSuccess(result);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        });
        thread.start();
    }

    /**
     * A convenience method for querying the table for multiple records based on the given where clause.
     * It delegates the work to {@link #readAll(String[], String, String[], String, String, String, String)}
     *
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will return all rows for the given table.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     * @return {@code List<T>} of rows matched.
     * @see #readAll(String[], String, String[], String, String, String, String)
     */
    public List<T> readAll(String selection,String[] selectionArgs,String sortOrder,String limit){
        return readAll(null, selection, selectionArgs, null, null, sortOrder, limit);
    }

    /**
     * Query the table and returns all matched rows as a list of {@link T}.
     *
     * @param columns A list of which table columns to return. Passing null will return all columns.
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will return all rows for the given table.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     * @param groupBy A filter declaring how to group rows, formatted as an SQL GROUP BY clause (excluding the GROUP BY itself). Passing null will cause the rows to not be grouped.
     * @param having A filter declare which row groups to include in the cursor, if row grouping is being used, formatted as an SQL HAVING clause (excluding the HAVING itself). Passing null will cause all row groups to be included, and is required when row grouping is not being used.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     *
     * @return {@code List<T>} of rows matched.
     */
    public List<T> readAll(String[] columns, String selection,String[] selectionArgs, String groupBy, String having, String sortOrder,String limit){

        Cursor cursor = null;
        List<T> lstT = new ArrayList<T>();
        SQLiteDatabase db = this.getDb();
        try {
            // Returns an empty list, never null, both when nothing matches and when the query
            // fails. The two cases cannot be told apart from the result.
            cursor = db.query(tableName,columns,selection,selectionArgs,groupBy,having,sortOrder,limit);
            lstT = Convert.cursorToEntity(cursor,typeParameterClass);
            // Every read serialises the full result to JSON just for the debug log, so the cost
            // grows with the number of rows.
            Log.d(tableName, Convert.entityToJsonString(lstT));
        } catch (Exception ex){
            Log.e(tableName, ex);
        } finally {
            if(cursor != null){
                // Closed in finally so the cursor is released even when mapping or logging throws.
                cursor.close();
            }
        }
        return lstT;
    }

    /**
     * Query the table and returns all matched rows as a list of {@link T} in async mode.
     *
     * @param columns A list of which table columns to return. Passing null will return all columns.
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will return all rows for the given table.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     * @param groupBy A filter declaring how to group rows, formatted as an SQL GROUP BY clause (excluding the GROUP BY itself). Passing null will cause the rows to not be grouped.
     * @param having A filter declare which row groups to include in the cursor, if row grouping is being used, formatted as an SQL HAVING clause (excluding the HAVING itself). Passing null will cause all row groups to be included, and is required when row grouping is not being used.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     * @param responseHandler Instance of {@link com.garsarel.handler.GenericListSqliteResponseHandler} to handle response.
     */
    public void readAll(final String[] columns,final String selection,final String[] selectionArgs,final String groupBy,
                                                          final String having,final String sortOrder,final String limit,final GenericListSqliteResponseHandler<T> responseHandler){
        // Same threading as the other async methods. An empty list in onSuccess can mean either no
        // rows or a failed query.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    responseHandler.invokeOnStart();
                    List<T> result = readAll(columns,selection,selectionArgs,groupBy,having,sortOrder,limit);
                    responseHandler.invokeOnSuccess(result);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        });
        thread.start();
    }

    /**
     * A convenience method for querying the table for a single record based on the given where clause.
     * It delegates the work to {@link #readSingle(String[], String, String[], String, String, String, String)}
     *
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will return all rows for the given table.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     * @return {@link T} record matched or returns {@code null} if there is no record matched.
     * @see #readSingle(String[], String, String[], String, String, String, String)
     */
    public T readSingle(String selection,String[] selectionArgs,String sortOrder,String limit){
        return readSingle(null, selection, selectionArgs, null, null, sortOrder, limit);
    }

    /**
     * Query the table and returns a single row as {@link T}.
     *
     * @param columns A list of which table columns to return. Passing null will return all columns.
     * @param selection A filter declaring which rows to return, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will return all rows for the given table.
     * @param selectionArgs You may include ?s in selection, which will be replaced by the values from selectionArgs, in order that they appear in the selection. The values will be bound as Strings.
     * @param groupBy A filter declaring how to group rows, formatted as an SQL GROUP BY clause (excluding the GROUP BY itself). Passing null will cause the rows to not be grouped.
     * @param having A filter declare which row groups to include in the cursor, if row grouping is being used, formatted as an SQL HAVING clause (excluding the HAVING itself). Passing null will cause all row groups to be included, and is required when row grouping is not being used.
     * @param sortOrder How to order the rows, formatted as an SQL ORDER BY clause (excluding the ORDER BY itself). Passing null will use the default sort order, which may be unordered.
     * @param limit Limits the number of rows returned by the query, formatted as LIMIT clause. Passing null denotes no LIMIT clause.
     * @return {@link T} record matched or returns {@code null} if there is no record matched.
     */
    public T readSingle(String[] columns, String selection,String[] selectionArgs, String groupBy, String having, String sortOrder,String limit){
        List<T> lstT = readAll(columns,selection, selectionArgs, groupBy, having, sortOrder, limit);
        // No LIMIT is added, so every matching row is read and mapped before all but the first are
        // dropped. Pass limit "1" to avoid that.
        return lstT != null && lstT.size() > 0 ? lstT.get(0) : null;
    }

    /**
     * Reads a single record from the table which matches the given id.
     *
     * @param id Value of primary key.
     * @return {@link T} which mapped to the given primary key or {@code null} otherwise.
     */
    public T readById(long id){
        Cursor cursor = null;
        List<T> lstT;
        SQLiteDatabase db = this.getDb();
        try {
            // Always filters on a column named "id", regardless of which field getTableColumnInfo
            // chose as the key.
            cursor = db.query(tableName, null, "id=?", new String[]{String.valueOf(id)}, null,null,null);
            lstT = Convert.cursorToEntity(cursor,typeParameterClass);
            Log.d(tableName, Convert.entityToJsonString(lstT));
            // Returns the first row if several match, or null when none match or on error.
            return lstT.size() > 0 ? lstT.get(0) : null;
        } catch (Exception ex){
            Log.e(tableName, ex);
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Return the numbers of rows present in table.
     *
     * @return number of rows present in table or -1 on error.
     */
    public long count(){
        SQLiteDatabase db = this.getDb();
        long lCount = -1;
        try {
            // -1 marks an error and stays distinct from an empty table, which returns 0.
            lCount = DatabaseUtils.longForQuery(db,"SELECT COUNT(*) FROM "+tableName,null);
        } catch (Exception ex){
            Log.e(tableName, ex);
        }
        return lCount;
    }

    /**
     * Updates the {@link T} based on the value of its primary key.
     *
     * @param t The {@link T} which needs to be updated.
     * @return number of records updated or {@code -1} on error.
     */
    public Integer update(T t){
        SQLiteDatabase db = this.getDb();
        Integer iRowsAffected = -1;
        try {
            //list contains the name of all primary fields of this entity.
            List<String> whereClauseFieldName = new ArrayList<String>();
            // Turns each key field into "name=?". Keys [a,b] give "a=? AND b=?".
            for(String fieldName: tableColumnInfo.primaryKey){
                whereClauseFieldName.add(fieldName + "=?");
            }
            // Without a key the WHERE clause would be empty and match every row.
            if(whereClauseFieldName.isEmpty()){
                throw new Exception("No field of entity is set as primary key.");
            }
            //Build the WHERE clause.
            String whereClause = Convert.listToString(whereClauseFieldName," AND ");

            //list contains the values of all primary fields
            List<String> whereClauseFieldValue = new ArrayList<String>();
            for(String fieldName: tableColumnInfo.primaryKey){
                // getField finds public fields only, so key fields must be public. A missing field
                // or a null key value throws and the method returns -1.
                Object fieldValue = t.getClass().getField(fieldName).get(t);
                whereClauseFieldValue.add(fieldValue.toString());
            }

            ContentValues contentValues = Convert.entityToContentValues(t,false);
            // Values are bound as strings made with toString(). SQLite's column affinity converts
            // them back when comparing against numeric key columns.
            iRowsAffected = db.updateWithOnConflict(tableName, contentValues, whereClause, whereClauseFieldValue.toArray(new String[whereClauseFieldValue.size()]), updateConflictMode);
            Log.d(Arrays.asList(tableName, contentValues.toString()), null);

        } catch (Exception ex){
            Log.e(ex);
        }
        return iRowsAffected;
    }

    /**
     * Updates multiple {@link T} based on the value of its primary key.
     *
     * @param lstT {@code List<>} of {@link T} which needs to be updated.
     * @return {@code List<Integer>} of number of records updated or an empty {@code List<>} on error.
     */
    public List<Integer> updateAll(List<T> lstT){

        List<Integer> lstResult = new ArrayList<Integer>();
        SQLiteDatabase db = this.getDb();
        try {
            //list contains the name of all primary fields of this entity.
            List<String> whereClauseFieldName = new ArrayList<String>();
            // The WHERE clause depends only on the key names, so it is built once and reused for
            // every entity.
            for(String fieldName: tableColumnInfo.primaryKey){
                whereClauseFieldName.add(fieldName + "=?");
            }
            // Without a key the WHERE clause would be empty and match every row.
            if(whereClauseFieldName.isEmpty()){
                throw new Exception("No field of entity is set as primary key.");
            }
            //Build the WHERE clause.
            String whereClause = Convert.listToString(whereClauseFieldName," AND ");

            // Like createAll, all updates commit together. Any exception rolls back every row and
            // returns an empty list.
            db.beginTransactionNonExclusive();

            for(T t: lstT) {

                //list contains the values of all primary fields
                List<String> whereClauseFieldValue = new ArrayList<String>();
                for(String fieldName: tableColumnInfo.primaryKey){
                    Object fieldValue = t.getClass().getField(fieldName).get(t);
                    whereClauseFieldValue.add(fieldValue.toString());
                }

                ContentValues contentValues = Convert.entityToContentValues(t, false);

                Integer iRowsAffected = db.updateWithOnConflict(tableName, contentValues, whereClause, whereClauseFieldValue.toArray(new String[whereClauseFieldValue.size()]), updateConflictMode);
                // Holds one affected-row count per entity, in list order. 0 means no row had that
                // key.
                lstResult.add(iRowsAffected);

                Log.d(Arrays.asList(tableName, contentValues.toString()), null);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex){
            Log.e(tableName, ex);
            lstResult = new ArrayList<Integer>();
        } finally {
            if (db != null && db.inTransaction()) db.endTransaction();
        }
        return lstResult;
    }

    /**
     * Updates multiple {@link T} based on the value of its primary key asynchronously.
     *
     * @param lstT {@code List<>} of {@link T} which needs to be updated.
     * @param  responseHandler Instance of {@link com.garsarel.handler.GenericListSqliteResponseHandler} to handle response.
     * @see #updateAll(List)
     */
    public void updateAll(final List<T> lstT,final GenericListSqliteResponseHandler<Integer> responseHandler){
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    responseHandler.invokeOnStart();
                    // A rolled-back update batch arrives at onSuccess as an empty list, not at
                    // onFailure.
                    List<Integer> result = updateAll(lstT);
                    responseHandler.invokeOnSuccess(result);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        });
        thread.start();
    }

    /**
     * Convenience method to delete records using where clause.
     *
     * @param whereClause A filter declaring which rows to delete, formatted as an SQL WHERE clause (excluding the WHERE itself). Passing null will delete all rows of the table.
     * @param whereArgs You may include ?s in whereClause, which will be replaced by the values from whereArgs, in order that they appear in the whereClause. The values will be bound as Strings.
     * @return number of records deleted or {@code -1} on error.
     */
    public int delete(String whereClause, String[] whereArgs){
        SQLiteDatabase db = this.getDb();
        int i = -1;
        try {
            i = db.delete(tableName, whereClause, whereArgs);
            Log.d(tableName, i + " row deleted.");
        } catch (Exception ex){
            Log.e(tableName, ex);
        }
        return i;
    }

    /**
     * Delete multiple {@link T} based on the value of its primary key.
     *
     * @param lstT {@code List<>} of {@link T} which needs to be deleted.
     * @return number of records deleted or {@code -1} on error.
     */
    public int delete(List<T> lstT){
        int i = -1;
        try {

            // Without key fields the IN clause would have an empty column tuple, so this is
            // rejected up front.
            if(tableColumnInfo.primaryKey.size() == 0){
                throw new Exception("There is no primary key field defined in entity.");
            }

            List<String> lstTotalKeyValue = new ArrayList<String>();
            //values bound to the placeholders of the WHERE clause
            List<String> lstWhereArgs = new ArrayList<String>();

            for(T t: lstT) {

                List<String> lstKeyValue = new ArrayList<String>();
                for(String fieldName: tableColumnInfo.primaryKey){
                    Object fieldValue = t.getClass().getField(fieldName).get(t);
                    // Args are appended entity by entity and key by key, in the same order as the
                    // "?" placeholders, so the i-th arg binds the i-th placeholder.
                    lstWhereArgs.add(fieldValue.toString());
                    lstKeyValue.add("?");
                }
                lstTotalKeyValue.add("(" + Convert.listToString(lstKeyValue, ",") + ")");
            }

            List<String> lstKeyName = new ArrayList<String>();
            for(String fieldName: tableColumnInfo.primaryKey){
                lstKeyName.add(fieldName);
            }

            // Matches every entity in one statement by comparing the key tuple with a list of
            // tuples. SQLite takes a row value IN only from a subquery, so with keys (a,b) and two
            // entities this is "(a,b) IN (VALUES (?,?),(?,?))" with args a1,b1,a2,b2.
            String whereClause = "(" + Convert.listToString(lstKeyName, ",") + ") IN (" + (lstKeyName.size() > 1 ? "VALUES " : "") + Convert.listToString(lstTotalKeyValue, ",") + ")";
            i = delete(whereClause, lstWhereArgs.toArray(new String[lstWhereArgs.size()]));

        } catch (NullPointerException ex) {
            Log.e("Primary keys value could not be null in entity.");
        } catch (Exception ex) {
            Log.e(ex);
        }
        return i;
    }

    /**
     * Delete {@link T} based on the value of its primary key.
     *
     * @param t The {@link T} which needs to be deleted.
     * @return number of records deleted or {@code -1} on error.
     */
    public int delete(T t){
        List<T> lstT = new ArrayList<T>();
        // A single entity is wrapped in a list so it takes the same IN-clause path.
        lstT.add(t);
        return delete(lstT);
    }

    /**
     * Delete entry from table by using the primary key.
     *
     * @param ids array of primary key values.
     * @return number of records deleted or {@code -1} on error.
     * @see #deleteByPk(Object)
     */
    public int deleteByPk(Object[] ids){
        int i = -1;
        try {

            // Each id fills a single field, so composite keys cannot be expressed here and are
            // rejected.
            if(tableColumnInfo.primaryKey.size() != 1){
                throw new Exception("Exactly one field of entity should be set as primary key else youshould use other delete methods.");
            }

            List<T> lstT = new ArrayList<T>();
            for(Object id: ids){
                // The entity class needs an accessible no-argument constructor. Only the key field
                // is set, because delete(List) reads nothing else.
                T t = typeParameterClass.newInstance();
                Field field = t.getClass().getField(tableColumnInfo.primaryKey.get(0));
                Class<?> fieldType = field.getType();
                field.setAccessible(true);
                // The id must already be an instance of the key field's declared class. Class.cast
                // neither unboxes nor widens, so an Integer for a Long field throws and the method
                // returns -1. A primitive key field takes the boxed id as Field.set unboxes it.
                field.set(t, fieldType.isPrimitive() ? id : fieldType.cast(id));
                lstT.add(t);
            }
            i = delete(lstT);

        } catch (Exception ex){
            Log.e(ex);
        }
        return i;
    }

    /**
     * Delete entry from table by using the primary key.
     *
     * @param id value of primary key.
     * @return number of records deleted or {@code -1} on error.
     * @see #deleteByPk(Object[])
     */
    public int deleteByPk(Object id){
        // A single id is wrapped in an array so it follows the same key checks as the array form.
        return deleteByPk(new Object[]{id});
    }

    /**
     * Delete all entry from table.
     *
     * @return number of records deleted or {@code -1} on error.
     */
    public int deleteAll(){
        // A null where clause removes every row of the table.
        return delete(null, null);
    }

    /**
     * Creates table for the given entity.
     *
     * @param primaryKey column(field) names of entity that needs to be declared as primary key.
     * @param notNullColumn column(field) names of entity that needs to declared as NOT NULL in table schema.
     * @param autoIncrementColumn column(field) names of entity that needs to declared as Auto Increment in table schema.
     * @param excludeField List of column(field) names of entity that needs to be excluded from table schema.
     * @return {@code true} on table creation success or {@code false} on any error.
     * @see #createTable()
     */
    public boolean createTable(List<String> primaryKey,List<String> notNullColumn,List<String> autoIncrementColumn,List<String> excludeField){
        SQLiteDatabase db = this.getDb();
        boolean bResult = true;
        try {
            // Names are quoted with backticks so entity or field names that are SQL keywords still
            // work. For example, fields id and name give "CREATE TABLE `t` ( `id` INTEGER NOT NULL
            // PRIMARY KEY ,`name` TEXT );", assuming those type mappings.
            String query = "CREATE TABLE `" + this.tableName + "` ( ";
            List<Field> lstFields = Convert.getStandardFields(typeParameterClass);
            for (Field field: lstFields) {
                try {
                    String fieldName = field.getName();

                    //check whether this field needs to be excluded.
                    if(excludeField != null && excludeField.contains(fieldName)){
                        continue;
                    }

                    String fieldType = Convert.javaToSqliteType(field.getType());
                    // Fields whose Java type has no SQLite mapping are left out of the schema, not
                    // reported.
                    if(fieldType.equals("NONE")){
                        continue;
                    }
                    String notNull = "";
                    if(notNullColumn != null && notNullColumn.contains(fieldName)){
                        notNull = " NOT NULL ";
                    }

                    String primaryKeyText = "";
                    if (primaryKey != null && primaryKey.size() == 1 && primaryKey.contains(fieldName)){
                        // A single key is a column-level constraint. Several key fields get one
                        // table-level PRIMARY KEY after the columns instead.
                        primaryKeyText = " PRIMARY KEY ";
                    }

                    String autoIncrement = "";
                    if (autoIncrementColumn != null && autoIncrementColumn.contains(fieldName)){
                        // SQLite accepts AUTOINCREMENT only on an INTEGER PRIMARY KEY column, and
                        // only after PRIMARY KEY, as built here. Anywhere else the CREATE fails
                        // and the method returns false.
                        autoIncrement = " AUTOINCREMENT ";
                    }

                    query += "`" + fieldName + "` " + fieldType+ notNull + primaryKeyText + autoIncrement +" ,";
                } catch (Exception ex) {
                    Log.w(ex.toString());
                    continue;
                }
            }
            // Removes the comma left after the last column. If every field was skipped, the query
            // still ends in "( ", no comma is removed, and the empty column list makes execSQL
            // fail and return false.
            if (query.substring(query.length() - 1).equals(",")) {
                query = query.substring(0, query.length() - 1);
            }
            if (primaryKey != null && primaryKey.size() > 1) {
                query += ", PRIMARY KEY (`" + Convert.listToString(primaryKey, "`,`") + "`)";
            }
            query += " );";

            Log.d("QUERY: " + query);
            db.execSQL(query);
        } catch (Exception ex){
            Log.e(this.tableName, ex);
            bResult = false;
        }
        return bResult;
    }

    /**
     * Creates table for the given entity.It delegates the work to {@link #createTable(List, List, List, List)}
     *
     * @see #createTable(List, List, List, List)
     * @return {@code true} on table creation success or {@code false} on any error.
     */
    public boolean createTable(){
        // Uses the key, not-null, auto-increment and exclude lists collected from @DbColumn
        // annotations and the "id" name rule.
        return createTable(tableColumnInfo.primaryKey, tableColumnInfo.notNull, tableColumnInfo.autoIncrement, tableColumnInfo.exclude);
    }

    /**
     * Creates the Foreign Key constraint on field.
     *
     * @param childColumnName The column(field) name on which need to create the Foreign Key.
     * @param parentColumnName The reference column name (column of parent table).
     * @param parentTableName Remote table name.
     * @return {@code true} on success or {@code false} on any error.
     */
    public boolean createForeignKey(String childColumnName,String parentColumnName,String parentTableName){
        SQLiteDatabase db = this.getDb();
        boolean bResult = true;
        try {
            String query = "ALTER TABLE " + this.tableName + " ADD CONSTRAINT fk_"+tableName+"_"+parentTableName+" FOREIGN KEY (" +childColumnName + ")  REFERENCES " + parentTableName +"("+parentColumnName+");";

            Log.d("QUERY: " + query);
            db.execSQL(query);
        } catch (Exception ex){
            Log.e(this.tableName, ex);
            bResult = false;
        }
        return bResult;
    }

    /**
     * Drops the table if exists.
     *
     * @return {@code true} on success or {@code false} on any error.
     */
    public boolean dropTable(){
        SQLiteDatabase db = this.getDb();
        boolean bResult = true;
        try {
            String query = "DROP TABLE IF EXISTS `" + this.tableName + "`;";
            Log.d("QUERY: " + query);
            db.execSQL(query);
        } catch (Exception ex){
            Log.e(tableName, ex);
            bResult = false;
        }
        return bResult;
    }

    /**
     * Executes the query in sqlite on the calling thread.
     * The result is reported to the given {@link com.garsarel.handler.SqliteResponseHandler}.
     */
    public void execSQL(final String query,final Object[] bindArgs,final SqliteResponseHandler responseHandler){
        new Runnable(){
            public void run() {
                // If getDb returns null, the NullPointerException is raised inside the try after
                // onStart and is reported through onFailure.
                SQLiteDatabase db = getDb();
                try {
                    responseHandler.invokeOnStart();
                    db.execSQL(query, bindArgs);
                    Log.d(query);
                    responseHandler.invokeOnSuccess(true);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        }.run();
    }

    /**
     * Executes ArrayList of queries in sqlite in single transaction.
     * The handler receives {@code true} if every query succeeded or {@code false} otherwise.
     */
    public void execSQL(final ArrayList<String> queries,final SqliteResponseHandler responseHandler){
        // The batch runs on a new thread, and the handler callbacks run there too.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                SQLiteDatabase db = getDb();
                boolean allOK = true;
                try {
                    responseHandler.invokeOnStart();
                    db.beginTransactionNonExclusive();
                    for(String query: queries) {
                        try {
                            db.execSQL(query);
                            Log.d(query);
                        } catch (Exception ex) {
                            Log.e(ex);
                            allOK = false;
                        }
                    }
                    // A failing query only clears allOK and the loop goes on; the transaction is
                    // still marked successful, so the statements that did run are committed and
                    // the handler's success callback gets false.
                    db.setTransactionSuccessful();
                    responseHandler.invokeOnSuccess(allOK);
                } catch (Exception ex) {
                    Log.e(ex);
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    if (db != null && db.inTransaction()) db.endTransaction();
                    responseHandler.invokeOnFinish();
                }
            }
        });
        thread.start();
    }

    /**
     * Returns the detail info of table columns represented by {@link T} such as primary key, not null,
     * auto increment and excluded columns.
     *
     * @return {@link DbTableColumnInfo} instance that contains the detail info of table.
     */
    public DbTableColumnInfo getTableColumnInfo(){
        try{
            DbTableColumnInfo tableDetail = new DbTableColumnInfo();
            tableDetail.tableName = this.tableName;

            //Get a list of fields of the model
            List<Field> lstFields = Convert.getStandardFields(typeParameterClass);

            String fieldNameAsPk = null;
            //Iterate the list of fields
            for(Field field: lstFields){

                //check whether the current field has name 'id'.
                if(field.getName().toLowerCase().equals("id")) {
                    // The original spelling is kept, so the column name matches the Java field
                    // name exactly.
                    fieldNameAsPk = field.getName();
                }

                //check whether the current field has @DbColumn annotation
                if(field.isAnnotationPresent(DbColumn.class) == true) {

                    //Find the field annotated with @DbColumn
                    DbColumn annotation = field.getAnnotation(DbColumn.class);

                    if (annotation.autoIncrement()) {
                        tableDetail.autoIncrement.add(field.getName());
                    }
                    if (annotation.exclude()) {
                        tableDetail.exclude.add(field.getName());
                    }
                    if (annotation.primaryKey()) {
                        tableDetail.primaryKey.add(field.getName());
                    }
                    if (annotation.notNull()) {
                        tableDetail.notNull.add(field.getName());
                    }
                }
            }

            //check whether there is no primary key defined in entity then add 'id'
            //as primary key.
            if(tableDetail.primaryKey.size() == 0 && fieldNameAsPk != null) {
                tableDetail.primaryKey.add(fieldNameAsPk);
            }
            return tableDetail;
        } catch (Exception ex){
            Log.e(ex);
            // The failure is rethrown, so a field-scan error makes the constructor itself fail.
            throw ex;
        }
    }
}
