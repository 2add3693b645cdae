/*
 * Lists bookmarked recipes in a RecyclerView. It follows the same path as the place list:
 * onCreateView inflates the shared list layout, and initLocalData runs one SQLite read through
 * RecipeController. The handler shows and hides the host's loading indicator and builds a
 * RecipeAdapter over the rows. The host activity must be a DrawerActivity, because onStart and
 * onFinish cast fragmentActivity to one.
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
import net.soldevo.controller.RecipeController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Recipe;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.recipe.RecipeAdapter;

public class BookmarkRecipeListFragment extends BaseFragment {

    AppListLayoutBinding appListLayoutBinding;
    RecipeAdapter adapter;

    @Override
    public void setupUI() {
        super.setupUI();
        // Disables the swipe container, so the list isn't reloaded by a pull gesture and comes
        // only from initLocalData.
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
        retrieveBookmarked();
    }

    /*
    Query bookmark table to find all that are recipes, then query those recipes from recipe table
     */
    void retrieveBookmarked(){
        // Matches recipe ids against bookmark rows whose table_id equals this constant; the place
        // fragment uses a different constant on the same bookmark table.
        String where=" id in (select record_id from bookmark where table_id=10030008) ";
        new RecipeController(fragmentActivity).sqlite.readAll(null,where,null,null,null,null,"30",
                new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {
                    @Override
                    public void onStart() {
                        ((DrawerActivity)fragmentActivity).showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(List<Recipe> lstT) {
                        try {
                            // With no rows, the no-item text is made visible and an adapter over
                            // the empty list is still attached below.
                            if(lstT.size()==0){
                                appListLayoutBinding.txtNoItem.setVisibility(View.VISIBLE);
                            }

                            adapter = new RecipeAdapter(lstT, fragmentActivity);
                            appListLayoutBinding.rcv.setHasFixedSize(true);
                            appListLayoutBinding.rcv.setLayoutManager(new LinearLayoutManager(fragmentActivity));
                            // The layout manager and adapter are set inside the callback, so the
                            // RecyclerView has none until the read succeeds.
                            appListLayoutBinding.rcv.setAdapter(adapter);
                        } catch (Exception ex) {
                            // Errors while filling the list are logged only, leaving the list
                            // empty.
                            Log.e(ex);
                        }
                    }
                    @Override
                    public void onFinish() {
                        ((DrawerActivity)fragmentActivity).hideLoadingProgress();
                    }
                });
    }

}
