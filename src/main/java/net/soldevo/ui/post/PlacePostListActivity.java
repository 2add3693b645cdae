/*
 * Shows the posts of one place as a list that loads another batch whenever the user scrolls to its
 * end. initExtra reads the place id, initUI builds the layout manager and adapter, and setupUI
 * attaches both to the RecyclerView together with an endless-scroll listener. initWebData and
 * every scroll-triggered load go through RetrievePost, which anchors each request on the
 * insert_date of the last post already in the adapter. initUI has to run before setupUI and
 * RetrievePost, because both use the layout manager and adapter it creates.
 */
package net.soldevo.ui.post;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garsarel.handler.GenericListHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PostController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Post;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.EndlessRecyclerScrollListener;
import net.soldevo.ui.drawer.DrawerActivity;

public class PlacePostListActivity extends DrawerActivity {

    /**
     * Key under which the place id is passed in; PlacePostSampleFragment uses it when it launches
     * this activity.
     */
    public static final String EXTRA_KEY_PLACE_ID = "PLACE_ID";

    AppListLayoutBinding appListLayoutBinding;
    LinearLayoutManager lytRecyclerPost;
    PostAdapter postAdapter;
    Long placeId;
    /**
     * Keeps at most one request in flight: RetrievePost sets it before sending and the handler's
     * onFinish clears it.
     */
    boolean isRunningRetrievePost = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then installed as the whole content view.
        appListLayoutBinding = DataBindingUtil.inflate(getLayoutInflater()
                , R.layout.app_list_layout, null, false);
        setContentView(appListLayoutBinding.getRoot());
    }


    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);

        // Bundle.getLong returns 0 when the key is absent, so a missing extra becomes place id 0
        // rather than null.
        placeId = extras.getLong(EXTRA_KEY_PLACE_ID);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        lytRecyclerPost = new LinearLayoutManager(this);
        // No header user is passed, so the adapter shows no header row and every row is a post.
        postAdapter = new PostAdapter(this, PostAdapter.MODE_MULTIPLE_USER);
        appListLayoutBinding.rcv.setAdapter(postAdapter);
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);

        RetrievePost();
    }

    @Override
    public void setupUI() {
        super.setupUI();

        // Pull-to-refresh is off, so new requests come only from scrolling, from initWebData or
        // from the retry popup.
        appListLayoutBinding.swipeView.setEnabled(false);
        appListLayoutBinding.rcv.setHasFixedSize(true);
        appListLayoutBinding.rcv.setLayoutManager(lytRecyclerPost);
        // current_page is ignored; paging relies only on the max_date taken from the adapter's
        // last post.
        appListLayoutBinding.rcv.addOnScrollListener(new EndlessRecyclerScrollListener(lytRecyclerPost) {
            @Override
            public void onLoadMore(int current_page) {
                RetrievePost();
            }
        });
    }


    private void RetrievePost(){
        // A scroll event that arrives while a request is still running is dropped rather than
        // queued.
        if(!isRunningRetrievePost) {
            isRunningRetrievePost = true;

            HashMap extraParams = new HashMap();

            // The first load sends no max_date because the list is empty; with three posts loaded,
            // the insert_date of the post at index 2 is sent.
            if(postAdapter.lstPost.size() > 0)
                extraParams.put("max_date", postAdapter.getItem(postAdapter.lstPost.size()-1).insert_date);

            extraParams.put("id", placeId);

            PostController postController = new PostController(this);
            postController.web.readAll(null, extraParams, "json-read-by-place", new GenericListHttpResponseHandler<Post>(Post.class) {
                @Override
                public void onStart() {
                    showLoadingProgress();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                    // Each failure opens a new popup whose retry button calls RetrievePost again,
                    // and by then onFinish has already cleared the guard flag.
                    ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(PlacePostListActivity.this);
                    failurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RetrievePost();
                        }
                    };
                    failurePopup.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, List<Post> response) {
                    // Results are appended after the existing posts, which keeps the last item
                    // available as the next max_date.
                    postAdapter.addItemRange(response);
                }

                @Override
                public void onFinish() {
                    // Clearing the flag here covers both success and failure, so a failed request
                    // does not block later loads.
                    isRunningRetrievePost = false;
                    hideLoadingProgress();
                }
            });
        }
    }


}
