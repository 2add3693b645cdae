/*
 * Syncs food categories from the server into the local database and turns them into UI list items.
 * webSync asks for categories changed after the newest local update date and stores the response.
 * It reports success to the caller only after the local insert completes. The converters map
 * categories either to showcase items or to a flat list of parent headers followed by their
 * children.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.StringHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.common.market.MarketHelper;
import net.soldevo.entity.EatableCategory;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.component.showcase.ShowcaseItem;

public class EatableCategoryController extends AppController<EatableCategory> {

    public EatableCategoryController(Context context) {
        super(EatableCategory.class,context);
        this.web.controllerName = "eatable-category";
    }

    public void webSync(final StringHttpResponseHandler responseHandler) {
        // Only the maximum update_date is selected, so the returned entity carries just that value
        // and serves as the request filter.
        EatableCategory addingParamToRequest = sqlite.readSingle(new String[]{"Max(update_date) as update_date"}, null, null, null, null, null, null);
        //web call and insert to local db
        final HashMap extraParam = new HashMap();
        // The flavor constant from MarketHelper is sent with every sync request.
        extraParam.put("flavor",MarketHelper.FLAVOR_CAFEBAZAAR);
        web.readAll(addingParamToRequest, extraParam, new GenericListHttpResponseHandler<EatableCategory>(EatableCategory.class) {
            // Success is forwarded only after the insert finishes, with an empty body since the
            // data now lives in the local table.
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, List<EatableCategory> response) {
                //fill local cache
                sqlite.createAll(response, new GenericListSqliteResponseHandler<Long>(Long.class) {
                    @Override
                    public void onSuccess(List<Long> lstT) {
                        //already filled here
                        responseHandler.invokeOnSuccess(statusCode, headers, "");
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                responseHandler.invokeOnFailure(statusCode, headers, responseBody, error);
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




    /**
     * Copies the id, the name as title and the cover url as photo url; an empty input gives an
     * empty list.
     */
    public static List<ShowcaseItem> convertToShowcaseItem(List<EatableCategory> lst) {
        List<ShowcaseItem> lstShowcaseItem = new ArrayList<>();
        for (EatableCategory eatableCategory : lst) {
            ShowcaseItem showcaseItem = new ShowcaseItem();
            showcaseItem.id = eatableCategory.id;
            showcaseItem.title = eatableCategory.name;
            showcaseItem.photoUrl = eatableCategory.cover_url;
            lstShowcaseItem.add(showcaseItem);
        }
        return lstShowcaseItem;
    }

    public ArrayList<LinearSelectorItem> convertToLinearSelectorItem() {
        ArrayList<LinearSelectorItem> lstItem = new ArrayList<>();
        // Reads the top-level categories first, then runs one query per parent for its children.
        List<EatableCategory> parentCategories = sqlite.readAll("parent_id is null", null, null, null);


        for (EatableCategory parent : parentCategories) {
            List<EatableCategory> childCategories =
                    sqlite.readAll("parent_id=?", new String[]{parent.id.toString()}, null, null);
            // Parents without children are left out; for example parent A with children B and C
            // plus a childless D gives [A as header, B, C].
            if (childCategories.size() != 0) {
                LinearSelectorItem itemParent = new LinearSelectorItem();
                itemParent.id = parent.id;
                itemParent.title = parent.name;
                itemParent.isHeader = true;
                lstItem.add(itemParent);
                for (EatableCategory child : childCategories) {
                    LinearSelectorItem itemChild = new LinearSelectorItem();
                    itemChild.id = child.id;
                    itemChild.title = child.name;
                    lstItem.add(itemChild);
                }
            }
        }


        return lstItem;
    }
}
