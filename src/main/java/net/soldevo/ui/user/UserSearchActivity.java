/*
 * Searches users by a query passed in the launching intent and lists the matches. The
 * DrawerActivity base drives the lifecycle hooks. initExtra stores the query, initUI prepares the
 * RecyclerView, and initWebData sends the search using that stored query. The returned list
 * becomes a UserAdapter whose clicks open UserPostListActivity for the chosen user, and an empty
 * result shows a "no items" label instead.
 */
package net.soldevo.ui.user;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.View;

import com.garsarel.handler.PaginationHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.R;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.UserSearchActivityBinding;
import net.soldevo.entity.User;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;

public class UserSearchActivity extends DrawerActivity {

    public static final String EXTRA_KEY_QUERY = "search_query";
    UserSearchActivityBinding binding;
    UserAdapter userAdapter;
    private List<User> lstUser = new ArrayList<>();
    /**
     * Starts empty. initExtra replaces it with the intent's value, which is null when the key is
     * missing.
     */
    String searchQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place during the base class's own
        // creation.
        requireInternetConnection = true;
        registeredOnly(this.getClass(), this.getIntent().getExtras());
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_search_activity, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // The list's size does not depend on its adapter's contents, so RecyclerView can skip
        // relayout of the list itself when items change.
        binding.rcvUser.setHasFixedSize(true);
        LayoutManager userLayoutManager = new LinearLayoutManager(this);
        binding.rcvUser.setLayoutManager(userLayoutManager);

    }

    @Override
    public void initExtra(Bundle extra) {
        super.initExtra(extra);

        searchQuery = extra.getString(EXTRA_KEY_QUERY);
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);

        // The same query is sent as both the firstname and lastname parameter.
        HashMap<String, String> extraParams = new HashMap<>();
        extraParams.put("firstname", searchQuery);
        extraParams.put("lastname", searchQuery);

        // Only the returned list is used. The page size and total counts passed to onSuccess are
        // ignored, and a failure shows nothing beyond the loading indicator closing.
        new UserController(UserSearchActivity.this).web.search(null, extraParams, null, null, new PaginationHttpResponseHandler<User>(User.class) {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, Integer page_size, Integer total_page, Integer total_data, List<User> response) {
                // The adapter is built before the emptiness check but attached only when there are
                // results. A null or empty list shows txtNoItem and leaves the RecyclerView
                // without an adapter.
                lstUser = response;
                userAdapter = new UserAdapter(lstUser, UserSearchActivity.this, new UserViewHolderEventHandler() {
                    @Override
                    public void onImgUserPhotoClick(View view, User item, int position) {
                        // A tap on the photo behaves exactly like a tap on the row.
                        onItemClick(view, item, position);
                    }

                    @Override
                    public void onItemClick(View view, User item, int position) {
                        // Opens the post list in one-user mode for the tapped user's id.
                        Intent userProfileIntent = new Intent(UserSearchActivity.this, UserPostListActivity.class);
                        userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                        userProfileIntent.putExtra("USER_ID", item.id);
                        startActivity(userProfileIntent);
                    }
                });

                if (lstUser == null || lstUser.size() == 0) {
                    binding.txtNoItem.setVisibility(View.VISIBLE);
                } else {
                    binding.txtNoItem.setVisibility(View.GONE);
                    binding.rcvUser.setAdapter(userAdapter);
                }
            }

            @Override
            public void onFinish() {
                hideLoadingProgress();
            }
        });
    }
}
