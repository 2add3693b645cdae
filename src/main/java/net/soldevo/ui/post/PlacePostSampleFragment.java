/*
 * Previews the first few posts of a place and offers a button that opens the full list. initExtra
 * reads the place id and how many posts to show (2 when not given), and initWebData asks the
 * server for a page of that size. Each returned post is inflated from post_list_item and bound by
 * its own PostViewHolder, then added directly to the llySamplePost container rather than shown
 * through an adapter. The read-all button is made visible only when the page comes back full, and
 * an optional InitDataListener receives the loaded list after the views are added. setupUI wires
 * the button to start PlacePostListActivity for the same place.
 */
package net.soldevo.ui.post;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.Config;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.ui.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PostController;
import net.soldevo.databinding.PostSampleFragmentBinding;
import net.soldevo.entity.Post;
import net.soldevo.ui.drawer.DrawerActivity;

public class PlacePostSampleFragment extends BaseFragment {

    public static final String EXTRA_KEY_POST_COUNT = "post_count";
    public static final String EXTRA_KEY_PLACE_ID = "place_id";

    /**
     * Replaced outright by the server response on success, not appended to.
     */
    List<Post> lstPost = new ArrayList<>();
    /**
     * Optional; invokeOnDataLoaded skips it when null.
     */
    InitDataListener initDataListener;
    PostSampleFragmentBinding postSampleFragmentBinding;
    Long placeId;
    int postCount;

    /**
     * Lets the host learn which posts were loaded, once they have been rendered.
     */
    public interface InitDataListener{
        void onDataLoaded(List<Post> lstPost);
    }

    public void setInitDataListener(InitDataListener initDataListener) {
        this.initDataListener = initDataListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the returned root becomes the fragment's view.
        postSampleFragmentBinding = DataBindingUtil.inflate(inflater
                , R.layout.post_sample_fragment, null, false);
        return postSampleFragmentBinding.getRoot();
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);

        placeId = extras.getLong(EXTRA_KEY_PLACE_ID);
        // Defaults to 2 when the extra is missing; it sets both the requested page size and the
        // threshold for showing the read-all button.
        postCount = extras.getInt(EXTRA_KEY_POST_COUNT, 2);
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);


            HashMap extraParam = new HashMap();
            // The page size goes under the library's configured field name, so the server is asked
            // for postCount posts.
            extraParam.put(Config.web_response_field_page_size, postCount);
            extraParam.put("id", placeId);

            new PostController(getActivity()).web
                    .readAll(null, extraParam, "json-read-by-place",
                            new GenericListHttpResponseHandler<Post>(Post.class) {
                                // The host must be a DrawerActivity; any other activity makes this
                                // cast throw ClassCastException.
                                @Override
                                public void onStart() {
                                    ((DrawerActivity)fragmentActivity).showLoadingProgress();
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, List<Post> response) {
                                    lstPost = response;

                                    for (Post post : lstPost){
                                        // Each post gets a fresh view with no adapter behind it,
                                        // and bindPost gets a null header user, matching
                                        // MODE_MULTIPLE_USER.
                                        View vi = fragmentActivity.getLayoutInflater().inflate(R.layout.post_list_item, null);
                                        new PostViewHolder(fragmentActivity, vi, PostAdapter.MODE_MULTIPLE_USER).bindPost(post, null);
                                        postSampleFragmentBinding.llySamplePost.addView(vi);
                                    }

                                    // A full page suggests more posts exist: with postCount 2, two
                                    // results show the button, while one result leaves it as the
                                    // layout defines it.
                                    if(lstPost.size() == postCount ) {
                                        postSampleFragmentBinding.btnReadAllPost.setVisibility(View.VISIBLE);
                                    }

                                    // Called after all preview views are added, so the listener
                                    // sees the same list that is on screen.
                                    invokeOnDataLoaded(lstPost);

                                }

                                @Override
                                public void onFinish() {
                                    ((DrawerActivity)fragmentActivity).hideLoadingProgress();
                                }
                            });

    }

    @Override
    public void setupUI() {
        super.setupUI();

        // Despite its name, the method handles no click here; it only installs the button's click
        // listener.
        onBtnReadAllPostClick(postSampleFragmentBinding.btnReadAllPost);
    }

    public void onBtnReadAllPostClick(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity, PlacePostListActivity.class);
                // Sends the same place id under the key that PlacePostListActivity.initExtra
                // reads.
                intent.putExtra(PlacePostListActivity.EXTRA_KEY_PLACE_ID, placeId);
                fragmentActivity.startActivity(intent);
            }
        });
    }

    public void invokeOnDataLoaded(List<Post> lstPost){
        if(initDataListener != null){
            initDataListener.onDataLoaded(lstPost);
        }
    }
}
