/*
 * Keeps a local SQLite table of place specification rows in step with a web endpoint and turns
 * feature specifications into option-grid items. webSync reads the largest update_date and largest
 * id held locally and sends them with city and flavor filters to the sync action. For a non-empty
 * reply it deletes older local rows of the places in that reply, inserts the reply, and only then
 * calls the caller's success handler. getByPlaceId reads rows locally, and getSpecificationForGrid
 * loads feature specifications through another controller and maps each to a grid item whose icons
 * depend on its id.
 */
package net.soldevo.controller;

import android.content.Context;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PaginationHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.R;
import net.soldevo.entity.PlaceSpecification;
import net.soldevo.entity.Specification;
import net.soldevo.ui.component.optiongrid.OptionGridItem;

public class PlaceSpecificationController extends AppController<PlaceSpecification> {

    public PlaceSpecificationController(Context context) {
        super(PlaceSpecification.class, context);
        // Routes this controller's web requests to the place-specification endpoint; it is set in
        // the constructor so it is in place before webSync runs.
        web.controllerName = "place-specification";
    }

    public static final String webActionSync = "json-sync";

    public void webSync(int pageSize, long cityId, final PaginationHttpResponseHandler<PlaceSpecification> responseHandler) {
        //read last update_date
        PlaceSpecification last_placeSpecification = sqlite.readSingle(new String[]{"Max(update_date) as update_date"}, null, null, null, null, null, null);
        // The search filter is an entity carrying the local high-water marks: the largest
        // update_date, and the largest id from a second aggregate query on the next lines.
        final PlaceSpecification placeSpecification = new PlaceSpecification();
        placeSpecification.update_date = last_placeSpecification.update_date;
        placeSpecification.id = sqlite.readSingle(new String[]{"Max(id) as id"}, null, null, null, null, null, null).id;
        HashMap<String, Object> extra_query_params = new HashMap<String, Object>();
        extra_query_params.put("city_id", cityId);
        extra_query_params.put("flavor","cafebazaar");
        // Requests only page 1 with the caller's page size; no further pages are fetched here.
        this.web.search(placeSpecification, extra_query_params, webActionSync, 1, pageSize, new PaginationHttpResponseHandler<PlaceSpecification>(PlaceSpecification.class) {
            @Override
            public void onSuccess(final int statusCode, final Header[] headers, final Integer pageSize, final Integer pageNo, final Integer totalCount, final List<PlaceSpecification> lstPlaceSpecification) {
                // An empty page skips the delete, because joining no ids leaves an empty string
                // and substring(0, -1) would throw.
                if (lstPlaceSpecification.size() > 0) {
                    // Collects each place id once, so rows for places 5, 5 and 9 yield the list 5,
                    // 9.
                    List<Long> lstPlaceId = new ArrayList<Long>();
                    for (PlaceSpecification place : lstPlaceSpecification) {
                        if (!lstPlaceId.contains(place.place_id))
                            lstPlaceId.add(place.place_id);
                    }
                    String strPlaceId = "";
                    for (Long placeId : lstPlaceId) {
                        strPlaceId += placeId + ",";
                    }
                    // Drops the trailing comma, turning "5,9," into "5,9". The delete then removes
                    // local rows of those places whose update_date is older than that of the first
                    // returned row; that one date is used as the cut-off for every place in the
                    // page.
                    strPlaceId=strPlaceId.substring(0,strPlaceId.length()-1);
                    //Remove Old Data For Place
                    sqlite.delete("place_id in (" + strPlaceId + ") AND update_date <?", new String[]{String.valueOf(lstPlaceSpecification.get(0).update_date)});
                }
                //Insert New Data To Local Table
                sqlite.createAll(lstPlaceSpecification, new GenericListSqliteResponseHandler<Long>(Long.class) {
                    // The caller's success handler runs only from this insert callback, so it sees
                    // the local table already updated, and it receives the server's paging values
                    // and rows as received.
                    @Override
                    public void onSuccess(List<Long> lstT) {
                        Log.i(lstT.size() + " new PlaceSpecification added.");
                        responseHandler.invokeOnSuccess(statusCode, headers, pageSize, pageNo, totalCount, lstPlaceSpecification);
                    }
                });
            }

            @Override
            public void onFailure(final int statusCode, final Header[] headers, final String responseString, final Throwable throwable) {
                // Failures are passed through unchanged; nothing is deleted or inserted locally.
                responseHandler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }
        });
    }


    /**
     * Reads only the local table, with no ordering, so rows come back in whatever order SQLite
     * returns them.
     */
    public List<PlaceSpecification> getByPlaceId(long place_id) {
        return sqlite.readAll("place_id=?", new String[]{String.valueOf(place_id)}, null, null);
    }


    //********** Specifications ***********
    public final static Long FEATURE_LIVE_MUSIC = 28L, FEATURE_WIRELESS = 29L, FEATURE_KID_PLACE = 30L, FEATURE_DELIVERY = 31L, FEATURE_POS = 32L, FEATURE_PARKING = 37L,
            FEATURE_RESERVATION = 38L, FEATURE_MEETING = 39L, FEATURE_OPEN_SPACE = 40L, FEATURE_FAMILY_PLACE = 43L,
            FEATURE_SELF_SERVICE = 46L, FEATURE_BREAKFAST = 47L;

    /**
     * Every item gets the same isActive flag. Each specification id must be non-null, since equals
     * is called on it. Ids not among the constants above get no icon ids set and keep the item's
     * defaults. For example, a specification with id 29 matches FEATURE_WIRELESS and gets the
     * wireless dark and gray icons.
     */
    public List<OptionGridItem> convertSpecificationToOptionGrid(List<Specification> lstSpecifications, boolean isActive) {
        List<OptionGridItem> lstOptionGridItems = new ArrayList<OptionGridItem>();
        for (Specification specification : lstSpecifications) {
            OptionGridItem optionGridItem = new OptionGridItem();
            optionGridItem.title = specification.name;
            optionGridItem.id = specification.id;
            optionGridItem.isActive = isActive;
            // equals compares the boxed Long values by value; == would compare references and
            // could miss matches.
            if (specification.id.equals(FEATURE_WIRELESS)) {
                optionGridItem.activeResId = R.mipmap.ic_wireless_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_wireless_gray;
            } else if (specification.id.equals(FEATURE_RESERVATION)) {
                optionGridItem.activeResId = R.mipmap.ic_reservation_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_reservation_gray;
            } else if (specification.id.equals(FEATURE_PARKING)) {
                optionGridItem.activeResId = R.mipmap.ic_parking_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_parking_gray;
            } else if (specification.id.equals(FEATURE_POS)) {
                optionGridItem.activeResId = R.mipmap.ic_pos_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_pos_gray;
            } else if (specification.id.equals(FEATURE_FAMILY_PLACE)) {
                optionGridItem.activeResId = R.mipmap.ic_family_place_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_family_place_gray;
            } else if (specification.id.equals(FEATURE_OPEN_SPACE)) {
                optionGridItem.activeResId = R.mipmap.ic_open_space_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_open_space_gray;
            } else if (specification.id.equals(FEATURE_KID_PLACE)) {
                optionGridItem.activeResId = R.mipmap.ic_kid_place_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_kid_place_gray;
            } else if (specification.id.equals(FEATURE_LIVE_MUSIC)) {
                optionGridItem.activeResId = R.mipmap.ic_music_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_music_gray;
            } else if (specification.id.equals(FEATURE_MEETING)) {
                optionGridItem.activeResId = R.mipmap.ic_meeting_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_meeting_gray;
            } else if (specification.id.equals(FEATURE_BREAKFAST)) {
                optionGridItem.activeResId = R.mipmap.ic_breakfasr_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_breakfasr_gray;
            } else if (specification.id.equals(FEATURE_SELF_SERVICE)) {
                optionGridItem.activeResId = R.mipmap.ic_selfservice_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_selfservice_gray;
            } else if (specification.id.equals(FEATURE_DELIVERY)) {
                optionGridItem.activeResId = R.mipmap.ic_delivery_dark;
                optionGridItem.inactiveResId = R.mipmap.ic_delivery_gray;
            }
            // Items are added in the input order, whether or not an icon was matched.
            lstOptionGridItems.add(optionGridItem);

        }
        return lstOptionGridItems;
    }

    /**
     * isActive is applied to every returned item through convertSpecificationToOptionGrid.
     */
    public List<OptionGridItem> getSpecificationForGrid(boolean isActive) {
        // Reads the GROUP_TYPE_FEATURE specifications from the local store on every call.
        List<Specification> lstSpecifications = (new SpecificationController(context)).getByGroupType(SpecificationController.GROUP_TYPE_FEATURE);
        return convertSpecificationToOptionGrid(lstSpecifications, isActive);
    }

}
