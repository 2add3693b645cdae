/*
 * Shows a single post by id in a one-row list. Loading is chained: RetrievePost fetches the post,
 * and on success RetrieveUser fetches its author. Only then is a PostAdapter in single-post mode
 * created with that user and the one post. The loading overlay shown when the post request starts
 * stays up across both requests. Either failure stops it and offers a retry popup that repeats
 * only the failed step. RetrievePost needs postId set by initExtra first.
 */
package net.soldevo.ui.post;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garsarel.handler.GenericHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Collections;

import net.soldevo.R;
import net.soldevo.controller.PostController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Post;
import net.soldevo.entity.User;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.drawer.DrawerActivity;

public class UserPostActivity extends DrawerActivity {
    public static final String EXTRA_KEY_POST_ID = "POST_ID";
    AppListLayoutBinding activityBinding;
    Long postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.app_list_layout, null, false);
        setContentView(activityBinding.getRoot());
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // A single post row is shown, and pull-to-refresh is disabled below, so the list is never
        // refreshed by swiping.
        activityBinding.rcv.setHasFixedSize(true);
        activityBinding.rcv.setLayoutManager(new LinearLayoutManager(this));
        activityBinding.swipeView.setEnabled(false);
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        // Bundle.getLong returns 0 when the key is missing, so postId is never null here.
        postId = extras.getLong(EXTRA_KEY_POST_ID);
    }

    @Override
    public void setupUI() {
        super.setupUI();
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        RetrievePost();
    }

    public void RetrieveUser(final Post post) {
        new UserController(this).readById(isConnectToNetwork(), post.user_id, new GenericHttpResponseHandler<User>(User.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, User user) {
                // The adapter is created only now because it needs the author fetched by this
                // request.
                hideFullLoadingProgress();
                PostAdapter postAdapter = new PostAdapter(UserPostActivity.this, user, PostAdapter.MODE_SINGLE_POST);
                activityBinding.rcv.setAdapter(postAdapter);
                // The list holds exactly this one post.
                postAdapter.addItemRange(Collections.singletonList(post));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Retry repeats only the user request with the post already fetched; the post is
                // not read again.
                stopFullLoadingProgress();
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(UserPostActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetrieveUser(post);
                    }
                };
                failurePopup.show();
            }
        });
    }

    public void RetrievePost() {
        new PostController(this).web.readById(postId, new GenericHttpResponseHandler<Post>(Post.class) {
            @Override
            public void onStart() {
                // Kept visible through the following user request and hidden only when that
                // request succeeds.
                showFullLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, Post post) {
                // The post's user_id drives the second request.
                RetrieveUser(post);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                stopFullLoadingProgress();
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(UserPostActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RetrievePost();
                    }
                };
                failurePopup.show();
            }
        });
    }
}
