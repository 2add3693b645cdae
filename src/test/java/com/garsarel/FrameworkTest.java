package com.garsarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garsarel.helper.Convert;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The framework's rules under the jobs: entity conversion, the SQLite controller, preferences. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void convertRoundTripsAnEntityWithNestedEntityAndList() throws Exception {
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

        Recipe back = Convert.jsonObjectToEntity(Convert.entityToJsonString(recipe), Recipe.class);
        assertEquals(Long.valueOf(7), back.id);
        assertEquals("قورمه سبزی", back.title);
        assertEquals(Integer.valueOf(4), back.serving);
        assertEquals("سارا", back.ownerUser.full_name);
        assertEquals(2, back.recipeIngredients.size());
        assertEquals("برنج", back.recipeIngredients.get(0).ingredient_name);
        assertNull(back.photos);

        List<Recipe> list = Convert.jsonArrayToEntityList("[{\"id\":\"3\",\"serving\":2.0},{\"title\":null}]", Recipe.class);
        assertEquals(Long.valueOf(3), list.get(0).id);
        assertEquals(Integer.valueOf(2), list.get(0).serving);
        assertNull(list.get(1).title);
    }

    @Test
    public void sqliteControllerCreatesReadsSearchesAndDeletes() {
        BookmarkController bookmarks = new BookmarkController(RuntimeEnvironment.getApplication());
        assertFalse(bookmarks.isPlaceBookmarked(5L));
        assertTrue(bookmarks.setPlaceBookmark(5L, true) > 0);
        bookmarks.setRecipeBookmark(5L, true);
        assertTrue(bookmarks.isPlaceBookmarked(5L));
        assertEquals(2, bookmarks.sqlite.count());
        bookmarks.setPlaceBookmark(5L, false);
        assertFalse(bookmarks.isPlaceBookmarked(5L));
        assertTrue(bookmarks.isRecipeBookmarked(5L));

        ShoppingController shopping = new ShoppingController(RuntimeEnvironment.getApplication());
        Shopping item = new Shopping();
        item.id = 11L;
        item.ingredient_name = "زعفران";
        item.amount = "1";
        shopping.sqlite.create(item);
        Shopping read = shopping.sqlite.readById(11);
        assertEquals("زعفران", read.ingredient_name);
        assertEquals(1, shopping.sqlite.readAll("ingredient_name like ?", new String[]{"%عفر%"}, null, null).size());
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
        assertTrue(controller.preference.write(preference));
        controller.preference.write("market_scored", 1);

        DevicePreference read = controller.preference.read();
        assertEquals(Integer.valueOf(5), read.run_times);
        assertEquals("1,2", read.dashboard_place_ids);
        assertEquals(Long.valueOf(1234), read.device_gcm_date);
        assertEquals(Integer.valueOf(1), read.market_scored);

        controller.load();
        assertEquals(Integer.valueOf(5), App.devicePreference.run_times);
    }
}
