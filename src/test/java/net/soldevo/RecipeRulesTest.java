/*
 * Checks the rules beneath the recipe screens against a freshly restarted backend and a database
 * restored before each test: search filters, serving-based amount scaling, similar-recipe lookup
 * and shopping-list de-duplication. The search and similar helpers turn the asynchronous
 * RecipeController calls into plain return values. They collect ids in the handler's onSuccess and
 * then spin the main looper through TestServer.waitFor until onFinish has fired. The screen-level
 * checks reuse RecipeJobsTest's open, pick, openRecipe and headerButton helpers to drive
 * activities and the picker screens they start.
 */
package net.soldevo;

import static net.soldevo.RecipeJobsTest.app;
import static net.soldevo.TestServer.waitFor;
import static net.soldevo.RecipeJobsTest.open;
import static net.soldevo.RecipeJobsTest.pick;
import static net.soldevo.RecipeJobsTest.restore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.garsarel.handler.GenericListSqliteResponseHandler;

import net.soldevo.controller.RecipeController;
import net.soldevo.controller.ShoppingController;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.RecipeIngredient;
import net.soldevo.ui.recipe.RecipeSearchActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules under the recipe jobs: search filters, serving amounts, similar recipes, shopping storage (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class RecipeRulesTest {

    /**
     * Restarts the backend process once for this class, so every test here sees its seed data and
     * not what an earlier test class left behind.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.restart();
    }

    @Before
    public void restoreReferenceData() {
        // Runs before every test, so rows written by one test, such as the shopping rows, do not
        // change the counts another test asserts.
        restore();
    }

    /**
     * Short aliases, so the difficulty filter arrays stay readable inside the long search argument
     * lists.
     */
    static final long E = RecipeController.RECIPE_DIFFICULTY_EASY, H = RecipeController.RECIPE_DIFFICULTY_HARD;

    /** Ids of the local recipes the search finds, once it has finished. */
    static List<Long> search(String name, long[] category, Long minBake, Long maxBake, long[] difficulty, Boolean video,
                             long[] ingredient, Boolean hasAll) throws Exception {
        // A null argument leaves that filter unset; ids are collected from every onSuccess batch
        // until onFinish.
        List<Long> ids = new ArrayList<>();
        // One-element array because the anonymous handler can only capture effectively final
        // locals, yet must flip the flag.
        boolean[] finished = {false};
        new RecipeController(app()).search(name, category, minBake, maxBake, difficulty, video, ingredient, hasAll,
                new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {
                    @Override
                    public void onSuccess(List<Recipe> lstT) {
                        for (Recipe recipe : lstT) ids.add(recipe.id);
                    }

                    @Override
                    public void onFinish() {
                        finished[0] = true;
                    }
                });
        // waitFor gives up quietly after about a hundred rounds, so a search that never finishes
        // returns whatever ids arrived, and the caller's assertEquals is what fails.
        waitFor(() -> finished[0]);
        // Sorting in natural order makes the comparison independent of the order the database
        // returns rows in.
        ids.sort(null);
        return ids;
    }

    @Test
    public void searchByCategoryTakesItsFoodsAndByNameAPartOfTheTitle() throws Exception {
        // Category 3 is expected to match only recipe 2, category 1 recipes 1 and 2, and the name
        // fragment only recipe 2.
        assertEquals(List.of(2L), search(null, new long[]{3}, null, null, null, null, null, null));
        assertEquals(List.of(1L, 2L), search(null, new long[]{1}, null, null, null, null, null, null));
        assertEquals(List.of(2L), search("پلو", null, null, null, null, null, null, null));
        // An empty name, empty arrays and hasAll false must act like no filter at all, returning
        // all three recipes.
        assertEquals(List.of(1L, 2L, 3L), search("", new long[0], null, null, new long[0], null, new long[0], false));
    }

    @Test
    public void searchByIngredientsTakesAnyOfThemUnlessAllAreAskedFor() throws Exception {
        // With hasAll false either ingredient is enough (1 and 2); with true only recipe 2 holds
        // both 15 and 14, and no recipe holds both 13 and 14.
        assertEquals(List.of(1L, 2L), search(null, null, null, null, null, null, new long[]{15, 14}, false));
        assertEquals(List.of(2L), search(null, null, null, null, null, null, new long[]{15, 14}, true));
        assertEquals(List.of(), search(null, null, null, null, null, null, new long[]{13, 14}, true));
    }

    @Test
    public void searchByBakeTimeDifficultyAndVideo() throws Exception {
        // A maximum of 90 keeps recipes 2 and 3 and a minimum of 90 keeps 1 and 2, so recipe 2
        // passes both bounds.
        assertEquals(List.of(2L, 3L), search(null, null, null, 90L, null, null, null, null));
        assertEquals(List.of(1L, 2L), search(null, null, 90L, null, null, null, null, null));
        // A difficulty array matches a recipe having any one of the listed levels.
        assertEquals(List.of(2L, 3L), search(null, null, null, null, new long[]{E, H}, null, null, null));
        assertEquals(List.of(1L), search(null, null, null, null, null, true, null, null));
        assertEquals(List.of(2L, 3L), search(null, null, null, null, null, false, null, null));
    }

    @Test
    public void hasAllIsHiddenAndClearedWhenFewerThanTwoIngredientsRemain() throws Exception {
        RecipeSearchActivity search = open(RecipeSearchActivity.class, new Intent(app(), RecipeSearchActivity.class));
        // The ingredient button starts a picker activity, whose intent pick reads from the
        // recorded queue to choose two ingredients.
        search.findViewById(R.id.btnIngredient).performClick();
        pick(search, shadowOf(search).getNextStartedActivity(), "برنج", "مرغ");
        CheckBox hasAll = search.findViewById(R.id.chkHasAllIngredient);
        hasAll.setChecked(true);
        ((ViewGroup) search.findViewById(R.id.fllIngredient)).getChildAt(0).performClick();
        assertEquals(View.GONE, hasAll.getVisibility());
        assertFalse(hasAll.isChecked());
        search.findViewById(R.id.btnSearch).performClick();
        // The default passed to getBooleanExtra is true, so this passes only if the started intent
        // really carries the extra set to false.
        assertFalse(shadowOf(search).getNextStartedActivity().getBooleanExtra("HAS_ALL_INGREDIENT", true));
    }

    /**
     * Builds a bare RecipeIngredient with only amount and unit set, which is all getAmountWithUnit
     * is given here.
     */
    static String amount(String amount, String unit, Integer recipeServing, Integer serving) {
        RecipeIngredient ingredient = new RecipeIngredient();
        ingredient.amount = amount;
        ingredient.eatable_unit_name = unit;
        return ingredient.getAmountWithUnit(recipeServing, serving);
    }

    @Test
    public void servingScalesNumericAmountsFromTheRecipesOwnServing() {
        // A numeric amount scales by serving over the recipe's serving: 1 × 6 / 4 = 1.5.
        assertEquals("1.5 پیمانه", amount("1", "پیمانه", 4, 6));
        assertEquals("500 گرم", amount("500", "گرم", 4, 4));
        // A null serving leaves the amount as written, the same as an equal serving.
        assertEquals("500 گرم", amount("500", "گرم", 4, null));
        // A non-numeric amount is not scaled, and a null unit still leaves the separating space.
        assertEquals("کمی ", amount("کمی", null, 4, 8));
    }

    /**
     * Only food_id is set, so the similar lookup can depend on nothing else of the recipe.
     */
    static Recipe recipeOfFood(long foodId) {
        Recipe recipe = new Recipe();
        recipe.food_id = foodId;
        return recipe;
    }

    /** The similar recipes' ids and how many times the caller was told the lookup finished. */
    static List<Long> similar(long foodId, int[] finishes) throws Exception {
        // Unlike search, finishes is counted rather than flagged, so the test can catch a lookup
        // that reports onFinish more than once.
        List<Long> ids = new ArrayList<>();
        new RecipeController(app()).similar(recipeOfFood(foodId), 30, new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {
            @Override
            public void onSuccess(List<Recipe> lstT) {
                for (Recipe recipe : lstT) ids.add(recipe.id);
            }

            @Override
            public void onFinish() {
                finishes[0]++;
            }
        });
        // After the first finish, the sleep and the extra idle give any later, duplicate onFinish
        // time to arrive and be counted.
        waitFor(() -> finishes[0] > 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return ids;
    }

    @Test
    public void similarRecipesShareTheNarrowestCategoriesAndEachLookupFinishesOnce() throws Exception {
        int[] finishes = {0};
        // Food 201 yields recipe 2, 203 yields nothing and the unknown food 999 yields nothing,
        // yet each lookup must finish exactly once.
        assertEquals(List.of(2L), similar(201, finishes));
        assertEquals(1, finishes[0]);
        finishes[0] = 0;
        assertEquals(List.of(), similar(203, finishes));
        assertEquals(1, finishes[0]);
        finishes[0] = 0;
        assertEquals(List.of(), similar(999, finishes));
        assertEquals(1, finishes[0]);
    }

    @Test
    public void addingTheSameIngredientsToTheShoppingListAgainKeepsOneRowEach() throws Exception {
        // Twice opens recipe 2 and presses header button 1; the picker it starts is confirmed by
        // pick with no names given.
        for (int i = 0; i < 2; i++) {
            net.soldevo.ui.recipe.RecipeActivity recipe = RecipeJobsTest.openRecipe(2);
            RecipeJobsTest.headerButton(recipe, 1).performClick();
            pick(recipe, shadowOf(recipe).getNextStartedActivity());
        }
        // Three rows after two rounds means the second round added no duplicate rows.
        assertEquals(3, new ShoppingController(app()).sqlite.readAll(null, null, null, null).size());
    }
}
