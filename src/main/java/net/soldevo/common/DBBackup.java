package net.soldevo.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the packaged backup.db asset next to main.db and attaches it. It then replaces the
 * contents of the reference tables listed in getSqlCommands. This runs only when DB_VERSION
 * differs from the version last restored on this device.
 */
public class DBBackup
{
    public static String DB_NAME = "backup.db";
    /**
     * Raise this whenever the backup.db asset changes, so the next restore call copies and applies
     * it again.
     */
    static final int DB_VERSION = 5;
    static final String PREFERENCE_NAME_LATEST_RESTORED_VERSION = "DB_LATEST_RESTORED_VERSION";

    Context context;
    SharedPreferences sharedPreferences;
    //..............................................................................................
    public DBBackup(Context context)
    {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    //..............................................................................................
    public void restore(SQLiteOpenHelper sqLiteOpenHelper)
    {
        try
        {
            SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();

            int newVersion = DB_VERSION;
            int oldVersion = readLatestRestoredVersion();
            // With nothing stored yet the saved version reads as -1, so the first call always
            // restores. Any mismatch triggers a restore, including a lower DB_VERSION.
            // A backup that could not be copied whole is not applied, and the next call tries again.
            if (newVersion != oldVersion && copyDB()) {
                db.execSQL("ATTACH DATABASE '"+getDBPath()+"' As 'backup'");
                String[] commands = getSqlCommands(oldVersion, newVersion);
                boolean restored = true;
                db.beginTransaction();
                for (String command : commands) {
                    // Each statement has its own try, so the loop goes on past a failing one, but
                    // any failure rolls all of them back and the tables keep their old rows.
                    try {
                        db.execSQL(command);
                    } catch (Exception ex) { restored = false; com.garsarel.helper.Log.e(ex); }
                }
                if (restored) db.setTransactionSuccessful();
                db.endTransaction();
                db.execSQL("DETACH DATABASE 'backup'");

                // This is reached only after DETACH succeeds and every statement went through. If
                // anything failed, the old version stays stored and the next call tries again.
                if (restored) writeLatestRestoredVersion(newVersion);
            }
        }
        catch (Exception ex) { com.garsarel.helper.Log.e(ex); }
    }
    //..............................................................................................
    public String getDBPath() {
        // Resolves to the same databases directory that holds main.db.
        return context.getApplicationInfo().dataDir + "/databases/" + DB_NAME;
    }
    //..............................................................................................
    public String[] getSqlCommands(int oldVersion, int newVersion) {
        // The statements come in pairs, and each DELETE must run before its INSERT. SELECT *
        // copies columns by position, so each backup table needs the same column count and order
        // as its main table.
        String[] commands = new String[] {
                "DELETE FROM main.place", "INSERT INTO main.place SELECT * FROM backup.place",
                "DELETE FROM main.specification", "INSERT INTO main.specification SELECT * FROM backup.specification",
                "DELETE FROM main.placespecification", "INSERT INTO main.placespecification SELECT * FROM backup.placespecification",
                "DELETE FROM main.region", "INSERT INTO main.region SELECT * FROM backup.region",
                "DELETE FROM main.recipe", "INSERT INTO main.recipe SELECT * FROM backup.recipe",
                "DELETE FROM main.recipeingredient", "INSERT INTO main.recipeingredient SELECT * FROM backup.recipeingredient",
                "DELETE FROM main.foodeatablecategory", "INSERT INTO main.foodeatablecategory SELECT * FROM backup.foodeatablecategory",
                "DELETE FROM main.eatablecategory", "INSERT INTO main.eatablecategory SELECT * FROM backup.eatablecategory"
        };
        return commands;
    }
    //..............................................................................................
    public boolean copyDB()
    {
        // Returns false and logs when the asset cannot be read or the file cannot be written. Any
        // existing file at the path is overwritten.
        boolean copied = false;
        try
        {
            InputStream myInput = context.getAssets().open(DB_NAME);
            // Path to the backup db file
            String outFileName = getDBPath();
            // Open the backup db file as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            // transfer bytes from the asset to the output file
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

            com.garsarel.helper.Log.i("Database file copied successfully.");
            copied = true;
        }
        catch (Exception ex)
        {
            com.garsarel.helper.Log.e(ex);
        }
        return copied;
    }
    //..............................................................................................
    public int readLatestRestoredVersion() {
        // Returns -1 when no restore has ever been recorded.
        return sharedPreferences.getInt(PREFERENCE_NAME_LATEST_RESTORED_VERSION,-1);
    }
    //..............................................................................................
    public void writeLatestRestoredVersion(int version) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(PREFERENCE_NAME_LATEST_RESTORED_VERSION,version);
        // apply() writes to disk in the background, but the new value is readable from the
        // preferences at once.
        editor.apply();
    }
    //..............................................................................................
}
