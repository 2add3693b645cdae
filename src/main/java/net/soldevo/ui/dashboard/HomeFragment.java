/*
 * Builds the home dashboard as one vertical list of horizontal showcase sections: recipes and
 * places read from local storage, suggested friends taken from local contacts, and post lists
 * fetched over the network. initWebData creates the shared multiShowcaseAdapter and then starts
 * every load. Each load's callback builds its own MultiShowcaseItem with a fixed id and position
 * and adds it to that adapter, so sections arrive in whatever order the callbacks finish. Tapping
 * an entry reads the entity id from that section's ShowcaseAdapter and opens the matching detail
 * or list activity. The host must be castable to DashboardActivity in setupUI and to
 * DrawerActivity when posts load.
 */
package net.soldevo.ui.dashboard;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.ui.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.ContactController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PostController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.HomeFragmentBinding;
import net.soldevo.entity.Contact;
import net.soldevo.entity.Place;
import net.soldevo.entity.Post;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.User;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.showcase.MultiShowcaseAdapter;
import net.soldevo.ui.component.showcase.MultiShowcaseItem;
import net.soldevo.ui.component.showcase.ShowcaseAdapter;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.post.UserPostActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.recipe.RecipeActivity;
import net.soldevo.ui.search.SearchActivity;

public class HomeFragment extends BaseFragment {
    /**
     * Holds the home_fragment views; it is set only in onCreateView, so every later method assumes
     * onCreateView has already run.
     */
    HomeFragmentBinding binding;
    /**
     * One adapter is shared by all loaders and replaced with a fresh empty one each time
     * initWebData runs; every callback adds to whatever instance the field holds when it fires.
     */
    MultiShowcaseAdapter multiShowcaseAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        // Starts empty; sections are added later by the callbacks, at most one per loader call.
        multiShowcaseAdapter = new MultiShowcaseAdapter(new ArrayList<MultiShowcaseItem>(5), fragmentActivity);
        // Turned off so the outer nsvHome scroll view, attached to the activity in setupUI, does
        // the scrolling instead of the nested list.
        binding.rcvHome.setNestedScrollingEnabled(false);
        binding.rcvHome.setAdapter(multiShowcaseAdapter);
        // The three local loads always start; the post sections depend on the network check inside
        // retrievePost.
        showRecipe();
        showPlace();
        showSuggestedFriend();


        // A logged-in user gets an extra following-posts section; retrievePost(null) below runs in
        // every case and adds the others-posts section.
        if (App.userPreference.id != null) {
            retrievePost(App.userPreference.id);
        }
        retrievePost(null);

    }

    @Override
    public void initUI(Bundle savedInstanceState, View fragmentView) {
        super.initUI(savedInstanceState, fragmentView);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Touches on etxSearch are redirected to SearchActivity; the DashboardActivity cast on the
        // next line means this fragment must be hosted by one.
        onTouchSearch(binding.etxSearch);
        ((DashboardActivity) fragmentActivity).attachScrollView(binding.nsvHome);
    }

    /**
     * The search field is not edited here. Each touch gesture on it opens SearchActivity once.
     */
    public void onTouchSearch(View view) {

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the gesture's first event opens it, so one tap opens one search.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Intent myIntent = new Intent(fragmentActivity, SearchActivity.class);
                    startActivity(myIntent);
                }
                // Returning false leaves the event unconsumed, so the field's own touch handling
                // still runs after SearchActivity is started.
                return false;
            }
        });
    }

    public void showRecipe() {
        new RecipeController(fragmentActivity).readDashboard(new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {

            @Override
            public void onSuccess(List<Recipe> lstRecipe) {
                // Built on every success, even for an empty list, unlike the post and suggestion
                // sections, which skip empty results.
                MultiShowcaseItem recipeMultiShowcaseItem = new MultiShowcaseItem();
                recipeMultiShowcaseItem.title = getString(R.string.today_recipe);
                // Recipes take id 3 and position 2, between the post sections (positions 0 and 1)
                // and places (3) in the numbering all sections share.
                recipeMultiShowcaseItem.id = 3L;
                recipeMultiShowcaseItem.position = 2;
                final ShowcaseAdapter recipeAdapter = new ShowcaseAdapter(fragmentActivity, RecipeController.convertToShowcaseItem(lstRecipe));
                recipeAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's parent must be this section's RecyclerView; its
                        // layout position indexes the adapter, and getItemId turns that into the
                        // recipe id sent as RECIPE_ID.
                        int itemPosition = ((RecyclerView) v.getParent()).getChildLayoutPosition(v);
                        long recipeId = recipeAdapter.getItemId(itemPosition);

                        Intent intent = new Intent(fragmentActivity, RecipeActivity.class);
                        intent.putExtra("RECIPE_ID", recipeId);
                        fragmentActivity.startActivity(intent);
                    }
                });
                recipeMultiShowcaseItem.showcaseAdapter = recipeAdapter;
                multiShowcaseAdapter.addItem(recipeMultiShowcaseItem);


            }

        });


    }

    public void showPlace() {
        new PlaceController(fragmentActivity).readDashboard(new GenericListSqliteResponseHandler<Place>(Place.class) {
            @Override
            public void onSuccess(List<Place> lstPlace) {
                // Like the recipe section, this one is added even when lstPlace is empty.
                MultiShowcaseItem placeMultiShowcaseItem = new MultiShowcaseItem();
                placeMultiShowcaseItem.title = getString(R.string.today_place);
                placeMultiShowcaseItem.id = 4L;
                placeMultiShowcaseItem.position = 3;
                final ShowcaseAdapter placeAdapter = new ShowcaseAdapter(fragmentActivity, PlaceController.convertToShowcaseItem(lstPlace));
                placeAdapter.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same lookup as the recipe section, yielding the place id sent as
                        // PLACE_ID.
                        int itemPosition = ((RecyclerView) v.getParent()).getChildLayoutPosition(v);
                        long placeId = placeAdapter.getItemId(itemPosition);

                        Intent intent = new Intent(fragmentActivity, PlaceActivity.class);
                        intent.putExtra("PLACE_ID", placeId);
                        fragmentActivity.startActivity(intent);
                    }
                });
                placeMultiShowcaseItem.showcaseAdapter = placeAdapter;
                multiShowcaseAdapter.addItem(placeMultiShowcaseItem);
            }
        });

    }

    /**
     * Reads posts from json-read-by-following, filtering by userId through the Post's user_id;
     * null yields the others-posts section, a user id the following-posts section. Offline nothing
     * is requested and no section is added.
     */
    private void retrievePost(final Long userId) {
        if (isConnectToNetwork()) {
            Post post = new Post();
            post.user_id = userId;
            new PostController(fragmentActivity).web.readAll(post, null, "json-read-by-following", new GenericListHttpResponseHandler<Post>(Post.class) {
                // The host must be a DrawerActivity; onFinish below hides the indicator shown
                // here.
                @Override
                public void onStart() {
                    ((DrawerActivity) fragmentActivity).showLoadingProgress();
                }


                @Override
                public void onFailure(int statusCode, final Header[] headers, final String responseString, final Throwable throwables) {
                    ConnectionFailurePopup connectionFailurePopup = new ConnectionFailurePopup(fragmentActivity);
                    connectionFailurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry repeats the request with the same captured userId, so a failed
                            // following-posts load is retried as a following-posts load.
                            retrievePost(userId);
                        }
                    };
                    connectionFailurePopup.show();
                }

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, final List<Post> response) {
                    // An empty result adds no section at all.
                    if (response.size() != 0) {
                        final ShowcaseAdapter postShowcaseAdapter = new ShowcaseAdapter(fragmentActivity, PostController.convertToShowcaseItem(response));
                        postShowcaseAdapter.setOnItemClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int adapterPosition = ((RecyclerView) v.getParent()).getChildLayoutPosition(v);
                                // Same position-to-id lookup as the other sections; the id is sent
                                // as POST_ID.
                                long postId = postShowcaseAdapter.getItemId(adapterPosition);

                                Intent intent = new Intent(fragmentActivity, UserPostActivity.class);
                                intent.putExtra("POST_ID", postId);
                                fragmentActivity.startActivity(intent);
                            }
                        });
                        MultiShowcaseItem showcaseItem = new MultiShowcaseItem();
                        showcaseItem.showcaseAdapter = postShowcaseAdapter;
                        showcaseItem.btnTitleVisibility = View.VISIBLE;
                        showcaseItem.btnTitleText = getString(R.string.all);
                        // userId picks the section: null gives id 2 at position 1 with the
                        // all-posts list, and non-null gives id 1 at position 0 with that user's
                        // following list.
                        if (userId == null) {
                            showcaseItem.title = getString(R.string.others_post);
                            showcaseItem.id = 2L;
                            showcaseItem.position = 1;
                            showcaseItem.btnTitleOnClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent userProfileIntent = new Intent(fragmentActivity, UserPostListActivity.class);
                                    userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ALL_POSTS);
                                    fragmentActivity.startActivity(userProfileIntent);
                                }
                            };
                            multiShowcaseAdapter.addItem(showcaseItem);

                        } else {
                            showcaseItem.title = getString(R.string.my_following_post);
                            showcaseItem.id = 1L;
                            showcaseItem.position = 0;
                            showcaseItem.btnTitleOnClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent userProfileIntent = new Intent(fragmentActivity, UserPostListActivity.class);
                                    userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_FOLLOWING_POSTS);
                                    // userId is the Long captured by retrievePost and is non-null
                                    // in this branch.
                                    userProfileIntent.putExtra("USER_ID", userId);
                                    fragmentActivity.startActivity(userProfileIntent);
                                }
                            };
                            multiShowcaseAdapter.addItem(showcaseItem);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    ((DrawerActivity) fragmentActivity).hideLoadingProgress();
                }
            });
        }
    }

    /**
     * Suggests people from the local contact list only; no network call is made.
     */
    void showSuggestedFriend() {
        new ContactController(fragmentActivity).localRead(new GenericListSqliteResponseHandler<Contact>(Contact.class) {


            @Override
            public void onSuccess(List<Contact> lstT) {
                List<User> lstUser = new ArrayList<>();
                for (Contact contact : lstT) {
                    // Keeps contacts that have a user whose am_i_follow is null; for example,
                    // three contacts where one has no user and one has am_i_follow set leave one
                    // suggestion.
                    if (contact.user != null && contact.user.am_i_follow == null) {
                        lstUser.add(contact.user);
                    }
                }
                // No section is added when nothing passes the filter.
                if (lstUser.size() > 0) {
                    MultiShowcaseItem suggestionShowCaseItem = new MultiShowcaseItem();
                    suggestionShowCaseItem.title = getString(R.string.suggested_friends);
                    suggestionShowCaseItem.id = 5L;


                    final ShowcaseAdapter suggestionAdapter = new ShowcaseAdapter(fragmentActivity, UserController.convertToShowcaseItem(lstUser));
                    suggestionAdapter.setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int itemPosition = ((RecyclerView) view.getParent()).getChildLayoutPosition(view);
                            // Here the adapter's item id is the user id, sent with
                            // LIST_MODE_ONE_USER_POSTS to list that one user's posts.
                            long userId = suggestionAdapter.getItemId(itemPosition);

                            Intent intent = new Intent(fragmentActivity, UserPostListActivity.class);
                            intent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                            intent.putExtra("USER_ID", userId);
                            fragmentActivity.startActivity(intent);
                        }
                    });
                    suggestionShowCaseItem.showcaseAdapter = suggestionAdapter;
                    suggestionShowCaseItem.position = 4;
                    multiShowcaseAdapter.addItem(suggestionShowCaseItem);
                }
            }
        });
    }

}
