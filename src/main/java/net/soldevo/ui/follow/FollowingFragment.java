/*
 * Loads the follow records for the current user through FollowController and shows the accepted
 * ones as a list of users in a RecyclerView. The binding must be inflated in onCreateView before
 * initUI, setupUI and initWebData use binding.rcv and binding.swipeView. Each successful read
 * builds a new user list and a new UserAdapter, whose click handler opens a user's posts or
 * removes the row after a confirmed unfollow request. Loading progress is shown and hidden on the
 * host DrawerActivity around the read, and a failed read offers a retry popup that runs
 * initWebData again.
 */
package net.soldevo.ui.follow;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.ui.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.FollowController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Follow;
import net.soldevo.entity.User;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.user.UserAdapter;
import net.soldevo.ui.user.UserViewHolderEventHandler;

public class FollowingFragment extends BaseFragment {
    /**
     * Replaced on every successful read; the unfollow callbacks remove rows through whichever
     * adapter is current.
     */
    UserAdapter adapter;
    /**
     * Assigned in onCreateView; every other method dereferences it, so they depend on onCreateView
     * having run first.
     */
    AppListLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.app_list_layout, container, false);
        return binding.getRoot();
    }


    @Override
    public void initUI(Bundle savedInstanceState, View fragmentView) {
        super.initUI(savedInstanceState, fragmentView);
        // Fixed size tells RecyclerView that adding or removing items does not change its own
        // dimensions, so a removed row needs no re-measure of the whole list.
        binding.rcv.setHasFixedSize(true);
        binding.rcv.setLayoutManager(new LinearLayoutManager(fragmentActivity));

    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Pull-to-refresh is turned off, so the list is loaded only through initWebData, for
        // example from the retry popup.
        binding.swipeView.setEnabled(false);

    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        // onStart and onFinish show and hide progress on the host, which must be a DrawerActivity
        // or the cast fails; onFinish runs after both success and failure.
        new FollowController(getActivity(), FollowController.MODE_USER_I_FOLLOW).webRead(new GenericListHttpResponseHandler<Follow>(Follow.class) {
            @Override
            public void onStart() {
                ((DrawerActivity) fragmentActivity).showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, List<Follow> response) {
                // A fresh list per response means a retry replaces the rows instead of appending
                // to them.
                List<User> lstUser = new ArrayList<>();
                for (Follow follow : response) {
                    // Only accepted follows become rows; for example three records with one
                    // accepted and two of another status give a single row.
                    switch (follow.accept_type) {
                        case FollowController.FOLLOW_REQUEST_STATUS_ACCEPTED:
                            User user = follow.userIFollow;
                            lstUser.add(user);
                            break;
                    }
                }
                // The anonymous handler captures lstUser and adapter, so an unfollow later finds
                // the user's index in this same list.
                adapter = new UserAdapter(lstUser, fragmentActivity, new UserViewHolderEventHandler() {
                    @Override
                    public void onItemClick(View view, final User user, final int position) {
                        super.onItemClick(view, user, position);
                        Intent userProfileIntent = new Intent(fragmentActivity, UserPostListActivity.class);
                        // Opens the post list in single-user mode for the tapped user's id.
                        userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                        userProfileIntent.putExtra("USER_ID", user.id);
                        fragmentActivity.startActivity(userProfileIntent);
                    }

                    @Override
                    public void onImgUserPhotoClick(View view, User user, int position) {
                        // A tap on the photo does exactly what a tap on the row does.
                        onItemClick(view, user, position);
                    }

                    @Override
                    public boolean isBtnUnFollowVisible(User item) {
                        // Every row is a followed user, so each one offers unfollow.
                        return true;
                    }

                    @Override
                    public void onBtnUnFollowClick(final View btnUnFollow, final User user, final int position) {
                        super.onBtnUnFollowClick(btnUnFollow, user, position);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        alertDialog.setTitle(R.string.unfollow);
                        alertDialog.setMessage(R.string.are_you_sure);
                        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Hiding the button before the request keeps it from being tapped
                                // again while the request runs; onFailure shows it again.
                                btnUnFollow.setVisibility(View.INVISIBLE);
                                Follow follow = new Follow();
                                // Only record_id is set on the Follow, carrying the followed
                                // user's id to json-cancel-following.
                                follow.record_id = user.id;
                                new FollowController(getActivity()).web.readJsonResult(follow, null, "json-cancel-following", new JsonResultHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                        // The row is removed only when the status equals
                                        // Config.web_response_ok, at the user's place in the list
                                        // now; any other status fails like the request.
                                        if (jsonResult.status.equals(Config.web_response_ok)) {
                                            adapter.removeItem(lstUser.indexOf(user));
                                        } else {
                                            onFailure(statusCode, headers, jsonResult.status, new Throwable(jsonResult.status));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        btnUnFollow.setVisibility(View.VISIBLE);
                                        Toast.makeText(getActivity(), R.string.web_request_fail, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling sends nothing, so the button and row stay as they
                                // were.
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    }
                });
                binding.rcv.setAdapter(adapter);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(getActivity());
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry repeats the whole read with the current connectivity state,
                        // rebuilding the list and adapter if it succeeds.
                        initWebData(isConnectToNetwork());
                    }
                };
                failurePopup.show();
            }


            @Override
            public void onFinish() {
                ((DrawerActivity) fragmentActivity).hideLoadingProgress();
            }


        });
    }
}
