/*
 * Pulls new food-eatable-category rows from the server into local SQLite. webSync puts the local
 * maximum update_date and maximum id into a probe entity and sends it, with a fixed flavor
 * parameter, to the json-sync action for page 1 of itemCount rows. Returned rows are inserted
 * locally, and only after that insert reports success is the caller's handler given the page.
 * Server failures go straight to the caller's failure callback.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import net.soldevo.entity.FoodEatableCategory;

public class FoodEatableCategoryController extends AppController<FoodEatableCategory> {

    public FoodEatableCategoryController(Context context) {
        super(FoodEatableCategory.class, context);

        // Requests made through web for this controller are addressed to this name.
        web.controllerName = "food-eatable-category";
    }


    public void webSync(int itemCount, final PaginationHttpResponseHandler<FoodEatableCategory> responseHandler) {
        FoodEatableCategory foodEatableCategory = new FoodEatableCategory();

        // Send the newest local update date and id so the server returns only newer rows
        foodEatableCategory.update_date = sqlite.readSingle(new String[]{"Max(update_date) as update_date"}, null, null, null, null, null, null).update_date;
        // These are two separate aggregate queries, so the date and the id may come from different
        // rows.
        foodEatableCategory.id = sqlite.readSingle(new String[]{"Max(id) as id"}, null, null, null, null, null, null).id;

        HashMap<String, Object> extraParam = new HashMap<String, Object>();
        extraParam.put("flavor", "cafebazaar");

        // Only page 1 is asked for, with itemCount rows per page. Paging details come back as
        // pageSize, pageNo and totalCount and are passed to the caller unchanged.
        web.search(foodEatableCategory, extraParam, webActionSync, 1, itemCount, new PaginationHttpResponseHandler<FoodEatableCategory>(FoodEatableCategory.class) {
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final Integer pageSize, final Integer pageNo, final Integer totalCount, final List<FoodEatableCategory> lstFoodEatableCategory) {
                sqlite.createAll(lstFoodEatableCategory, new GenericListSqliteResponseHandler<Long>(Long.class) {

                    @Override
                    public void onSuccess(List<Long> lstT) {
                        Log.i(lstT.size() + " new FoodEatableCategory added.");
                        // The caller hears of success only once the rows are stored. If createAll
                        // never calls onSuccess, the caller's handler is never invoked, because
                        // only onSuccess is overridden here.
                        responseHandler.invokeOnSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstFoodEatableCategory);
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }
        });
    }


    public static final String webActionSync = "json-sync";
}
