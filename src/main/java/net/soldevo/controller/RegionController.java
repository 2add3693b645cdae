/*
 * Keeps the local region table in step with the server and serves a city's regions as selector
 * items. webSync sends the region holding the newest local update_date to the server and stores
 * the returned regions. It signals success with an empty body only after the insert; start,
 * failure and finish go straight to the caller.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.entity.Region;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;

public class RegionController extends AppController<Region> {
    public static final String webActionCheckUpdate = "json-check-update";

    /**
     * City id that callers can pass to getByCity.
     */
    public static final long CITY_ID_TEHRAN = 2042L;

    public RegionController(Context context) {
        super(Region.class, context);
        web.controllerName = "region";
    }

    public void webSync(final StringHttpResponseHandler responseHandler) {

        // Only the largest stored update_date is read; the resulting region is sent as the read
        // criteria.
        Region region = this.sqlite.readSingle(new String[]{"Max(update_date) as update_date"},
                null, null, null, null, null, null);

        this.web.readAll(region, null,
                new GenericListHttpResponseHandler<Region>(Region.class) {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, List<Region> response) {

                        // Success reaches the caller only after the insert completes, with an
                        // empty string as the body.
                        sqlite.createAll(response, new GenericListSqliteResponseHandler<Long>(Long.class) {
                            @Override
                            public void onSuccess(List<Long> lstT) {
                                Log.i(lstT.size() + " new region added.");
                                responseHandler.invokeOnSuccess(statusCode, headers, "");
                            }
                        });
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
                    }

                    @Override
                    public void onStart() {
                        responseHandler.invokeOnStart();
                    }

                    @Override
                    public void onFinish() {
                        responseHandler.invokeOnFinish();
                    }
                });
    }

    public List<Region> getByCity(long cityId) {
        // All regions of one city, sorted by name, with no limit.
        return this.sqlite.readAll("city_id=?", new String[]{String.valueOf(cityId)}, "name", null);
    }

    /**
     * One selector item per region, carrying its id and name, in input order.
     */
    public ArrayList<LinearSelectorItem> convertToLinearSelectorItem(List<Region> lstRegion) {
        ArrayList<LinearSelectorItem> selectorItems = new ArrayList<>();
        for (Region region : lstRegion) {
            LinearSelectorItem selectorItem = new LinearSelectorItem(region.id, region.name);
            selectorItems.add(selectorItem);
        }

        return selectorItems;
    }
}
