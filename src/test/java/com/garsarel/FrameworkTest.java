/*
 * Checks the library layer under the app's features with Robolectric. It covers JSON conversion of
 * entities, the generic SQLite and preference controllers, parceling, BaseTextView, the server
 * root URL and ListenerService listeners. Some tests use the app's own controllers and entities.
 * Others declare small entity classes below to test composite keys, primitive fields, keyless rows
 * and subclasses.
 */
package com.garsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.garsarel.annotation.DbColumn;
import com.garsarel.controller.PreferenceController;
import com.garsarel.controller.SqliteController;
import com.garsarel.entity.ParcelableEntity;
import com.garsarel.helper.Convert;
import com.garsarel.helper.ListenerService;
import com.garsarel.ui.BaseTextView;

import net.soldevo.App;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.controller.ShoppingController;
import net.soldevo.entity.DevicePreference;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.RecipeIngredient;
import net.soldevo.entity.Shopping;
import net.soldevo.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The framework's rules under the jobs: entity conversion, the SQLite controller, preferences. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void convertRoundTripsAnEntityWithNestedEntityAndList() throws Exception {
        // The recipe nests a User and a list of ingredients. Its second ingredient is left empty,
        // to show that an empty element still survives the round trip.
        Recipe recipe = new Recipe();
        recipe.id = 7L;
        recipe.title = "قورمه سبزی";
        recipe.serving = 4;
        recipe.ownerUser = new User();
        recipe.ownerUser.full_name = "سارا";
        RecipeIngredient rice = new RecipeIngredient();
        rice.ingredient_name = "برنج";
        rice.amount = "2";
        recipe.recipeIngredients = Arrays.asList(rice, new RecipeIngredient());

        // The entity is written to a JSON string and read back. The nested user and both list
        // entries return, and photos, which was never set, comes back null.
        Recipe back = Convert.jsonObjectToEntity(Convert.entityToJsonString(recipe), Recipe.class);
        assertEquals(Long.valueOf(7), back.id);
        assertEquals("قورمه سبزی", back.title);
        assertEquals(Integer.valueOf(4), back.serving);
        assertEquals("سارا", back.ownerUser.full_name);
        assertEquals(2, back.recipeIngredients.size());
        assertEquals("برنج", back.recipeIngredients.get(0).ingredient_name);
        assertNull(back.photos);

        // Values are converted to the field types. The string "3" becomes the Long 3, the double
        // 2.0 becomes the Integer 2, and an explicit JSON null leaves title null.
        List<Recipe> list = Convert.jsonArrayToEntityList("[{\"id\":\"3\",\"serving\":2.0},{\"title\":null}]", Recipe.class);
        assertEquals(Long.valueOf(3), list.get(0).id);
        assertEquals(Integer.valueOf(2), list.get(0).serving);
        assertNull(list.get(1).title);
    }

    @Test
    public void sqliteControllerCreatesReadsSearchesAndDeletes() {
        BookmarkController bookmarks = new BookmarkController(RuntimeEnvironment.getApplication());
        // On a fresh table nothing is bookmarked. setPlaceBookmark returns a positive result when
        // it writes a row.
        assertFalse(bookmarks.isPlaceBookmarked(5L));
        assertTrue(bookmarks.setPlaceBookmark(5L, true) > 0);
        bookmarks.setRecipeBookmark(5L, true);
        assertTrue(bookmarks.isPlaceBookmarked(5L));
        // A place bookmark and a recipe bookmark for the same id 5 are two separate rows, so the
        // count is 2.
        assertEquals(2, bookmarks.sqlite.count());
        bookmarks.setPlaceBookmark(5L, false);
        assertFalse(bookmarks.isPlaceBookmarked(5L));
        // Clearing the place bookmark leaves the recipe bookmark with the same id in place.
        assertTrue(bookmarks.isRecipeBookmarked(5L));

        ShoppingController shopping = new ShoppingController(RuntimeEnvironment.getApplication());
        Shopping item = new Shopping();
        item.id = 11L;
        item.ingredient_name = "زعفران";
        item.amount = "1";
        // The row is created with an explicit id, 11, so readById can find it by that number.
        shopping.sqlite.create(item);
        Shopping read = shopping.sqlite.readById(11);
        assertEquals("زعفران", read.ingredient_name);
        // The where clause uses a bound argument with LIKE wildcards, so a substring of the stored
        // name matches the one row.
        assertEquals(1, shopping.sqlite.readAll("ingredient_name like ?", new String[]{"%عفر%"}, null, null).size());
        // deleteAll returns the number of rows removed, here the single shopping row.
        assertEquals(1, shopping.sqlite.deleteAll());
        assertEquals(0, shopping.sqlite.count());
    }

    @Test
    public void preferenceControllerWritesAndReadsBack() {
        DevicePreferenceController controller = new DevicePreferenceController(RuntimeEnvironment.getApplication());
        DevicePreference preference = new DevicePreference();
        preference.run_times = 5;
        preference.dashboard_place_ids = "1,2";
        preference.device_gcm_date = 1234L;
        // write stores the whole entity and returns true on success.
        assertTrue(controller.preference.write(preference));
        // A single field can also be written by its key; read maps it back onto market_scored.
        controller.preference.write("market_scored", 1);

        DevicePreference read = controller.preference.read();
        assertEquals(Integer.valueOf(5), read.run_times);
        assertEquals("1,2", read.dashboard_place_ids);
        assertEquals(Long.valueOf(1234), read.device_gcm_date);
        assertEquals(Integer.valueOf(1), read.market_scored);

        // load puts the stored preference into the shared App.devicePreference.
        controller.load();
        assertEquals(Integer.valueOf(5), App.devicePreference.run_times);
    }

    /**
     * Two fields marked as primary key make a composite key. Rows that differ only in b are
     * distinct, so deleting the b=3 row leaves the b=2 row, count 1.
     */
    public static class Pair { @DbColumn(primaryKey = true) public Long a; @DbColumn(primaryKey = true) public Long b; public String name; }
    /**
     * This entity has only primitive fields, including a long id with no annotation;
     * deleteByPk(4L) finds it by that id.
     */
    public static class Counter { public long id; public int times; public boolean done; }
    /**
     * Note has no key field. Two creates give two rows, update cannot pick a row and returns -1,
     * and the first row keeps "a" because a row holds the values from the moment it was created.
     */
    public static class Note extends ParcelableEntity { public String title; }
    public static class Draft extends Note { public Object attachment; public Long size; }
    /**
     * Exposes the protected invokeOnFinish so the test can raise a finish event by hand.
     */
    public static class Events extends ListenerService {
        @Override public IBinder onBind(Intent intent) { return null; }
        void finish(long operationKey) { invokeOnFinish(operationKey); }
    }

    @Test
    public void entitiesWithCompositeOrPrimitiveOrNoKeysPrimitiveFieldsAndSubclassesRoundTrip() {
        Pair pair = new Pair();
        pair.a = 1L;
        pair.b = 2L;
        SqliteController<Pair> pairs = new SqliteController<>(Pair.class, App.appSqLiteOpenHelper);
        assertTrue(pairs.createTable());
        pairs.create(pair);
        pair.b = 3L;
        pairs.create(pair);
        assertEquals(1, pairs.delete(pair));
        assertEquals(1, pairs.count());

        Counter counter = new Counter();
        counter.id = 4;
        counter.times = 3;
        counter.done = true;
        SqliteController<Counter> counters = new SqliteController<>(Counter.class, App.appSqLiteOpenHelper);
        assertTrue(counters.createTable());
        counters.create(counter);
        assertEquals(1, counters.deleteByPk(4L));

        SqliteController<Note> notes = new SqliteController<>(Note.class, App.appSqLiteOpenHelper);
        notes.createTable();
        Note note = new Note();
        note.title = "a";
        notes.create(note);
        note.title = "b";
        notes.create(note);
        assertEquals(Integer.valueOf(-1), notes.update(note));
        assertEquals(1, notes.readAll("title=?", new String[]{"a"}, null, null).size());

        // The preference controller round-trips an entity whose fields are primitive int, long and
        // boolean, not boxed types.
        PreferenceController<Counter> preference = new PreferenceController<>(Counter.class, RuntimeEnvironment.getApplication());
        preference.write(counter);
        Counter read = preference.read();
        assertEquals(3, read.times);
        assertTrue(read.done);

        Draft draft = new Draft();
        draft.title = "شام";
        draft.attachment = new Object();
        draft.size = 3L;
        // The data position is reset to 0 after writing, so createFromParcel reads from the start.
        Parcel parcel = Parcel.obtain();
        draft.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The base ParcelableEntity.CREATOR rebuilds a Draft, so the subclass and its own field
        // size survive, next to the inherited title.
        Draft back = (Draft) ParcelableEntity.CREATOR.createFromParcel(parcel);
        assertEquals("شام", back.title);
        assertEquals(Long.valueOf(3), back.size);
    }

    @Test
    public void viewsServerUrlAndServiceEventsKeepWhatTheyAreGiven() {
        BaseTextView view = new BaseTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "021-123").build());
        // The text given through the android:text attribute is returned as the original text.
        assertEquals("021-123", view.getOriginalText().toString());

        Config.web_server_base_url = "http://127.0.0.1:8080/soldevo/";
        assertEquals("http://127.0.0.1:8080", Config.getWebServerRootUrl());

        // a listener that removes itself while the event is delivered leaves the others theirs
        final List<Integer> finished = new ArrayList<>();
        ListenerService.addListener(0, new ListenerService.Listener() {
            @Override public void onFinish(int requestCode, long operationKey) { ListenerService.removeListener(0); finished.add(requestCode); }
        });
        ListenerService.addListener(1, new ListenerService.Listener() {
            @Override public void onFinish(int requestCode, long operationKey) { finished.add(requestCode); }
        });
        Robolectric.buildService(Events.class).create().get().finish(9L);
        // Idling the main looper runs anything posted to it, so both listeners have run before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener registry is static, so listener 1 is removed here and does not reach other
        // tests; listener 0 removed itself.
        ListenerService.removeListener(1);
        assertEquals(Arrays.asList(0, 1), finished);
    }
}
