/*
 * Lists bookmarked places in a RecyclerView. onCreateView inflates the layout, and initLocalData
 * then starts one local SQLite read through PlaceController that filters place ids by a subquery
 * on the bookmark table. The handler shows the host's loading indicator while the read runs and
 * fills the list when rows arrive. The host activity must be a DrawerActivity, because the handler
 * casts fragmentActivity to one.
 */
package net.soldevo.ui.bookmark;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.helper.Log;
import com.garsarel.ui.BaseFragment;

import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PlaceController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Place;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlaceAdapter;

/*
Query bookmark table to find all that are place, then query to place table for details
 */
public class BookmarkPlaceListFragment extends BaseFragment {

    AppListLayoutBinding appListLayoutBinding;

    PlaceAdapter adapter;

    @Override
    public void setupUI() {
        super.setupUI();
        // Turns off the swipe container, so no pull gesture asks for a reload; the list is filled
        // once from initLocalData.
        appListLayoutBinding.swipeView.setEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appListLayoutBinding = DataBindingUtil.inflate(
                inflater,R.layout.app_list_layout, container, false);
        return appListLayoutBinding.getRoot();
    }

    @Override
    public void initLocalData() {
        super.initLocalData();

        retrieveBookmarkedPlace();
    }

    void retrieveBookmarkedPlace(){
        // The subquery keeps bookmark rows whose table_id equals this constant, which differs from
        // the one the recipe fragment uses, and returns their record_id values as place ids to
        // match against id.
        String where=" id in (select record_id from bookmark where table_id=10030006) ";
        new PlaceController(fragmentActivity).sqlite.readAll(null,where,null,null,null,null,"30",
                new GenericListSqliteResponseHandler<Place>(Place.class) {
                    @Override
                    public void onStart() {
                        ((DrawerActivity)fragmentActivity).showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(List<Place> lstT) {
                        try {
                            // An empty result shows the no-item text but still falls through, so
                            // the RecyclerView also gets an adapter over the empty list.
                            if(lstT.size()==0){
                                appListLayoutBinding.txtNoItem.setVisibility(View.VISIBLE);
                            }

                            // A new adapter is built for each result, and the previous one, if
                            // any, is replaced.
                            adapter = new PlaceAdapter(lstT, fragmentActivity);
                            appListLayoutBinding.rcv.setHasFixedSize(true);
                            appListLayoutBinding.rcv.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                            appListLayoutBinding.rcv.setAdapter(adapter);
                        } catch (Exception ex) {
                            Log.e(ex);
                        }
                    }
                    // Hides the progress that onStart showed, after both success and failure.
                    @Override
                    public void onFinish() {
                        ((DrawerActivity)fragmentActivity).hideLoadingProgress();
                    }
                });
    }

}
