/*
 * Keeps a local SQLite copy of recipes in step with the server and answers recipe queries from it.
 * Syncing sends the newest local update date and highest local id to the server. It stores the
 * returned recipes, then their ingredients, and reports success only after both writes;
 * syncInBackground limits this to once per 12 hours through a background service and a saved
 * timestamp. When online, reads by id fetch from the server and cache the recipe with its
 * ingredients and owner; offline, they fall back to the local rows. Filtered search,
 * similar-recipe lookup and the dashboard list build SQL against the local tables, and static
 * converters map recipes and ingredients to shopping entries and UI items.
 */
package net.soldevo.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.helper.ListenerService;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.soldevo.App;
import net.soldevo.common.RecipeSyncService;
import net.soldevo.entity.FoodEatableCategory;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.RecipeIngredient;
import net.soldevo.entity.Shopping;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.component.showcase.ShowcaseItem;

public class RecipeController extends AppController<Recipe> {

    /**
     * Server action name passed to web.search in webSync; the reply is read as a paged list of
     * recipes, each carrying its ingredients.
     */
    public static final String webActionSync = "json-sync";

    /**
     * Difficulty ids matched against the recipe difficulty column; search puts whatever values its
     * difficulty array holds into an IN list.
     */
    public static final long RECIPE_DIFFICULTY_EASY = 10140001;
    public static final long RECIPE_DIFFICULTY_NORMAL = 10140002;
    public static final long RECIPE_DIFFICULTY_HARD = 10140003;

    public RecipeController(Context context) {
        super(Recipe.class, context);
        // Controller name the web helper uses when addressing recipe requests on the server.
        web.controllerName = "recipe";
    }

    /**
     * Fetches page 1 of recipes from the server and writes them and their ingredients to SQLite.
     * It hands the server's paging values to responseHandler only after both writes finish;
     * pageSize sets how many recipes that page holds.
     */
    public void webSync(int pageSize, final PaginationHttpResponseHandler<Recipe> responseHandler) {

        // Used only as search criteria: it carries the newest local update_date and the highest
        // local id to the server.
        final Recipe recipe = new Recipe();
        // Max(update_date) is aliased to update_date so readSingle maps the aggregate onto the
        // entity field of that name.
        recipe.update_date = this.sqlite.readSingle(new String[]{"Max(update_date) as update_date"},
                null, null, null, null, null, null).update_date;
        recipe.id = this.sqlite.readSingle(new String[]{"Max(id) as id"}, null, null, null, null, null, null).id;

        HashMap<String, Object> extraParam = new HashMap<>();
        extraParam.put("flavor", "cafebazaar");

        this.web.search(recipe, extraParam, webActionSync, 1, pageSize,
                new PaginationHttpResponseHandler<Recipe>(Recipe.class) {

                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, final Integer pageSize, final Integer pageNo, final Integer totalCount, final List<Recipe> lstRecipe) {
                        // Ingredients from every recipe in the page are gathered first, so they
                        // can be inserted as one batch after the recipes; each recipe's
                        // recipeIngredients must be non-null for addAll.
                        final List<RecipeIngredient> lstRecipeIngredients = new ArrayList<>();
                        for (Recipe recipe : lstRecipe) {
                            lstRecipeIngredients.addAll(recipe.recipeIngredients);
                        }

                        // The ingredient insert starts only inside this callback, so ingredients
                        // are written after the recipes they belong to.
                        sqlite.createAll(lstRecipe, new GenericListSqliteResponseHandler<Long>(Long.class) {
                            @Override
                            public void onSuccess(List<Long> lstT) {
                                Log.i(lstT.size() + " new recipe added.");

                                new RecipeIngredientController(context).sqlite.createAll(lstRecipeIngredients,
                                        new GenericListSqliteResponseHandler<Long>(Long.class) {
                                            @Override
                                            public void onSuccess(List<Long> lstT) {
                                                Log.i(lstT.size() + " new recipe ingredient added.");
                                                // Passes the server's page size, page number and
                                                // total count through unchanged, with the recipe
                                                // list, once both inserts have succeeded.
                                                responseHandler.invokeOnSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstRecipe);
                                            }
                                        });
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // HTTP failures go straight to the caller; nothing is written locally in
                        // that case.
                        responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
                    }
                });
    }

    /**
     * Request code under which syncInBackground registers its listener with RecipeSyncService.
     */
    public static final int REQUEST_RECIPE_SYNC = 2;

    /**
     * Starts RecipeSyncService unless a sync finished within the last 12 hours. On finish it
     * records the time in the in-memory device preference and in stored preferences; any exception
     * is logged and swallowed.
     */
    public void syncInBackground() {
        try {

            long now = System.currentTimeMillis();

            // 1000 * 60L * 60 * 12 = 43,200,000 ms; the L makes the product a long. Example: a
            // last sync 11 hours ago gives a gap of 39,600,000 ms, which is under the limit, so no
            // service starts.
            if (now - App.devicePreference.last_recipe_sync_date < 1000 * 60L * 60 * 12) {
                Log.d("Recipes already synced with server in last 12 hours.");
            } else {
                // The listener is registered before startService, so the service's finish or
                // failure report has a listener to reach.
                RecipeSyncService.addListener(REQUEST_RECIPE_SYNC, new ListenerService.Listener() {
                    @Override
                    public void onProgressChange(int requestCode, long operationKey, double progress) {

                    }

                    @Override
                    public void onFinish(int requestCode, long operationKey) {
                        super.onFinish(requestCode, operationKey);
                        // The timestamp moves only on onFinish; onFailure leaves it unchanged, so
                        // the next call after a failed sync tries again.
                        App.devicePreference.last_recipe_sync_date = System.currentTimeMillis();
                        // The same value is also written to stored preferences under
                        // last_recipe_sync_date.
                        new DevicePreferenceController(context).preference.write("last_recipe_sync_date", App.devicePreference.last_recipe_sync_date);
                    }

                    @Override
                    public void onFailure(int requestCode, long operationKey) {
                        super.onFailure(requestCode, operationKey);
                    }
                });

                Intent intent = new Intent(context, RecipeSyncService.class);
                context.startService(intent);
            }
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    /**
     * Copies id, name, amount and unit name from each ingredient into a new Shopping entry in list
     * order; the Shopping id is the recipe-ingredient id, and an empty input gives an empty list.
     */
    public static ArrayList<Shopping> convertIngredientToShopping(List<RecipeIngredient> lstRecipeIngredient) {
        ArrayList<Shopping> lstShopping = new ArrayList<>();
        for (RecipeIngredient recipeIngredient : lstRecipeIngredient) {
            Shopping shopping = new Shopping();
            shopping.id = recipeIngredient.id;
            shopping.ingredient_name = recipeIngredient.ingredient_name;
            shopping.amount = recipeIngredient.amount;
            shopping.eatable_unit_name = recipeIngredient.eatable_unit_name;
            lstShopping.add(shopping);
        }
        return lstShopping;
    }

    /**
     * One selector row per ingredient, with the name as title and the amount with its unit as
     * value; every row gets the same isSelected flag.
     */
    public static ArrayList<LinearSelectorItem> convertIngredientToLinearSelector(List<RecipeIngredient> lstRecipeIngredient, boolean isSelected) {
        ArrayList<LinearSelectorItem> lstShopping = new ArrayList<>();
        for (RecipeIngredient recipeIngredient : lstRecipeIngredient) {
            LinearSelectorItem shopping = new LinearSelectorItem();
            shopping.id = recipeIngredient.id;
            shopping.title = recipeIngredient.ingredient_name;
            shopping.titleValue = recipeIngredient.getAmountWithUnit();
            shopping.isSelected = isSelected;
            lstShopping.add(shopping);
        }
        return lstShopping;
    }

    /**
     * Maps each recipe to a showcase card, using the cover URL as the photo and carrying both the
     * total like score and the current user's like score.
     */
    public static List<ShowcaseItem> convertToShowcaseItem(List<Recipe> lstRecipe) {
        List<ShowcaseItem> lstShowcaseItem = new ArrayList<>();
        for (Recipe recipe : lstRecipe) {
            ShowcaseItem showcaseItem = new ShowcaseItem();
            showcaseItem.id = recipe.id;
            showcaseItem.title = recipe.title;
            showcaseItem.photoUrl = recipe.cover_url;
            showcaseItem.score_like = recipe.score_like;
            showcaseItem.my_score_like = recipe.my_score_like;
            lstShowcaseItem.add(showcaseItem);
        }
        return lstShowcaseItem;
    }

    /**
     * Filters local recipes by any mix of criteria on a worker thread; null or empty criteria are
     * skipped and the rest are joined with AND. invokeOnStart runs on the calling thread, while
     * success or failure and then finish are posted to the main thread.
     */
    public void search(final String name, final long[] eatableCategoryId, final Long minBakeTime, final Long maxBakeTime, final long[] difficulty, final Boolean hasVideo, final long[] ingredientId, final Boolean hasAllIngredients, final GenericListSqliteResponseHandler<Recipe> responseHandler) {
        responseHandler.invokeOnStart();

        Thread thread = new Thread() {
            @Override
            public void run() {
                // Bound to the main looper, so every callback below runs on the UI thread, not on
                // this worker.
                Handler mainHandler = new Handler(context.getMainLooper());
                try {
                    String selection = "";

                    ArrayList<String> selectionArgs = new ArrayList<>();

                    // The title is the only filter passed as a bound argument; wrapping it in %
                    // makes a substring match, e.g. "rice" becomes %rice%.
                    if (!Tools.isNullOrEmpty(name)) {
                        if (selection.length() > 0)
                            selection += " AND ";
                        selection += " title like ? ";
                        selectionArgs.add("%" + name + "%");
                    }

                    if (eatableCategoryId != null && eatableCategoryId.length > 0) {
                        // Ids are joined with commas and the last comma is cut, e.g. {3, 7} gives
                        // "3,7," then "3,7"; the length check above keeps the cut from running on
                        // an empty string.
                        String ids = "";
                        for (Long id : eatableCategoryId) {
                            ids += id + ",";
                        }
                        ids = ids.substring(0, ids.length() - 1);

                        if (selection.length() > 0)
                            selection += " AND ";
                        // Categories are linked to foods, not to recipes, so a recipe matches
                        // through its food_id in the foodeatablecategory table.
                        selection += " food_id in (select food_id from foodeatablecategory where eatable_category_id in (" + ids + ")) ";
                    }

                    if (ingredientId != null && ingredientId.length > 0) {
                        String ids = "";
                        for (Long id : ingredientId) {
                            ids += id + ",";
                        }
                        ids = ids.substring(0, ids.length() - 1);

                        if (selection.length() > 0)
                            selection += " AND ";

                        // With hasAllIngredients and more than one id, a recipe must hold every
                        // listed ingredient: rows are grouped by recipe and the distinct count
                        // must equal the array length. Example: for ids {4, 9}, a recipe with both
                        // has count 2 and is kept, and one with only 4 has count 1 and is dropped;
                        // otherwise any one listed ingredient is enough.
                        if (hasAllIngredients != null && hasAllIngredients && ingredientId.length > 1)
                            selection += " id in (select recipe_id from recipeingredient where ingredient_id in (" + ids + ") group by recipe_id having count(distinct ingredient_id)=" + ingredientId.length + " ) ";
                        else
                            selection += " id in (select recipe_id from recipeingredient where ingredient_id in (" + ids + ")) ";
                    }

                    // Both bake-time bounds are inclusive and either may be given alone.
                    if (minBakeTime != null) {
                        if (selection.length() > 0)
                            selection += " AND ";
                        selection += " bake_time>=" + String.valueOf(minBakeTime);
                    }

                    if (maxBakeTime != null) {
                        if (selection.length() > 0)
                            selection += " AND ";
                        selection += " bake_time<=" + String.valueOf(maxBakeTime);
                    }

                    if (difficulty != null && difficulty.length > 0) {
                        String ids = "";
                        for (Long id : difficulty) {
                            ids += id + ",";
                        }
                        ids = ids.substring(0, ids.length() - 1);

                        if (selection.length() > 0)
                            selection += " AND ";
                        selection += " difficulty in (" + ids + ") ";
                    }

                    // true keeps recipes that have a video_url, false keeps those without one, and
                    // null applies no video filter.
                    if (hasVideo != null) {
                        if (selection.length() > 0)
                            selection += " AND ";
                        String isnull = "is null";
                        if (true == hasVideo)
                            isnull = "is not null";
                        selection += " video_url " + isnull;
                    }

                    // No order is given, so rows come back in no set order; the limit caps the
                    // result at 1000.
                    final List<Recipe> lstRecipe = sqlite.readAll(selection, selectionArgs.toArray(new String[0]), null, "1000");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.invokeOnSuccess(lstRecipe);
                        }
                    });
                } catch (final Exception ex) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.invokeOnFailure(ex);
                        }
                    });
                } finally {
                    // Posted in finally, so the finish callback follows either success or failure
                    // on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            responseHandler.invokeOnFinish();
                        }
                    });
                }
            }
        };

        thread.start();
    }

    /**
     * Loads one recipe: offline it answers from the local tables, online it fetches from the
     * server and caches the result. Offline, a missing local recipe is reported as a failure with
     * status 0, no headers and no throwable.
     */
    public void readById(final Long id, final GenericHttpResponseHandler<Recipe> responseHandler) {
        responseHandler.invokeOnStart();
        // Only id is set; it tells web.read which recipe to fetch.
        Recipe recipe = new Recipe();
        recipe.id = id;
        if (!Tools.isConnectToNetwork(context)) {

            Recipe localRecipe = localRead(id);
            if (localRecipe == null) {
                responseHandler.invokeOnFailure(0, null, "", null);
            } else {
                responseHandler.invokeOnSuccess(0, null, localRecipe);
            }
            // The offline branch calls start, then success or failure, then finish, all before
            // returning.
            responseHandler.invokeOnFinish();
        } else {
            web.read(recipe, null, new GenericHttpResponseHandler<Recipe>(Recipe.class) {
                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, Recipe response) {
                    if (response != null) {
                        // Stores the fetched recipe with its ingredients and owner before the
                        // caller sees it, so a later offline readById can find it.
                        localCreate(response);
                    }
                    responseHandler.invokeOnSuccess(statusCode, headers, response);
                }

                @Override
                public void onFinish() {
                    responseHandler.invokeOnFinish();
                }
            });
        }
    }

    /**
     * Writes the recipe row, then its ingredients, then its owner user, each through its own
     * controller's table.
     */
    public void localCreate(Recipe recipe) {
        this.sqlite.create(recipe);

        new RecipeIngredientController(context).sqlite.createAll(recipe.recipeIngredients);

        new UserController(context).sqlite.create(recipe.ownerUser);
    }

    /**
     * Rebuilds a recipe from the local rows: the recipe by id, its ingredients by recipe_id, and
     * its owner by owner_user_id. Returns null when there is no recipe row; otherwise photos is an
     * empty list and ingredients is never null.
     */
    public Recipe localRead(Long id) {

        Recipe recipe = sqlite.readById(id);
        if (recipe == null) return null;

        recipe.recipeIngredients = new RecipeIngredientController(context).sqlite.readAll("recipe_id=?", new String[]{id.toString()}, null, null);

        recipe.ownerUser = new UserController(context).sqlite.readById(recipe.owner_user_id);

        recipe.photos = new ArrayList<>();

        if (recipe.recipeIngredients == null)
            recipe.recipeIngredients = new ArrayList<>();

        return recipe;
    }

    /**
     * Finds up to limit recipes whose foods share categories with this recipe's food, chosen at
     * random on a worker thread. Unlike search, the callbacks run on the worker thread; the early
     * returns still pass through finally, so invokeOnFinish is called.
     */
    public void similar(final Recipe recipe, final int limit, final GenericListSqliteResponseHandler<Recipe> responseHandler) {
        responseHandler.invokeOnStart();

        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Reads the categories of this recipe's food, each with similar_food_count:
                    // the number of category links whose food has a recipe. They are sorted
                    // ascending, so the narrowest categories come first.
                    List<FoodEatableCategory> lstFoodEatableCategories = new FoodEatableCategoryController(context).sqlite.readAll(
                            new String[]{"*", "(select count(*) from foodeatablecategory t where t.eatable_category_id=foodeatablecategory.eatable_category_id and t.food_id in (select food_id from recipe)) as similar_food_count"}
                            , "food_id=?", new String[]{recipe.food_id.toString()}, null, null, "similar_food_count", null);
                    if (lstFoodEatableCategories.size() == 0) {
                        responseHandler.invokeOnSuccess(new ArrayList<Recipe>());
                        return;
                    }

                    String categoryIds = "";
                    int foodCount = 0;

                    // Takes categories from the smallest up until their counts reach at least 3.
                    // Example: counts 1, 1, 5 stop after the third (total 7), giving three ids; a
                    // first count of 4 stops after one id.
                    for (FoodEatableCategory foodEatableCategory : lstFoodEatableCategories) {
                        categoryIds += foodEatableCategory.eatable_category_id + ",";
                        foodCount += foodEatableCategory.similar_food_count;
                        if (foodCount >= 3) break;
                    }

                    // The loop has added at least one id, so cutting the trailing comma leaves a
                    // valid list.
                    categoryIds = categoryIds.substring(0, categoryIds.length() - 1);

                    //Get food_id from selected categories
                    lstFoodEatableCategories = new FoodEatableCategoryController(context).sqlite.readAll(new String[]{"food_id"}
                            , "eatable_category_id in (" + categoryIds + ") AND food_id<>?", new String[]{recipe.food_id.toString()}, "food_id", null, "random()", String.valueOf(limit + 30));
                    // The query above groups by food_id, leaves out this recipe's own food, and
                    // picks limit + 30 foods at random; an empty result means nothing similar was
                    // found.
                    if (lstFoodEatableCategories.size() == 0) {
                        responseHandler.invokeOnSuccess(new ArrayList<Recipe>());
                        return;
                    }

                    String foodIds = "";
                    for (FoodEatableCategory foodEatableCategory : lstFoodEatableCategories) {
                        foodIds += foodEatableCategory.food_id + ",";
                    }
                    foodIds = foodIds.substring(0, foodIds.length() - 1);

                    // Recipes are drawn at random from those foods and capped at limit, so one
                    // food with several recipes can supply more than one.
                    List<Recipe> lstRecipe = new RecipeController(context).sqlite.readAll("food_id in (" + foodIds + ")", null, "random()", String.valueOf(limit));
                    responseHandler.invokeOnSuccess(lstRecipe);
                } catch (Exception ex) {
                    responseHandler.invokeOnFailure(ex);
                } finally {
                    responseHandler.invokeOnFinish();
                }
            }
        };

        thread.start();
    }

    /**
     * Returns the dashboard recipes. Within 24 hours of the last pick, the saved ids are reread in
     * id order; otherwise 15 random recipes are chosen, sorted by id, and their ids and the pick
     * time are saved.
     */
    public void readDashboard(final GenericListSqliteResponseHandler<Recipe> responseHandler) {
        // Reuse needs all three: a nonzero pick time, a gap of at most 1000 * 60L * 60 * 24 =
        // 86,400,000 ms, and a non-empty id list. Example: ids "5,12" picked 23 hours ago reread
        // recipes 5 and 12.
        if (App.devicePreference.last_dashboard_recipe_update_date != 0
                && System.currentTimeMillis() - App.devicePreference.last_dashboard_recipe_update_date <= 1000 * 60L * 60 * 24
                && !Tools.isNullOrEmpty(App.devicePreference.dashboard_recipe_ids)) {
            // Ordering by id matches the sort applied when the ids were picked, so the dashboard
            // shows the same order on every reread.
            sqlite.readAll(null, "id in (" + App.devicePreference.dashboard_recipe_ids + ")", null, null, null, "id", null, responseHandler);
        } else {
            this.sqlite.readAll(null, null, null, null, null, "random()", "15",
                    new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {

                        @Override
                        public void onStart() {
                            responseHandler.invokeOnStart();
                        }

                        @Override
                        public void onSuccess(List<Recipe> lstT) {

                            // With no recipes nothing is saved, so the next call picks again
                            // rather than reusing an empty list.
                            if (lstT.size() > 0) {
                                Collections.sort(lstT, new Comparator<Recipe>() {
                                    @Override
                                    public int compare(Recipe lhs, Recipe rhs) {
                                        // Sorts ascending by id, the same order the cached branch
                                        // reads with.
                                        return lhs.id > rhs.id ? 1 : (lhs.id < rhs.id ? -1 : 0);
                                    }
                                });
                                String ids = "";
                                for (Recipe recipe : lstT) {
                                    ids += recipe.id + ",";
                                }
                                ids = ids.substring(0, ids.length() - 1);

                                App.devicePreference.dashboard_recipe_ids = ids;
                                App.devicePreference.last_dashboard_recipe_update_date = System.currentTimeMillis();

                                // The id list and its pick time are written together in one call.
                                HashMap keyValue = new HashMap();
                                keyValue.put("dashboard_recipe_ids", App.devicePreference.dashboard_recipe_ids);
                                keyValue.put("last_dashboard_recipe_update_date", App.devicePreference.last_dashboard_recipe_update_date);

                                new DevicePreferenceController(context).preference.write(keyValue);
                            }
                            responseHandler.invokeOnSuccess(lstT);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            responseHandler.invokeOnFailure(throwable);
                        }

                        @Override
                        public void onFinish() {
                            responseHandler.invokeOnFinish();
                        }
                    });
        }
    }
}
