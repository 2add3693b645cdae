/*
 * Drives recipe, search, shopping-list, sync and video screens under Robolectric against a test
 * server, asserting what each screen starts, shows and stores. Shared helpers open activities
 * fully set up, find views by exact text, drain and read started intents, feed selector results
 * back to the calling screen, and count database rows. Many tests first call restore() so they
 * start from the same database contents. Navigation is checked by reading the Intent a click
 * queues, not by running the next screen, except where a test opens that Intent itself.
 */
package net.soldevo;

import static net.soldevo.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.garsarel.Config;

import cz.msebera.android.httpclient.Header;

import net.soldevo.common.DBBackup;
import net.soldevo.common.RecipeSyncService;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.RecipeIngredientController;
import net.soldevo.controller.ShoppingController;
import net.soldevo.controller.UserController;
import net.soldevo.entity.Shopping;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.RateTextView;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.drawer.DrawerItem;
import net.soldevo.ui.recipe.RecipeActivity;
import net.soldevo.ui.recipe.RecipeListActivity;
import net.soldevo.ui.recipe.RecipeSearchActivity;
import net.soldevo.ui.shopping.ShoppingListActivity;
import net.soldevo.ui.spam.SpamActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.video.VideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.List;


/** Recipes, the shopping list and video, driven through their screens as the app joins them (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class RecipeJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same freshly restarted
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    /**
     * Gives the Robolectric application, which serves as the Context for controllers, intents and
     * system services throughout.
     */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Rewrites the app's database from the DBBackup copy through the app's shared open helper, so
     * counts and ids asserted later start from known rows.
     */
    static void restore() {
        new DBBackup(app()).restore(App.appSqLiteOpenHelper);
    }

    /**
     * setup() moves the activity through create, start, resume and visible, so its views exist and
     * any loading it starts has begun before the caller looks.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches exactly
     * via contentEquals, or null when no view in the tree matches; the match is the TextView
     * itself, not its row.
     */
    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Searches the whole window from the decor view, so text in toolbars and action views is found
     * as well as content views.
     */
    static View byText(Activity a, String text) {
        return byText(a.getWindow().getDecorView(), text);
    }

    /** Ticks the selector's rows with these titles, leaves it, and hands its result back to the caller. */
    static void pick(Activity caller, Intent selectorIntent, String... titles) {
        // The selector is opened from the same Intent the caller queued, so it sees exactly the
        // items the caller offered.
        LinearSelectorActivity selector = open(LinearSelectorActivity.class, selectorIntent);
        ListView list = selector.findViewById(R.id.lsvSelector);
        // A title clicks only rows whose item equals that string; titles with no match are skipped
        // without error, and a title appearing on several rows clicks each of them.
        for (String title : titles)
            for (int i = 0; i < list.getCount(); i++)
                if (title.equals(list.getItemAtPosition(i)))
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
        // Finishing and then reading the selector's shadow gives the result code and data, which
        // receiveResult passes to the caller's onActivityResult as a real return would.
        selector.finish();
        shadowOf(caller).receiveResult(selectorIntent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
    }

    /** Taps the dashboard drawer's item with this title and gives the Intent it starts. */
    static Intent fromDrawer(int title) {
        // Each call builds a new dashboard, so the drawer is always read in its initial state.
        DashboardActivity dashboard = open(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        // Empties the queue of activities the dashboard started during setup, so the Intent
        // returned below can only come from the drawer click.
        ListView drawer = dashboard.findViewById(R.id.lsvDrawerMenu);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        // Rows that are not DrawerItem are skipped; a matching row is clicked with a null view and
        // id 0, which the drawer's listener must tolerate.
        for (int i = 0; i < drawer.getCount(); i++)
            if (drawer.getItemAtPosition(i) instanceof DrawerItem && ((DrawerItem) drawer.getItemAtPosition(i)).getTitleResId() == title)
                drawer.performItemClick(null, i, 0);
        // Gives the first activity started after the drain, or null when no drawer title matched.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    static long count(String table) {
        // Counts every row in the table through the app's helper, so it sees what the screens and
        // services wrote.
        return android.database.DatabaseUtils.queryNumEntries(App.appSqLiteOpenHelper.getReadableDatabase(), table);
    }

    @Test
    public void whatToCookTabOpensACategorysRecipesAndARecipe() throws Exception {
        restore();
        DashboardActivity dashboard = open(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        ((AHBottomNavigation) dashboard.findViewById(R.id.bottomBar)).setCurrentItem(2);
        // The category grid fills asynchronously, so the test waits until the category's text is
        // on screen.
        waitFor(() -> byText(dashboard, "پلو") != null);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ;
        ((View) byText(dashboard, "پلو").getParent()).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // The chosen category reaches the list screen as the first entry of an id array, here
        // category 3.
        assertEquals(3L, next.getLongArrayExtra(RecipeListActivity.EXTRA_KEY_EATABLE_CATEGORY_IDS)[0]);

        RecipeListActivity list = open(RecipeListActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.rcvRecipe);
        waitFor(() -> rows.getChildCount() > 0);
        // Exactly one recipe belongs to category 3, and tapping its cover image opens recipe 2.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.imgCover).performClick();
        assertEquals(2L, shadowOf(list).getNextStartedActivity().getLongExtra(RecipeActivity.EXTRA_KEY_RECIPE_ID, 0));
    }

    @Test
    public void searchScreenPassesItsFiltersToTheListAndNameSuggestionsOpenTheRecipe() throws Exception {
        restore();
        // The search screen is opened from the drawer's own Intent, so the drawer and search
        // screens are checked together.
        RecipeSearchActivity search = open(RecipeSearchActivity.class, fromDrawer(R.string.drawer_menu_recipe));
        search.findViewById(R.id.btnEatableCategory).performClick();
        pick(search, shadowOf(search).getNextStartedActivity(), "پلو", "خورش");
        search.findViewById(R.id.btnIngredient).performClick();
        pick(search, shadowOf(search).getNextStartedActivity(), "برنج", "مرغ");
        CheckBox hasAll = search.findViewById(R.id.chkHasAllIngredient);
        // The all-ingredients checkbox is expected to be visible once ingredients have been
        // chosen.
        assertEquals(View.VISIBLE, hasAll.getVisibility());
        hasAll.setChecked(true);
        ((CheckBox) search.findViewById(R.id.chkDifficultyEasy)).setChecked(true);
        ((CheckBox) search.findViewById(R.id.chkDifficultyMedium)).setChecked(true);
        ((SeekBar) search.findViewById(R.id.skbBakeTime)).setProgress(2);
        // The filters are two categories, two ingredients with all required, easy and medium
        // difficulty, and bake-time step 2; together they leave one matching recipe.
        search.findViewById(R.id.btnSearch).performClick();

        RecipeListActivity list = open(RecipeListActivity.class, shadowOf(search).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.rcvRecipe);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("زرشک پلو با مرغ", ((TextView) rows.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());

        // The same search screen is reused after the list check, so the name suggestions are
        // tested on a screen whose filters are already set.
        AutoCompleteTextView name = search.findViewById(R.id.etxRecipeName);
        name.requestFocus();
        name.setText("کیک");
        // Suggestions arrive asynchronously, so the test waits for the adapter to hold at least
        // one entry before choosing the first.
        waitFor(() -> name.getAdapter().getCount() > 0);
        // The item listener is called directly with the adapter's id for position 0; that id is
        // the recipe id, expected to be 3.
        name.getOnItemClickListener().onItemClick(null, null, 0, name.getAdapter().getItemId(0));
        assertEquals(3L, shadowOf(search).getNextStartedActivity().getLongExtra(RecipeActivity.EXTRA_KEY_RECIPE_ID, 0));
    }

    /**
     * Gives a recipe screen only once its title text is non-empty, which marks the asynchronous
     * load as finished for online and offline reads.
     */
    static RecipeActivity openRecipe(long id) throws Exception {
        Intent intent = new Intent(app(), RecipeActivity.class).putExtra(RecipeActivity.EXTRA_KEY_RECIPE_ID, id);
        RecipeActivity recipe = open(RecipeActivity.class, intent);
        waitFor(() -> ((TextView) recipe.findViewById(R.id.txtRecipeTitle)).length() > 0);
        return recipe;
    }

    @Test
    public void recipeIsReadFromTheServerCachedWithItsIngredientsAndOwnerAndReadLocallyOffline() throws Exception {
        // The first open runs with the network up, so the recipe comes from the server and is
        // written to the local tables.
        RecipeActivity online = openRecipe(1);
        assertEquals("قورمه سبزی", ((TextView) online.findViewById(R.id.txtRecipeTitle)).getText().toString());
        assertEquals("مدیر سامانه", ((TextView) online.findViewById(R.id.txtPostOwnerFullName)).getText().toString());
        assertEquals(View.VISIBLE, online.findViewById(R.id.llyRecipeStepPhoto).getVisibility());
        assertTrue(byText(online, "500 گرم") != null);
        // Recipe 1's four ingredients and its owner, user 30, are expected in SQLite after the
        // online read; the offline read below depends on them.
        assertEquals(4, new RecipeIngredientController(app()).sqlite.readAll("recipe_id=1", null, null, null).size());
        assertEquals("مدیر سامانه", new UserController(app()).sqlite.readById(30).full_name);

        // Clearing the active network makes the next open take its local path, so the ingredient
        // and owner shown must come from the cache.
        shadowOf((ConnectivityManager) app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        RecipeActivity offline = openRecipe(1);
        assertTrue(byText(offline, "گوشت گوسفندی") != null);
        assertEquals("مدیر سامانه", ((TextView) offline.findViewById(R.id.txtPostOwnerFullName)).getText().toString());
    }

    @Test
    public void recipeScreenOpensVideoReportOwnerSimilarShareBookmarksAndResizesTheDescription() throws Exception {
        restore();
        RecipeActivity recipe = openRecipe(1);
        // Similar recipes and comments load separately from the title, so the test waits for the
        // similar list before checking them.
        waitFor(() -> ((RecyclerView) recipe.findViewById(R.id.rcvRecipeSimilar)).getChildCount() > 0);
        assertTrue(byText(recipe, "خیلی خوشمزه شد") != null);

        recipe.findViewById(R.id.prlRecipeVideo).performClick();
        // The video click passes the server-relative path, and the video screen makes it absolute.
        assertEquals("/files/recipe1.mp4", shadowOf(recipe).getNextStartedActivity().getStringExtra(VideoActivity.EXTRA_KEY_VIDEO_PATH));
        // The report item is found by its string resource, and the Intent carries recipe id 1 with
        // the recipe record type.
        byText(recipe, recipe.getString(R.string.report_spam)).performClick();
        Intent report = shadowOf(recipe).getNextStartedActivity();
        assertEquals(SpamActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(1L, report.getLongExtra(SpamActivity.EXTRA_KEY_RECORD_ID, 0));
        assertEquals(SpamActivity.TYPE_RECIPE, report.getIntExtra(SpamActivity.EXTRA_KEY_TYPE, -1));
        recipe.findViewById(R.id.imgRecipeOwnerPhoto).performClick();
        Intent owner = shadowOf(recipe).getNextStartedActivity();
        assertEquals(UserPostListActivity.class.getName(), owner.getComponent().getClassName());
        // The owner's screen receives the id under the literal key USER_ID, here 30.
        assertEquals(30L, owner.getLongExtra("USER_ID", 0));
        ((RecyclerView) recipe.findViewById(R.id.rcvRecipeSimilar)).getChildAt(0).performClick();
        assertEquals(2L, shadowOf(recipe).getNextStartedActivity().getLongExtra(RecipeActivity.EXTRA_KEY_RECIPE_ID, 0));
        byText(recipe, recipe.getString(R.string.recipe_share)).performClick();
        // Sharing goes through a chooser, so the text sits in the Intent wrapped as EXTRA_INTENT;
        // it starts with the title line and lists ingredients as name, amount and unit.
        String shared = shadowOf(recipe).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.startsWith("قورمه سبزی\n") && shared.contains("سبزی قورمه 500 گرم"));

        // The bookmark is checked in the database through BookmarkController, not on screen.
        recipe.findViewById(R.id.txtBookmark).performClick();
        assertTrue(new BookmarkController(app()).isRecipeBookmarked(1L));

        TextView description = recipe.findViewById(R.id.txtDescription);
        float size = description.getTextSize();
        recipe.findViewById(R.id.imgRecipeDescriptionSize).performClick();
        // One tap on the size control enlarges the description text by exactly 3 pixels.
        assertEquals(size + 3, description.getTextSize(), 0.01);
    }

    static ImageView headerButton(Activity recipe, int index) {
        // The header is the second child of the first child of the ingredient layout; a change to
        // that layout breaks this path.
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) recipe.findViewById(R.id.llyRecipeIngredient)).getChildAt(0)).getChildAt(1);
        int seen = 0;
        // seen++ runs only for ImageViews because of the short-circuit, so index counts image
        // buttons only; with children [TextView, ImageView, ImageView], index 1 returns the third
        // child, and null comes back when there are too few.
        for (int i = 0; i < header.getChildCount(); i++)
            if (header.getChildAt(i) instanceof ImageView && seen++ == index) return (ImageView) header.getChildAt(i);
        return null;
    }

    @Test
    public void ingredientAndCategoryNamesKeepFourFifthsOfTheirRows() throws Exception {
        ViewGroup ingredients = openRecipe(1).findViewById(R.id.llyRecipeIngredient);
        // Only ViewGroup rows are checked; in each, the first child must have weight 0.8, and a
        // second child, where present, 0.2.
        for (int i = 0; i < ingredients.getChildCount(); i++)
            if (ingredients.getChildAt(i) instanceof ViewGroup) {
                ViewGroup row = (ViewGroup) ingredients.getChildAt(i);
                assertEquals(0.8f, ((android.widget.LinearLayout.LayoutParams) row.getChildAt(0).getLayoutParams()).weight, 0.001);
                if (row.getChildCount() > 1)
                    assertEquals(0.2f, ((android.widget.LinearLayout.LayoutParams) row.getChildAt(1).getLayoutParams()).weight, 0.001);
            }
    }

    @Test
    public void servingDialogRecalculatesAmountsAndChosenIngredientsGoToTheShoppingList() throws Exception {
        restore();
        RecipeActivity recipe = openRecipe(1);
        headerButton(recipe, 0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etxServing)).setText("6");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the UI updates posted after the dialog closes, before the
        // amounts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(byText(recipe, "750 گرم") != null && byText(recipe, "1.5 پیمانه") != null);

        headerButton(recipe, 1).performClick();
        Intent selector = shadowOf(recipe).getNextStartedActivity();
        // All four ingredients are offered, one title is clicked, and three rows are stored.
        assertEquals(4, selector.getParcelableArrayListExtra(LinearSelectorActivity.EXTRA_KEY_SELECTOR_ITEMS).size());
        pick(recipe, selector, "برنج");
        List<Shopping> stored = new ShoppingController(app()).sqlite.readAll(null, null, "id", null);
        assertEquals(3, stored.size());
        // Read in id order, the first stored row keeps the unscaled 500 grams although six
        // servings were chosen above.
        assertEquals("سبزی قورمه", stored.get(0).ingredient_name);
        assertEquals("500 گرم", stored.get(0).getAmountWithUnit());
    }

    @Test
    public void signedInUserLikesTheRecipeOnTheServer() throws Exception {
        restore();
        // Liking needs a signed-in user, so the sign-in comes before the recipe screen is opened.
        TestServer.signIn("sara@example.com", "sara123");
        RecipeActivity recipe = openRecipe(2);
        LikeTextView like = recipe.findViewById(R.id.txtRecipeScore);
        like.performClick();
        // isRequestInProgress clears when the like request ends, so waiting on it makes the score
        // readable.
        waitFor(() -> !like.isRequestInProgress);
        assertEquals("1", like.getText().toString());
        // A fresh screen shows the same score, which shows the like was stored on the server.
        assertEquals("1", ((TextView) openRecipe(2).findViewById(R.id.txtRecipeScore)).getText().toString());
    }

    @Test
    public void dashboardSyncsRecipesInTheBackgroundOncePerTwelveHours() throws Exception {
        open(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        Intent service;
        // Services queued by the dashboard are pulled one by one until the sync service is found;
        // other started services are skipped.
        do service = shadowOf(app()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(RecipeSyncService.class.getName()));
        // The sync service is driven by hand with flags 0 and start id 1, since Robolectric does
        // not start services on its own.
        Robolectric.buildService(RecipeSyncService.class, service).create().startCommand(0, 1);
        // A non-zero last sync date marks the sync as finished, after which the row counts of the
        // four tables are checked.
        waitFor(() -> App.devicePreference.last_recipe_sync_date != 0);
        assertEquals(3, count("recipe"));
        assertEquals(10, count("recipeingredient"));
        assertEquals(5, count("eatablecategory"));
        assertEquals(6, count("foodeatablecategory"));

        // After clearing started services and reloading saved preferences, a second sync request
        // made right after the first must start no service.
        shadowOf(app()).clearStartedServices();
        new DevicePreferenceController(app()).load();
        new RecipeController(app()).syncInBackground();
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void shoppingListFromTheDrawerDeletesOneSharesAndDeletesAll() throws Exception {
        restore();
        // The shopping list is seeded from recipe 2's ingredients in id order, giving the three
        // rows checked below.
        new ShoppingController(app()).sqlite.createAll(RecipeController.convertIngredientToShopping(
                new RecipeIngredientController(app()).sqlite.readAll("recipe_id=2", null, "id", null)));
        ShoppingListActivity shopping = open(ShoppingListActivity.class, fromDrawer(R.string.drawer_menu_shopping));
        RecyclerView rows = shopping.findViewById(R.id.rcvShopping);
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("مرغ", ((TextView) rows.getChildAt(0).findViewById(R.id.txtName)).getText().toString());

        // Deleting the first row removes it from both the list and the table, leaving two.
        rows.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals(2, count("shopping"));
        shadowOf(shopping).clickMenuItem(R.id.action_share);
        String shared = shadowOf(shopping).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the screen title, a blank line, then one name-dash-amount line per
        // item, each ending in a newline.
        assertEquals(shopping.getString(R.string.title_activity_shopping_list) + "\n\nبرنج - 3 پیمانه\nزرشک - 50 گرم\n", shared);

        // Delete-all empties the list and the table.
        shadowOf(shopping).clickMenuItem(R.id.action_delete_all);
        waitFor(() -> rows.getChildCount() == 0);
        assertEquals(0, count("shopping"));
    }

    @Test
    public void videoScreenPlaysTheRecipesVideoFromTheServer() {
        Intent intent = new Intent(app(), VideoActivity.class).putExtra(VideoActivity.EXTRA_KEY_VIDEO_PATH, "/files/recipe1.mp4");
        VideoView video = open(VideoActivity.class, intent).findViewById(R.id.video);
        // The relative path from the intent is turned into a full server URL by
        // Config.getAbsoluteUrl and playback is started at once.
        assertEquals(Config.getAbsoluteUrl("/files/recipe1.mp4"), shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void likeAndRateViewsSendToTheirOwnActionAndIgnoreClicksTheyCannotSend() throws Exception {
        restore();
        TestServer.signIn("sara@example.com", "sara123");
        RecipeActivity recipe = openRecipe(3);
        LikeTextView like = recipe.findViewById(R.id.txtRecipeScore);
        like.performClick();
        like.performClick(); // while the first request is pending
        waitFor(() -> !like.isRequestInProgress);
        // Two quick clicks still raise the score by only one, since the second comes while the
        // first request is pending.
        assertEquals("1", like.getText().toString());
        assertEquals("1", ((TextView) openRecipe(3).findViewById(R.id.txtRecipeScore)).getText().toString());

        // Views built in code have no request action name set; clicking them must leave the like
        // text empty and open no dialog.
        LikeTextView noActionLike = new LikeTextView(recipe);
        RateTextView rate = new RateTextView(recipe);
        noActionLike.recordId = rate.recordId = 2L;
        // The latest dialog is kept so the test can show the rate view's click opened none.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        noActionLike.performClick();
        rate.performClick();
        assertEquals(0, noActionLike.getText().length());
        assertEquals(shown, ShadowDialog.getLatestDialog());

        // the stand-in server rates places only, so a view named for recipes must not rate place 2
        String[] outcome = {null};
        // With an action name set, the rate view opens its dialog on click and sends the rating.
        rate.requestActionName = "json-rate-recipe";
        rate.setOnRateRequestListener(new RateTextView.SimpleOnRateRequestListener() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                outcome[0] = "failed";
            }

            @Override
            public void onSuccess(int myScoreRate, long scoreRate, long scoreRateCount, Long recordId) {
                outcome[0] = "rated";
            }
        });
        rate.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratPlaceScoreRate)).setRating(4);
        // Confirming with four stars sends the request; the listener records which callback ran.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Either callback ends the wait, and failure is the one expected, since this rating must
        // not succeed.
        waitFor(() -> outcome[0] != null);
        assertEquals("failed", outcome[0]);
    }
}
