/*
 * Checks what the Application sets up before any test body runs, and how the first-run restore of
 * the bundled reference data behaves. The first test reads the schema from sqlite_master and the
 * preferences the app has loaded. The second counts place and recipe rows around repeated
 * DBBackup.restore calls. It uses the stored restored-version marker to show when a restore
 * applies its rows and when it leaves the tables as they are.
 */
package net.soldevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsarel.Config;

import net.soldevo.common.DBBackup;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.RecipeController;
import net.soldevo.entity.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Application's start (database, preferences, settings) and the first-run restore of the reference data. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateCreatesTheDatabaseLoadsSettingsAndStartsAsGuest() {
        // Robolectric creates the App before each test, so the properties file must already be
        // loaded and the base URL must already point at the loopback test server.
        assertTrue(Config.isPropertyFileLoaded());
        assertTrue(Config.web_server_base_url.startsWith("http://127.0.0.1:"));

        SQLiteDatabase db = App.appSqLiteOpenHelper.getReadableDatabase();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("main.db").exists());
        List<String> tables = new ArrayList<>();
        // sqlite_master lists every schema object, and type='table' keeps only tables; each
        // expected name is then checked on its own so that a failure reports which table is
        // absent.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String table : new String[]{"post", "user", "photo", "jobstack", "follow", "crash", "shopping", "bookmark",
                "contact", "place", "specification", "placespecification", "region", "recipe", "recipeingredient",
                "foodeatablecategory", "eatablecategory"}) {
            assertTrue(table, tables.contains(table));
        }

        // A fresh start has no signed-in user: the id is null and the display name is the guest
        // string.
        assertNull(App.userPreference.id);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.guest_user), App.userPreference.full_name);
        assertEquals(Integer.valueOf(0), App.devicePreference.run_times);
    }

    @Test
    public void restoreFillsTheReferenceTablesFromBackupDbOnce() {
        PlaceController places = new PlaceController(RuntimeEnvironment.getApplication());
        // Each test gets a new Application and database, so the restore below starts from empty
        // tables.
        assertEquals(0, places.sqlite.count());

        new DBBackup(RuntimeEnvironment.getApplication()).restore(App.appSqLiteOpenHelper);
        long placeCount = places.sqlite.count();
        assertTrue(placeCount > 0);
        assertTrue(new RecipeController(RuntimeEnvironment.getApplication()).sqlite.count() > 0);
        Place place = places.sqlite.readById(1);
        assertNotNull(place.name);
        assertNotNull(place.latitude);

        // a second call finds the version already restored and leaves local changes alone
        places.sqlite.deleteByPk(1L);
        new DBBackup(RuntimeEnvironment.getApplication()).restore(App.appSqLiteOpenHelper);
        assertEquals(placeCount - 1, places.sqlite.count());

        // a restore whose table no longer matches the backup keeps every old row and is tried again
        DBBackup backup = new DBBackup(RuntimeEnvironment.getApplication());
        // Setting the marker back to 4 makes the next restore treat the backup as not yet applied.
        // Adding a column then makes the recipe table differ from the backup, which is why the
        // counts and the marker are expected to stay as they were.
        backup.writeLatestRestoredVersion(4);
        App.appSqLiteOpenHelper.getWritableDatabase().execSQL("ALTER TABLE recipe ADD COLUMN note TEXT");
        long recipeCount = new RecipeController(RuntimeEnvironment.getApplication()).sqlite.count();
        backup.restore(App.appSqLiteOpenHelper);
        assertEquals(recipeCount, new RecipeController(RuntimeEnvironment.getApplication()).sqlite.count());
        assertEquals(placeCount - 1, places.sqlite.count());
        assertEquals(4, backup.readLatestRestoredVersion());
    }
}
