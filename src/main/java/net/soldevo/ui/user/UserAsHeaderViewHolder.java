/*
 * Shows one user's photo, name and follow counts as a list header. It adds an edit, follow or
 * unfollow button depending on whether the user is the signed-in one and on the follow status.
 * bindUserAsHeader resets every view and button for the given user on each call and then installs
 * fresh click listeners. Follow and unfollow go to the server through FollowController: the button
 * is hidden while the request runs and shown again if it fails. Success is recorded in
 * followDoneUserId, and the request callbacks cast the context to DrawerActivity to show and hide
 * the loading indicator.
 */
package net.soldevo.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.FollowController;
import net.soldevo.entity.Follow;
import net.soldevo.entity.User;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.glide.CircularImageView;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.post.PostAdapter;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;

public class UserAsHeaderViewHolder extends RecyclerView.ViewHolder {

    CircularImageView imgUserPhoto;
    AppTextView txtUserName;
    AppTextView txtFollowerCount;
    AppTextView txtFollowingCount;
    Button btnEditUser;
    Button btnFollowUser;
    Button btnUnFollowUser;

    Context context;
    /**
     * Compared with PostAdapter.MODE_SINGLE_USER to decide whether tapping the photo or name opens
     * the user's post list.
     */
    int mode;
    /** The user whose follow or unfollow request succeeded on this holder, if any. */
    Long followDoneUserId;

    public UserAsHeaderViewHolder(Context context, View convertView, int mode) {
        super(convertView);
        this.context = context;
        this.mode = mode;

        imgUserPhoto = (CircularImageView) convertView.findViewById(R.id.imgUserPhoto);
        txtUserName = (AppTextView) convertView.findViewById(R.id.txtUserName);
        txtFollowerCount = (AppTextView) convertView.findViewById(R.id.txtFollowerCount);
        txtFollowingCount = (AppTextView) convertView.findViewById(R.id.txtFollowingCount);
        btnEditUser = (Button) convertView.findViewById(R.id.btnEditUser);
        btnFollowUser = (Button) convertView.findViewById(R.id.btnFollowUser);
        btnUnFollowUser = (Button) convertView.findViewById(R.id.btnUnFollowUser);
    }

    public void bindUserAsHeader(final User user) {
        OnClickListener goToProfileClick = null;
        // In single-user mode the click does nothing, but a listener is still set rather than
        // null.
        if (mode == PostAdapter.MODE_SINGLE_USER) {
            goToProfileClick = new OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            };
        } else {
            goToProfileClick = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the post list for this user, passing the list mode and the user id as
                    // extras.
                    Intent userProfileIntent = new Intent(context, UserPostListActivity.class);
                    userProfileIntent.putExtra("LIST_MODE",
                        UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                    userProfileIntent.putExtra("USER_ID", user.id);
                    context.startActivity(userProfileIntent);
                }
            };
        }

        imgUserPhoto.loadUrl(user.photo_url);
        imgUserPhoto.setOnClickListener(goToProfileClick);

        txtUserName.setText(user.full_name);
        txtUserName.setOnClickListener(goToProfileClick);
        // The selected state lets a marquee text scroll
        txtUserName.setSelected(true);

        // A missing count is written back as 0 into the User object itself, so later reads of that
        // object also see 0.
        if (user.follower_count == null) {
            user.follower_count = 0;
        }
        txtFollowerCount.setText(user.follower_count.toString());
        if (user.following_count == null) {
            user.following_count = 0;
        }
        txtFollowingCount.setText(user.following_count.toString());

        // All three buttons are hidden, and follow enabled, first so a recycled holder doesn't keep
        // the previous user's button.
        btnEditUser.setVisibility(View.GONE);
        btnFollowUser.setVisibility(View.GONE);
        btnFollowUser.setEnabled(true);
        btnUnFollowUser.setVisibility(View.GONE);
        // Once a follow or unfollow request for a user succeeds on this holder, later binds of
        // that user show neither follow button.
        if (!user.id.equals(followDoneUserId)) {
            // The signed-in user's own header shows edit; the status checks below apply only to
            // other users.
            if (user.id.equals(App.userPreference.id)) {
                btnEditUser.setVisibility(View.VISIBLE);
            } else if (user.am_i_follow == null || user.am_i_follow.intValue() == FollowController.FOLLOW_REQUEST_STATUS_CANCELED) {
                btnFollowUser.setVisibility(View.VISIBLE);
            } else if (user.am_i_follow.intValue() == FollowController.FOLLOW_REQUEST_STATUS_NEW
                            || user.am_i_follow.intValue() == FollowController.FOLLOW_REQUEST_STATUS_REJECTED) {
                // A pending or rejected request shows follow disabled, so the user cannot send
                // another request.
                btnFollowUser.setVisibility(View.VISIBLE);
                btnFollowUser.setEnabled(false);
            } else if (user.am_i_follow.intValue() == FollowController.FOLLOW_REQUEST_STATUS_ACCEPTED) {
                // An accepted request offers unfollow. Any other status value leaves all three
                // buttons hidden.
                btnUnFollowUser.setVisibility(View.VISIBLE);
            }
        }

        // Listeners are set on every bind, whether or not the button is visible, and replace those
        // left from the previous user.
        onBtnEditUserClick(btnEditUser);
        onBtnFollowUserClick(btnFollowUser, user);
        onBtnUnFollowUserClick(btnUnFollowUser, user);
    }

    public void onBtnEditUserClick(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserProfileEditActivity.class);
                context.startActivity(intent);
            }
        });
    }

    public void onBtnFollowUserClick(final View view, final User user) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is hidden at once, so a second tap can't send another request; a
                // failure shows it again.
                view.setVisibility(View.GONE);
                List<User> lstUser = new ArrayList<User>();
                lstUser.add(user);

                // This user is sent to webCreateForUser as a one-item list.
                new FollowController(context).webCreateForUser(lstUser, new JsonResultHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        ((DrawerActivity) context).showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                        // Keeps the button hidden on later binds of this user.
                        followDoneUserId = user.id;
                        // After success the follow button stays hidden, and only the toast
                        // confirms the request.
                        Toast.makeText(context, R.string.your_request_sent, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        ((DrawerActivity) context).hideLoadingProgress();
                    }
                });
            }
        });
    }

    public void onBtnUnFollowUserClick(final View view, final User user) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unfollow asks for confirmation first; nothing is sent if the user taps no.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                // Setting Dialog Title
                alertDialog.setTitle(R.string.unfollow);

                // Setting Dialog Message
                alertDialog.setMessage(R.string.are_you_sure);

                // On pressing yes button
                alertDialog.setPositiveButton(context.getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The button is hidden only after confirmation and is shown again if
                            // the request fails.
                            view.setVisibility(View.GONE);

                            // The Follow carries the followed user's id as record_id for the
                            // json-cancel-following action.
                            Follow follow = new Follow();
                            follow.record_id = user.id;
                            new FollowController(context).web.readJsonResult(follow, null,
                                "json-cancel-following", new JsonResultHttpResponseHandler() {
                                    @Override
                                    public void onStart() {
                                        ((DrawerActivity) context).showLoadingProgress();
                                    }

                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                        // Sets the same marker as a follow, so a later bind of
                                        // this user shows neither follow nor unfollow. No toast
                                        // appears here.
                                        followDoneUserId = user.id;
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                                              Throwable throwable) {
                                        view.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onFinish() {
                                        ((DrawerActivity) context).hideLoadingProgress();
                                    }
                                });
                        }
                    });

                // on pressing cancel button
                alertDialog.setNegativeButton(context.getResources().getString(R.string.no),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel closes the dialog and leaves the button as it is.
                            dialog.cancel();
                        }
                    });

                // Showing Alert Message
                alertDialog.show();
            }
        });
    }
}
