/*
 * Lists the user's contacts from the server. Contacts that match an existing user come first and
 * get follow controls, and the rest get an email invite button. When the server returns no
 * contacts, a Google sign-in button is shown. Tapping it opens an account picker, gets an auth
 * code for the chosen account and posts that code to the server, and then the contact list is
 * fetched again. onActivityResult resumes this flow after the picker or a recovery screen,
 * handleGoogleAuthException sends auth failures to those screens, and userGmail holds the chosen
 * account between the steps.
 */
package net.soldevo.ui.follow;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Log;
import com.garsarel.ui.BaseFragment;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.google.GoogleAuthToken;
import net.soldevo.common.google.PlayServices;
import net.soldevo.controller.ContactController;
import net.soldevo.controller.FollowController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.FollowInviteFragmentBinding;
import net.soldevo.entity.Contact;
import net.soldevo.entity.User;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;
import net.soldevo.ui.user.UserAdapter;
import net.soldevo.ui.user.UserViewHolderEventHandler;

public class FollowInviteFragment extends BaseFragment {
	FollowInviteFragmentBinding binding;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater,R.layout.follow_invite_fragment, container, false);
		return binding.getRoot();
	}

	String userGmail;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chosen account name is stored in userGmail so that a later recovery can retry with
		// it, and then the auth code request starts.
		if(requestCode == REQUEST_PICK_ACCOUNT 
				&& resultCode == Activity.RESULT_OK){
			userGmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			this.getGoogleAuthCodeAndSignInToServer(userGmail);
		}
		else if(requestCode == REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR
				&& resultCode == Activity.RESULT_OK) {
            // After a recovery screen the result may already carry a token under
            // EXTRA_KEY_AUTH_TOKEN, which is sent to the server directly. Otherwise the code is
            // requested again for the stored account.
            Bundle bundle = data == null ? null : data.getExtras();
            if(bundle != null && bundle.containsKey(EXTRA_KEY_AUTH_TOKEN))
				this.signInToServerByGoogleAuthCode(bundle.getString(EXTRA_KEY_AUTH_TOKEN));
            else
            	this.getGoogleAuthCodeAndSignInToServer(userGmail);
		}
	}
	
	@Override
	public void initUI(Bundle savedInstanceState, View fragmentView) {
		super.initUI(savedInstanceState, fragmentView);
		binding.rcvUser.setHasFixedSize(true);
		binding.rcvUser.setLayoutManager(new LinearLayoutManager(fragmentActivity));
	}
	@Override
	public void setupUI() {
		super.setupUI();
		binding.googleSignInButton.setSize(SignInButton.SIZE_WIDE);
		binding.googleSignInButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 try{
					 // Only Google accounts are offered, and the false argument lets the picker
					 // return a single matching account without prompting.
					 String [] accountTypes = new String[]{"com.google"};
					 Intent intent = AccountPicker.newChooseAccountIntent(null, null, accountTypes, false, null, null, null, null);
					 startActivityForResult(intent, REQUEST_PICK_ACCOUNT);
			     } catch (Exception e) {
			    	 PlayServices.checkPlayServices(fragmentActivity);
			     }
				
			}
		});
		
	}
	@Override
	public void initWebData(boolean isConnectToNetwork) {
		super.initWebData(isConnectToNetwork);
		this.retrieveGoogleContact();
	}
	/**
	 * Request codes matched in onActivityResult. The recovery code is used both for the Play
	 * services error dialog and for the user-recoverable auth intent.
	 */
	static final int REQUEST_PICK_ACCOUNT = 1002;
	static final int REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
	static final String EXTRA_KEY_AUTH_TOKEN = "authtoken";
	
	public void retrieveGoogleContact(){
		new ContactController(fragmentActivity).webRead(new GenericListHttpResponseHandler<Contact>(Contact.class){
			@Override
			public void onSuccess(int statusCode, Header[] headers, List<Contact> lstContact) {
				// An empty list shows the sign-in button, and one or more contacts hide it.
				if(lstContact.size() == 0)
					binding.googleSignInButton.setVisibility(View.VISIBLE);
				else
					binding.googleSignInButton.setVisibility(View.GONE);
				// Two passes keep the server order within each group: contacts with a user come
				// first and the rest follow. For example, [a (no user), b (user), c (no user)]
				// becomes [b, a, c].
				List<Contact> lstContactNew = new ArrayList<>();
				for (Contact contact : lstContact) {
					if(contact.user != null)
						lstContactNew.add(contact);
				}
				for (Contact contact : lstContact) {
					if(contact.user == null)	
						lstContactNew.add(contact);
				}
				List<User> lstUser = new ArrayList<>();
				for (Contact contact : lstContactNew) {
					User user = new User();
					// A matched contact is shown as the server's user object unchanged, so that
					// user's id and follow state decide which buttons appear.
					if(contact.user != null){
						user = contact.user;
						lstUser.add(user);
						continue;
					}
					// The email is kept for the invite. With neither name present, the email becomes
					// the display name, and the photo stays unset. For example, first "Ann" with no
					// last name gives "Ann", and only last "Lee" gives " Lee" with a leading space.
					user.email = contact.email;
					if(contact.firstname == null && contact.lastname == null)
						user.full_name = contact.email;
					else{
						String fullName = "";
						if(contact.firstname != null)
							fullName = contact.firstname;
						if(contact.lastname != null)
							fullName += " " + contact.lastname;
						user.full_name = fullName;
						user.photo_url = "/images/default/male.jpg";
					}
					lstUser.add(user);
				}
				// Button visibility depends on user.id. Unmatched contacts have no id and get only
				// the email button, and users get follow or followed depending on whether
				// am_i_follow is set.
				adapter = new UserAdapter(lstUser, fragmentActivity, new UserViewHolderEventHandler(){
					@Override
					public boolean isBtnFollowVisible(User user) {
						return user.id != null && user.am_i_follow == null;
					}
					@Override
					public boolean isBtnFollowedVisible(User user) {
						return user.id != null && user.am_i_follow != null;
					}
					@Override
					public boolean isBtnEmailVisible(User user) {
						return user.id == null;
					}
					@Override
					public void onBtnFollowClick(View v,
							final User user, int position) {
						super.onBtnFollowClick(v, user, position);
						// The follow button is hidden at once and restored only if the request
						// fails. On success it stays hidden and a toast confirms the request.
						v.setVisibility(View.GONE);
						List<User> lstUser = new ArrayList<>();
						lstUser.add(user);
						// Sends a one-element list. The host activity must be a DrawerActivity, or
						// the casts in onStart and onFinish throw.
						new FollowController(fragmentActivity).webCreateForUser(lstUser, new JsonResultHttpResponseHandler(){
										@Override
										public void onStart() {
											((DrawerActivity)fragmentActivity).showLoadingProgress();
										}
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												JsonResult jsonResult) {
											Toast.makeText(fragmentActivity, R.string.your_request_sent, Toast.LENGTH_SHORT).show();
										}
										@Override
										public void onFailure(int statusCode,
												Header[] headers,
												String responseString,
												Throwable throwable) {
											v.setVisibility(View.VISIBLE);
										}
										@Override
										public void onFinish() {
											((DrawerActivity)fragmentActivity).hideLoadingProgress();
										}
									});
					}
					@Override
					public void onImgUserPhotoClick(View view, User user,
							int position) {
						// Only matched users open a post list, because invite-only rows have no
						// id.
						if(user.id != null){
							Intent userProfileIntent = new Intent(fragmentActivity, UserPostListActivity.class);
							userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
							userProfileIntent.putExtra("USER_ID", user.id);
							fragmentActivity.startActivity(userProfileIntent);
						}
					}
					@Override
					public void onBtnEmailClick(View view, User user,
							int position) {
						// The invite uses webCreateForUser with a user that has an email but no
						// id. The email button stays hidden after the request whatever its
						// outcome, because no failure handler restores it.
						view.setVisibility(View.GONE);
						List<User> lstUser = new ArrayList<>();
						lstUser.add(user);
						new FollowController(getActivity()).webCreateForUser(lstUser, new JsonResultHttpResponseHandler(){
										@Override
										public void onStart() {
											((DrawerActivity)fragmentActivity).showLoadingProgress();
										}
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												JsonResult jsonResult) {
											Toast.makeText(fragmentActivity, R.string.we_will_invite_your_friend, Toast.LENGTH_LONG).show();
										}
										@Override
										public void onFinish() {
											((DrawerActivity)fragmentActivity).hideLoadingProgress();
										}
									});
					}
				});
				binding.rcvUser.setAdapter(adapter);
			}
		});
	}
	/**
	 * Shows a modal progress dialog, posts the auth code to the server and reloads the contacts on
	 * success so that matches appear. onFinish runs after either outcome: it dismisses the dialog
	 * and invalidates the code with GoogleAuthUtil so that a later attempt gets a fresh one.
	 * Errors in that step are only logged.
	 */
	private void signInToServerByGoogleAuthCode(String authCode){
		ProgressDialog progressDialog = ProgressDialog.show(fragmentActivity, getResources().getString(R.string.please_wait), getResources().getString(R.string.be_patient), true);
		new UserController(fragmentActivity).webGoogleSignIn(authCode, new JsonResultHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JsonResult jsonResult) {
				retrieveGoogleContact();
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(fragmentActivity, R.string.sign_in_fail, Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onFinish() {
				try{
					progressDialog.dismiss();
					GoogleAuthUtil.invalidateToken(fragmentActivity, authCode);
				}catch(Exception ex){
					Log.e(ex);
				}
			}
		});
	}
	/**
	 * Asks GoogleAuthToken for a server auth code for the picked account that covers the
	 * plus.login and contacts.readonly scopes. Failures go to handleGoogleAuthException, and
	 * onFinish dismisses the dialog in either case.
	 */
	private void getGoogleAuthCodeAndSignInToServer(String userGmail){
		ProgressDialog progressDialog = ProgressDialog.show(fragmentActivity, getString(R.string.please_wait),getString(R.string.be_patient), true);
		GoogleAuthToken.TryToGet(fragmentActivity, userGmail, "oauth2:server:client_id:YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com:api_scope:https://www.googleapis.com/auth/plus.login https://www.googleapis.com/auth/contacts.readonly"
				, new GoogleAuthToken.Listener() {
					@Override
					public void onSuccess(String authCode) {
						signInToServerByGoogleAuthCode(authCode);
					}

					@Override
					public void onFailure(Exception ex) {
						handleGoogleAuthException(ex);
					}

					@Override
					public void onFinish() {
						try{
							progressDialog.dismiss();
						}catch(Exception ex){
							Log.e(ex);
						}
					}
				});
	}
	UserAdapter adapter;
	/**
	 * Recoverable failures open screens that report back to onActivityResult with
	 * REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR: the Play services error dialog for a status
	 * problem, or the intent carried by UserRecoverableAuthException, such as a consent screen.
	 * Any other exception is dropped without notice.
	 */
	public void handleGoogleAuthException(Exception ex){
		if (ex instanceof GooglePlayServicesAvailabilityException) {
            // The Google Play services APK is old, disabled, or not present.
            // Show a dialog created by Google Play services that allows
            // the user to update the APK
            int statusCode = ((GooglePlayServicesAvailabilityException)ex).getConnectionStatusCode();
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, fragmentActivity, REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR);
            dialog.show();
        } else if (ex instanceof UserRecoverableAuthException) {
            Intent intent = ((UserRecoverableAuthException)ex).getIntent();
            startActivityForResult(intent, REQUEST_RECOVER_FROM_PLAY_SERVICES_ERROR);
        }
	}
	
}
