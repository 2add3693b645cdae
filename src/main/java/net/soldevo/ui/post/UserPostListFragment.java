/*
 * Shows a scrolling list of posts that fills page by page from the web as the user pulls to
 * refresh or scrolls down. initExtra turns the list mode into a user id. initWebData builds the
 * adapter, first reading the user record in the single-user modes, and then loads the newest page.
 * setupUI wires pull-to-refresh to fetch newer posts and end-of-list scrolling to fetch older
 * ones. Both paths go through RetrievePost, which uses the dates of the first and last loaded
 * posts as bounds and shares one running flag so requests never overlap.
 */
package net.soldevo.ui.post;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.ui.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.PostController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.AppListLayoutBinding;
import net.soldevo.entity.Post;
import net.soldevo.entity.User;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.EndlessRecyclerScrollListener;
import net.soldevo.ui.drawer.DrawerActivity;

public class UserPostListFragment extends BaseFragment
{
	/**
	 * Stays null until initWebData assigns it; in the single-user modes that happens only after
	 * the user read succeeds.
	 */
	PostAdapter postAdapter;
	/**
	 * Sent as the user_id parameter on every post request; it is null in the all-posts mode.
	 */
	Long userId;
	/**
	 * Set just before a post request starts and cleared in its onFinish, so it covers both success
	 * and failure.
	 */
	boolean isRunningRetrievePost = false;
	AppListLayoutBinding appListLayoutBinding;
	public static final String EXTRA_KEY_USER_ID = "USER_ID";
    /**
     * The list modes take the values 0 to 3 and arrive as the EXTRA_KEY_LIST_MODE extra.
     */
    public static int LIST_MODE_MY_POSTS = 0;
    public static int LIST_MODE_FOLLOWING_POSTS = 1;
    public static int LIST_MODE_ONE_USER_POSTS = 2;
    public static int LIST_MODE_ALL_POSTS = 3;
    public static final String EXTRA_KEY_LIST_MODE = "LIST_MODE";

	/**
	 * Chooses which date bound is sent and whether results are appended at the end or inserted at
	 * the front.
	 */
	static final int RETRIEVE_MODE_GET_OLD = 1;
	static final int RETRIEVE_MODE_GET_NEW = 2;
	int listMode;
	LinearLayoutManager lytRecyclerPost;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		appListLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.app_list_layout, container, false);
		return appListLayoutBinding.getRoot();
	}

	@Override
	public void initExtra(Bundle extras)
	{
		super.initExtra(extras);

		if (extras.containsKey(EXTRA_KEY_USER_ID))
		{
			userId = extras.getLong(EXTRA_KEY_USER_ID);
		}

		// Bundle.getInt returns 0 when the key is missing, so an absent mode falls back to
		// LIST_MODE_MY_POSTS.
		listMode = extras.getInt(EXTRA_KEY_LIST_MODE);

		// In the own and following modes, the logged-in user's id replaces any id passed in the
		// extras.
		if (listMode == LIST_MODE_MY_POSTS || listMode == LIST_MODE_FOLLOWING_POSTS)
		{
			userId = App.userPreference.id;
		}
		else if (listMode == LIST_MODE_ALL_POSTS)
		{
			userId = null;
		}
	}

	@Override
	public void initUI(Bundle savedInstanceState, View fragmentView)
	{
		super.initUI(savedInstanceState, fragmentView);
		// The same layout manager is handed to the RecyclerView and to the endless scroll listener
		// in setupUI.
		lytRecyclerPost = new LinearLayoutManager(fragmentActivity);

	}

	@Override
	public void initWebData(boolean isConnectToNetwork)
	{
		super.initWebData(isConnectToNetwork);

		// Lists that span several users need no User record, so loading starts at once.
		if (listMode == LIST_MODE_ALL_POSTS || listMode == LIST_MODE_FOLLOWING_POSTS)
		{
			postAdapter = new PostAdapter(fragmentActivity, PostAdapter.MODE_MULTIPLE_USER);
			appListLayoutBinding.rcv.setAdapter(postAdapter);
			RetrievePost(RETRIEVE_MODE_GET_NEW);
		}
		else
		{
			final UserController uc = new UserController(fragmentActivity);
			// The single-user adapter is built from the User, so posts are requested only after
			// this read succeeds.
			uc.readById(isConnectToNetwork(), userId, new GenericHttpResponseHandler<User>(User.class)
			{
				@Override
				public void onStart()
				{
					((DrawerActivity)fragmentActivity).showLoadingProgress();
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, User response)
				{
					postAdapter = new PostAdapter(fragmentActivity, response, PostAdapter.MODE_SINGLE_USER);
					appListLayoutBinding.rcv.setAdapter(postAdapter);
					RetrievePost(RETRIEVE_MODE_GET_NEW);
				}

				@Override
				public void onFinish()
				{
					((DrawerActivity)fragmentActivity).hideLoadingProgress();
				}
			});
		}
	}

	@Override
	public void setupUI()
	{
		super.setupUI();
		appListLayoutBinding.swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			public void onRefresh()
			{
				RetrievePost(RETRIEVE_MODE_GET_NEW);
			}
		});
		appListLayoutBinding.swipeView.setColorSchemeResources(R.color.action_bar_background);

		appListLayoutBinding.rcv.setHasFixedSize(true);
		appListLayoutBinding.rcv.setLayoutManager(lytRecyclerPost);
		appListLayoutBinding.rcv.addOnScrollListener(new EndlessRecyclerScrollListener(lytRecyclerPost)
		{
			@Override
			public void onLoadMore(int current_page)
			{
				RetrievePost(RETRIEVE_MODE_GET_OLD);
			}
		});
	}

	/**
	 * Loads one page of posts. Until postAdapter is set (the user is not read yet) it only
	 * stops the refresh indicator. Overlapping calls are dropped while a request runs, and the
	 * flag is cleared only in onFinish.
	 */
	private void RetrievePost(final int mode)
	{
		if (isRunningRetrievePost == false)
		{
			if (isConnectToNetwork() && postAdapter != null)
			{
				isRunningRetrievePost = true;
				// setRefreshing is posted to the view's queue so it runs on the UI thread rather
				// than inline.
				appListLayoutBinding.swipeView.post(new Runnable()
				{
					@Override
					public void run()
					{
						appListLayoutBinding.swipeView.setRefreshing(true);
					}
				});

				final HashMap<String, Object> extraParams = new HashMap<>();
				// On an empty list neither date is sent. Otherwise, with posts dated D1 at index 0
				// down to D9 at the end, GET_OLD sends max_date=D9 and GET_NEW sends min_date=D1.
				if (postAdapter.lstPost.size() > 0)
				{
					if (mode == RETRIEVE_MODE_GET_OLD)
					{
						extraParams.put("max_date", postAdapter.getItem(postAdapter.lstPost.size() - 1).insert_date);
					}
					else if (mode == RETRIEVE_MODE_GET_NEW)
					{
						extraParams.put("min_date", postAdapter.getItem(0).insert_date);
					}
				}
				extraParams.put("user_id", userId);

				String actionName = "json-read-by-user";
				// Only the following mode uses a different server action; every other mode reads
				// by user_id.
				if (listMode == LIST_MODE_FOLLOWING_POSTS)
				{
					actionName = "json-read-by-following";
				}

				PostController postController = new PostController(fragmentActivity);
				postController.web.readAll(null, extraParams, actionName, new GenericListHttpResponseHandler<Post>(Post.class)
				{
					@Override
					public void onFailure(int statusCode, Header[] headers, String
						responseString, Throwable throwable)
					{
						ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(fragmentActivity);
						failurePopup.onRetryClick = new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Retry repeats the same mode; it does nothing if another request
								// is still running at that time.
								RetrievePost(mode);
							}
						};
						failurePopup.show(appListLayoutBinding.swipeView);
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, List<Post> response)
					{
						// Older posts are appended and newer ones are inserted at index 0, which
						// keeps the newest post first as the date bounds above expect.
						if (mode == RETRIEVE_MODE_GET_OLD)
						{
							postAdapter.addItemRange(response);
						}
						else if (mode == RETRIEVE_MODE_GET_NEW)
						{
							postAdapter.addItemRange(0, response);
						}
					}

					@Override
					public void onFinish()
					{
						// Because onFinish runs after both success and failure, the flag is reset
						// and the spinner stops either way.
						isRunningRetrievePost = false;
						appListLayoutBinding.swipeView.setRefreshing(false);
					}
				});
			}
			else
			{
				appListLayoutBinding.swipeView.setRefreshing(false);
			}
		}
	}

}
