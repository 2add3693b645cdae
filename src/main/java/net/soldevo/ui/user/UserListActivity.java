/*
 * Lets the user pick people from their follow relations and returns the picks to the caller as an
 * activity result. When web data is initialised, it loads the follow list and flattens each
 * relation's users into one list. It then builds a UserAdapter whose checkbox callbacks feed the
 * adapter's selection, marks any users passed in as already selected, and only then attaches the
 * adapter. The search view filters that adapter as the text changes. finish returns RESULT_OK with
 * the selected users once the list has loaded, or RESULT_CANCELED before that.
 */
package net.soldevo.ui.user;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.garsarel.handler.GenericListHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.FollowController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Follow;
import net.soldevo.entity.User;
import net.soldevo.ui.AppToolbarActivity;
import net.soldevo.ui.component.ConnectionFailurePopup;

public class UserListActivity extends AppToolbarActivity {

    /**
     * Extra from the caller: an ArrayList of User parcelables to show as ticked when the list
     * loads.
     */
    public static final String EXTRA_KEY_ALREADY_SELECTED_ITEMS = "already_selected_items";

    /**
     * Result extra holding the picked users as a parcelable ArrayList.
     */
    public static final String RESULT_EXTRA_KEY_SELECTED_ITEMS = "selected_items";

    // data objects
    UserAdapter adapter;
    /**
     * The adapter field above stays null until the follow list loads; search and finish both check
     * for that.
     */
    AppListLayoutBinding binding;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_list_layout, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_linear_selector, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =(SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_action_search));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling, since
                // filtering already ran as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The list may not be loaded yet
                if (adapter != null) {
                    adapter.filter(newText);
                }
                // Jumps to the top after every text change, even before the list loads.
                binding.rcv.scrollToPosition(0);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_done) {
            // finish is overridden below to set the result.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // A null adapter means the list never loaded, so there is no selection to return.
        if (adapter != null) {
            List<User> selectedItems = adapter.getSelectedItems();
            Intent intent = new Intent();
            // The cast holds because getSelectedItems builds an ArrayList.
            intent.putParcelableArrayListExtra(RESULT_EXTRA_KEY_SELECTED_ITEMS, (ArrayList<User>)selectedItems);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        binding.rcv.setHasFixedSize(true);
        binding.rcv.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is turned off; the failure popup's retry is the way the list reloads.
        binding.swipeView.setEnabled(false);
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        // Kept for retrieveUser, which reads the pre-selected users when the list arrives, so the
        // extras must not be null by then.
        this.extras = extras;
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        // Loads whether or not isConnectToNetwork is true; a failed request shows the retry popup.
        retrieveUser();
    }

    @Override
    public void setupUI() {
        super.setupUI();
    }

    void retrieveUser() {
        new FollowController(this).webRead(new GenericListHttpResponseHandler<Follow>(Follow.class) {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, List<Follow> lstFollow) {
                List<User> lstUser = new ArrayList<User>();
                // Each relation adds its userIFollow and its userFollowMe when they are set.
                // Someone followed in both directions appears twice, and both rows share one
                // id-keyed tick state.
                for (Follow follow : lstFollow) {
                    if (follow.userIFollow != null) {
                        lstUser.add(follow.userIFollow);
                    }
                    if (follow.userFollowMe != null) {
                        lstUser.add(follow.userFollowMe);
                    }
                }
                adapter = new UserAdapter(lstUser, UserListActivity.this, new UserViewHolderEventHandler() {
                    @Override
                    public boolean isChkSelectVisible(User user) {
                        return true;
                    }

                    @Override
                    public void onItemClick(View view, User user, int position) {
                        // A row tap only toggles that row's checkbox.
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.chkSelect);
                        checkBox.toggle();
                    }

                    @Override
                    public void onChkSelectCheckedChanged(View view, boolean isChecked, User user, int position) {
                        if (isChecked) {
                            // The tick state is stored in the adapter's maps, not in the row, so
                            // it survives filtering and view recycling.
                            adapter.selectItems(user);
                        } else {
                            adapter.deselectItems(user.id);
                        }
                    }

                    @Override
                    public boolean isChkSelectChecked(User user) {
                        // Unboxes the stored flag; every loaded user has one from the constructor.
                        return adapter.checkStatus.get(user.id);
                    }
                });

                if (extras.containsKey(EXTRA_KEY_ALREADY_SELECTED_ITEMS)) {
                    ArrayList<User> lstAlreadySelectedUser = extras.getParcelableArrayList(EXTRA_KEY_ALREADY_SELECTED_ITEMS);
                    // These users are marked by id before the adapter is attached, so the first
                    // binds already show their ticks.
                    adapter.selectItems(lstAlreadySelectedUser);
                }

                binding.rcv.setAdapter(adapter);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure a popup is anchored on the list, and its retry repeats the whole
                // load.
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(UserListActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retrieveUser();
                    }
                };
                failurePopup.show(binding.rcv);
            }

            @Override
            public void onFinish() {
                hideLoadingProgress();
            }
        });
    }
}
