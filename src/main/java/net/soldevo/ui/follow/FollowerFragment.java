/*
 * Shows the users whose follow of the current user has been accepted, each row opening that user's
 * post list and offering a remove button. Removing a follower asks for confirmation, sends a
 * reject request and takes the row out of the adapter on success. A failed fetch opens a retry
 * popup that calls initWebData again, and the host DrawerActivity's loading indicator is shown for
 * the length of the fetch.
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

public class FollowerFragment extends BaseFragment {
	AppListLayoutBinding binding;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,R.layout.app_list_layout,container,false);
		return binding.getRoot();
	}
	@Override
	public void initUI(Bundle savedInstanceState, View fragmentView) {
		super.initUI(savedInstanceState, fragmentView);
		binding.rcv.setHasFixedSize(true);
		binding.rcv.setLayoutManager(new LinearLayoutManager(fragmentActivity));
	}
	@Override
	public void setupUI() {
		super.setupUI();
		// Pull-to-refresh is turned off, so reloading happens only through initWebData, for
		// example from the retry popup.
		binding.swipeView.setEnabled(false);
	}

	@Override
	public void initWebData(boolean isConnectToNetwork) {
		super.initWebData(isConnectToNetwork);
		// Reads Follow records in MODE_USER_FOLLOW_ME, and each record carries the follower in
		// userFollowMe.
		new FollowController(getActivity(), FollowController.MODE_USER_FOLLOW_ME).webRead(new GenericListHttpResponseHandler<Follow>(Follow.class){
			@Override
			public void onStart() {
				((DrawerActivity)fragmentActivity).showLoadingProgress();
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,	List<Follow> response) {
				List<User> lstUser = new ArrayList<>();
				for (Follow follow : response) {
					// Only records whose accept_type equals FOLLOW_REQUEST_STATUS_ACCEPTED become
					// rows, and any other value is skipped, so lstUser can be shorter than the
					// response.
					switch(follow.accept_type){
						case FollowController.FOLLOW_REQUEST_STATUS_ACCEPTED:
							User user = follow.userFollowMe;
							lstUser.add(user);
							break;
					}
				}
				// The adapter is replaced on each successful load, and the remove handler finds
				// rows by looking users up in this load's lstUser.
				adapter = new UserAdapter(lstUser, fragmentActivity, new UserViewHolderEventHandler(){
					@Override
					public void onItemClick(View view, User user, int position) {
						super.onItemClick(view, user, position);
						Intent userProfileIntent = new Intent(fragmentActivity, UserPostListActivity.class);
						userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
						userProfileIntent.putExtra("USER_ID", user.id);
						fragmentActivity.startActivity(userProfileIntent);
					}
					@Override
					public void onImgUserPhotoClick(View view, User user,
							int position) {
						// A photo tap acts like a row tap and opens the user's post list with
						// LIST_MODE_ONE_USER_POSTS.
						onItemClick(view, user, position);
					}
					@Override
					public boolean isBtnUnFollowVisible(User user) {
						// Reports the remove button as visible for every row, since every row here
						// is an accepted follower.
						return true;
					}
					@Override
					public void onBtnUnFollowClick(final View btnUnFollow, final User user, final int position) {
						super.onBtnUnFollowClick(btnUnFollow, user, position);
						 AlertDialog.Builder alertDialog = new AlertDialog.Builder(
								 getActivity());
						 alertDialog.setTitle(R.string.unfollow);
						 alertDialog.setMessage(R.string.are_you_sure);
						 alertDialog.setPositiveButton(getResources().getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// INVISIBLE, unlike GONE, keeps the row's layout from shifting
									// while the request runs. onFailure makes the button visible
									// again.
									btnUnFollow.setVisibility(View.INVISIBLE);
									Follow follow = new Follow();
									follow.user_id = user.id;
									// Sends only user_id to "json-reject-follower". The row is
									// removed, at the user's place in the list now, only when the
									// returned status equals Config.web_response_ok; any other
									// status fails like the request.
									new FollowController(getActivity()).web.readJsonResult(follow, null, "json-reject-follower", new JsonResultHttpResponseHandler(){
										@Override
										public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
											if (jsonResult.status.equals(Config.web_response_ok))
												adapter.removeItem(lstUser.indexOf(user));
											else
												onFailure(statusCode, headers, jsonResult.status, new Throwable(jsonResult.status));
										}
										// Also reached from onSuccess for a non-ok status, with
										// that status as both the response string and the
										// throwable message. Either way the button reappears and a
										// toast reports the failure.
										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												String responseString,
												Throwable throwable) {
											btnUnFollow.setVisibility(View.VISIBLE);
											Toast.makeText(getActivity(), R.string.web_request_fail, Toast.LENGTH_SHORT).show();
										}
									});
								}
							});
						alertDialog.setNegativeButton(getResources().getString(R.string.no),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							});
						alertDialog.show();
					}
				});
				binding.rcv.setAdapter(adapter);
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,	String responseString, Throwable throwable) {
				 ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(
						 getActivity());
				 // Retry checks connectivity again with isConnectToNetwork and reruns the whole
				 // load.
				 failurePopup.onRetryClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							initWebData(isConnectToNetwork());
						}
				};
				failurePopup.show();
			}
			@Override
			public void onFinish() {
				((DrawerActivity)fragmentActivity).hideLoadingProgress();
			}
		});
	}
	UserAdapter adapter;
}
