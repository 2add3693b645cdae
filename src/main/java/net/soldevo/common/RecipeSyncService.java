/*
 * Runs a three-stage download chained through response handlers: one request for eatable
 * categories, then food eatable categories page by page, then recipes page by page. Each stage
 * starts the next only on success, by posting it to the main looper; any failure reports
 * invokeOnFailure for the operation and ends the chain. Progress for each response goes out
 * through invokeOnProgressChange, and invokeOnFinish is called only after the last recipe page.
 */
package net.soldevo.common;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.ListenerService;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.soldevo.controller.EatableCategoryController;
import net.soldevo.controller.FoodEatableCategoryController;
import net.soldevo.controller.RecipeController;
import net.soldevo.entity.FoodEatableCategory;
import net.soldevo.entity.Recipe;

/**
 * Syncs eatable categories, then food eatable categories page by page, then recipes page by page.
 * Listeners hear the progress, and finish after the last recipe page.
 */
public class RecipeSyncService extends ListenerService
{
    /**
     * A page holding exactly this many items means another request follows; any smaller page ends
     * its stage.
     */
    private static final int FETCH_PAGE_SIZE = 200;
    public static final String TAG = "RecipeSyncService";
    public static final String OPERATION_KEY = "OPERATION_KEY";
    //..............................................................................................
    public RecipeSyncService() {
        this.serviceName = TAG;
    }
    //..............................................................................................
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so work only begins through onStartCommand.
        return null;
    }
    //..............................................................................................
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra leaves the key at 0, and the job still runs under that
        // key.
        long operationKey = 0;
        if (intent != null) {
            operationKey = intent.getLongExtra(OPERATION_KEY, 0);
        }
        // The 3 matches the three stages; when addJob returns false nothing is requested.
        if (addJob(operationKey,3)) {
            syncEatableCategory(operationKey);
        }
        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }
    //..............................................................................................
    private void syncEatableCategory(final long operationKey)
    {
        new EatableCategoryController(this).webSync(new StringHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // One request holds every category, so it counts as a whole part.
                invokeOnProgressChange(operationKey, 1, 1);
                // The next stage starts from a new main-looper message, not inside this response
                // callback.
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        syncFoodEatableCategory(operationKey, 0);
                    }
                };
                mainHandler.post(myRunnable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // Returning here without posting anything is what stops the later stages.
                RecipeSyncService.this.invokeOnFailure(operationKey,statusCode,response,throwable);
            }
        });
    }
    //..............................................................................................
    private void syncFoodEatableCategory(final long operationKey, final int loopCounter)
    {
        // loopCounter is not passed to webSync; it only adds to the reported total and counts the
        // repeats.
        new FoodEatableCategoryController(this).webSync(FETCH_PAGE_SIZE, new PaginationHttpResponseHandler<FoodEatableCategory>(FoodEatableCategory.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, final List<FoodEatableCategory> lstT) {
                // Example: on the second call (loopCounter 1) a page of 50 items with totalCount
                // 250 reports 50 and 250 + 200 = 450.
                invokeOnProgressChange(operationKey, lstT.size(), totalCount + (loopCounter * FETCH_PAGE_SIZE));
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // When the item count is an exact multiple of 200, one more request is
                        // made and its shorter (possibly empty) page ends the stage.
                        if (lstT.size() == FETCH_PAGE_SIZE) {
                            syncFoodEatableCategory(operationKey, loopCounter + 1);
                        } else {
                            syncRecipe(operationKey, 0);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                RecipeSyncService.this.invokeOnFailure(operationKey,statusCode,response,throwable);
            }
        });
    }
    //..............................................................................................
    private void syncRecipe(final long operationKey, final int loopCounter)
    {
        // Same paging as the food eatable categories, except the final page ends the whole
        // operation.
        new RecipeController(this).webSync(FETCH_PAGE_SIZE, new PaginationHttpResponseHandler<Recipe>(Recipe.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer pageSize, Integer pageNo, Integer totalCount, final List<Recipe> lstT) {
                // Same progress arithmetic as the food eatable category stage, e.g. loopCounter 2
                // adds 400 to totalCount.
                invokeOnProgressChange(operationKey, lstT.size(), totalCount + (loopCounter * FETCH_PAGE_SIZE));
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (lstT.size() == FETCH_PAGE_SIZE) {
                            syncRecipe(operationKey, loopCounter + 1);
                        } else {
                            // Finish is reported only here, after a recipe page smaller than
                            // FETCH_PAGE_SIZE.
                            RecipeSyncService.this.invokeOnFinish(operationKey);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                // A failure on any recipe page, including a later one, ends the operation without
                // invokeOnFinish.
                RecipeSyncService.this.invokeOnFailure(operationKey,statusCode,response,throwable);
            }
        });
    }
    //..............................................................................................
}
