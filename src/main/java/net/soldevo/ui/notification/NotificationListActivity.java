/*
 * Shows the user's recent notifications in a ListView, with pull-to-refresh, a delete-all menu
 * action and inline accept or reject buttons for follow requests. retrieveNotification reads
 * through NotificationController, passes the response through setMessageByType and stores the
 * result in lstNotification, which ListAdapter reads directly on every getCount and getView. After
 * each successful read, resetNotificationCounter zeroes the unread count on the server, saves the
 * zero in the local preference and reloads the drawer. Accepting or rejecting a follow request
 * calls a FollowController endpoint and, on success, rewrites that notification in place so the
 * buttons disappear on the next bind.
 */
package net.soldevo.ui.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.controller.FollowController;
import net.soldevo.controller.NotificationController;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.NotificationListActivityBinding;
import net.soldevo.entity.Notification;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.glide.CircularImageView;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.post.UserPostActivity;
import net.soldevo.ui.post.UserPostListActivity;
import net.soldevo.ui.post.UserPostListFragment;

public class NotificationListActivity extends DrawerActivity {


    ListAdapter listAdapter;
    NotificationListActivityBinding notificationListActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs with this class and the launch extras before super.onCreate and before any layout
        // is set.
        registeredOnly(getClass(), getIntent().getExtras());
        super.onCreate(savedInstanceState);
        // Inflated with no parent and then set as the content view, so the findViewById calls in
        // initUI search this layout.
        notificationListActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.notification_list_activity, null, false);
        setContentView(notificationListActivityBinding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification_read_all, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // With an empty list no request is sent, but the item is still reported as handled.
        if (item.getItemId() == R.id.action_delete_all) {
            if (lstNotification.size() != 0)
                new NotificationController(NotificationListActivity.this).web.deleteAll(null, null, new JsonResultHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                        // The list is emptied locally instead of being read again; the adapter
                        // reads the field on every call, so notifying is enough for it to show
                        // nothing.
                        lstNotification = new ArrayList<>();
                        listAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingProgress();
                    }
                });
        } else {
            // Any other item is passed to DrawerActivity.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    ListView lsvNotification;
    TextView txtNoItem;
    SwipeRefreshLayout swpNotification;

    @Override
    public void initUI(Bundle bundle) {
        super.initUI(bundle);
        txtNoItem = ((TextView) findViewById(R.id.txtNoItem));
        lsvNotification = (ListView) findViewById(R.id.lsvNotification);
        // Created here but attached in setupUI; it reads lstNotification, which stays empty until
        // the first successful read.
        listAdapter = new ListAdapter();
        swpNotification = (SwipeRefreshLayout) findViewById(R.id.swpNotification);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        lsvNotification.setAdapter(listAdapter);
        lsvNotification.setItemsCanFocus(false);
        lsvNotification.setTextFilterEnabled(true);
        // txtNoItem shows whenever getCount is zero, for example before the first load or after
        // delete-all.
        lsvNotification.setEmptyView(txtNoItem);
        lsvNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the same list the adapter draws, so the row and the
                // record match.
                Notification notification = lstNotification.get(position);
                // Only score, comment and tag notifications open a post, passing to_record_id as
                // its id; taps on any other type do nothing.
                if (notification.notification_type.intValue() == NotificationController.NOTIFICATION_TYPE_NEW_POST_SCORE || notification.notification_type.intValue() == NotificationController.NOTIFICATION_TYPE_NEW_POST_COMMENT || notification.notification_type.intValue() == NotificationController.NOTIFICATION_TYPE_POST_TAGGED) {
                    Intent intent = new Intent();
                    intent.setClass(NotificationListActivity.this, UserPostActivity.class);
                    intent.putExtra("POST_ID", notification.to_record_id);
                    startActivity(intent);
                }
            }
        });
        swpNotification.setColorSchemeResources(R.color.action_bar_background);
        swpNotification.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same read as the first load.
                retrieveNotification();
            }
        });
    }


    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        retrieveNotification();
    }

    /**
     * The field is replaced wholesale after each read and by delete-all, never changed in place,
     * and the adapter always reads the current reference.
     */
    private List<Notification> lstNotification = new ArrayList<>();

    void retrieveNotification() {
        // The refresh spinner turns on at start and off in onFinish, which runs after success and
        // failure alike.
        new NotificationController(this).web.readAll(null, null, "json-read-recent", new GenericListHttpResponseHandler<Notification>(Notification.class) {
            @Override
            public void onStart() {
                swpNotification.setRefreshing(true);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // After a failed read the old list stays on screen, and the popup's retry repeats
                // this method.
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(NotificationListActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retrieveNotification();
                    }
                };
                failurePopup.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, List<Notification> response) {
                // The counter is reset only after a read succeeds, so the unread count is cleared
                // only once the user has been shown the notifications.
                lstNotification = new NotificationController(NotificationListActivity.this).setMessageByType(response);
                resetNotificationCounter();
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                swpNotification.setRefreshing(false);
            }
        });
    }


    void resetNotificationCounter() {
        new UserController(this).web.readJsonResult(null, null, "json-reset-notification-counter", new JsonResultHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                // The local count becomes zero only after the server call succeeds; this handler
                // overrides no failure path.
                App.userPreference.unread_notification_count = 0;
                new UserPreferenceController(NotificationListActivity.this).save();
                // The drawer is reloaded only after the zeroed preference has been saved.
                reloadDrawerAdapter();
            }
        });
    }


    class ListAdapter extends BaseAdapter {
        /**
         * These fields are reassigned on every getView, so they point to the most recently bound
         * row; the click handlers look up their buttons from the clicked view's parent rather than
         * through these fields.
         */
        LayoutInflater mInflater;
        ImageButton btnReject, btnAccept;
        CircularImageView imgContactPhoto;
        AppTextView txtContactName, txtDescription, txtDate;

        public ListAdapter() {
            mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return lstNotification.size();
        }

        public Object getItem(int position) {
            // Returns the position itself, not the Notification; the click handler reads
            // lstNotification directly.
            return position;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // Recycled rows keep their old state, so each bind below must set every visibility,
            // text, image and listener again.
            if (convertView == null)
                vi = mInflater.inflate(R.layout.notification_list_item, null);
            final Notification notification = lstNotification.get(position);

            btnReject = (ImageButton) vi.findViewById(R.id.btnReject);
            btnAccept = (ImageButton) vi.findViewById(R.id.btnAccept);
            // Both buttons start hidden on each bind so a recycled row does not keep buttons from
            // an earlier follow request.
            btnReject.setVisibility(View.INVISIBLE);
            btnAccept.setVisibility(View.INVISIBLE);

            txtContactName = (AppTextView) vi.findViewById(R.id.txtContactName);
            txtContactName.setText(notification.fromUser.full_name);

            txtDescription = (AppTextView) vi.findViewById(R.id.txtDescription);
            txtDescription.setText(notification.message);

            txtDate = (AppTextView) vi.findViewById(R.id.txtDate);
            txtDate.setText(notification.insert_date_time_ago);


            imgContactPhoto = (CircularImageView) vi.findViewById(R.id.imgContactPhoto);
            // The image is set in both branches so a recycled row never keeps the previous
            // sender's photo.
            if (notification.fromUser.photo_url != null)
                imgContactPhoto.loadUrl(notification.fromUser.photo_url);
            else
                imgContactPhoto.setImageResource(R.mipmap.pre_contact);

            imgContactPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent userProfileIntent = new Intent(NotificationListActivity.this, UserPostListActivity.class);
                    userProfileIntent.putExtra("LIST_MODE", UserPostListFragment.LIST_MODE_ONE_USER_POSTS);
                    userProfileIntent.putExtra("USER_ID", notification.fromUser.id);
                    startActivity(userProfileIntent);
                }
            });


            // Only a new follow request shows accept and reject.
            if (notification.notification_type.intValue() == NotificationController.NOTIFICATION_TYPE_FOLLOW_REQUEST_NEW) {

                btnReject.setVisibility(View.VISIBLE);
                btnAccept.setVisibility(View.VISIBLE);

                // Accept Follower
                btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buttons are found again from the clicked button's parent because the
                        // adapter fields may already point to a row bound later.
                        View viewParent = (View) v.getParent();
                        final ImageButton btnReject = (ImageButton) viewParent.findViewById(R.id.btnReject);
                        btnReject.setVisibility(View.INVISIBLE);
                        final ImageButton btnAccept = (ImageButton) viewParent.findViewById(R.id.btnAccept);
                        btnAccept.setVisibility(View.INVISIBLE);
                        TextView descriptionView = (TextView) viewParent.findViewById(R.id.txtDescription);
                        HashMap extraParam = new HashMap<>();
                        // The request carries to_record_id as id and the notification's own id as
                        // notification_id.
                        extraParam.put("id", notification.to_record_id);
                        extraParam.put("notification_id", notification.id);
                        new FollowController(NotificationListActivity.this).web.readJsonResult(null, extraParam, "json-accept-follower", new JsonResultHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                // Setting the type to NONE keeps the buttons hidden after
                                // notifyDataSetChanged, and the message is replaced with the
                                // accepted text.
                                notification.message = getString(R.string.is_following_you);
                                notification.notification_type = NotificationController.NOTIFICATION_TYPE_NONE;
                                ListAdapter.this.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                // On failure both buttons come back and the notification is left
                                // unchanged, so the user can try again.
                                btnAccept.setVisibility(View.VISIBLE);
                                btnReject.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });

                // Reject Follower
                btnReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // Rejecting asks for confirmation first, while accepting sends its request
                        // right away.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NotificationListActivity.this);
                        alertDialog.setTitle(R.string.unfollow);
                        alertDialog.setMessage(R.string.are_you_sure);
                        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // v is the reject button that opened the dialog, captured as
                                // final, so its parent is still the row that was tapped.
                                View viewParent = (View) v.getParent();
                                final ImageButton btnReject = (ImageButton) viewParent.findViewById(R.id.btnReject);
                                btnReject.setVisibility(View.INVISIBLE);
                                final ImageButton btnAccept = (ImageButton) viewParent.findViewById(R.id.btnAccept);
                                btnAccept.setVisibility(View.INVISIBLE);
                                HashMap extraParam = new HashMap<>();
                                extraParam.put("id", notification.to_record_id);
                                extraParam.put("notification_id", notification.id);

                                new FollowController(NotificationListActivity.this).web.readJsonResult(null, extraParam, "json-reject-follower", new JsonResultHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                        notification.message = getString(R.string.is_not_following_you);
                                        // As with accept, NONE hides the buttons on the next bind
                                        // and the message now shows the rejected text.
                                        notification.notification_type = NotificationController.NOTIFICATION_TYPE_NONE;
                                        ListAdapter.this.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                        // Failure shows both buttons again and leaves the follow
                                        // request pending.
                                        btnAccept.setVisibility(View.VISIBLE);
                                        btnReject.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        });

                        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancelling sends nothing and leaves the buttons visible.
                                dialog.cancel();
                            }
                        });
                        alertDialog.show();
                    }
                });

            } else if (notification.notification_type.intValue() == NotificationController.NOTIFICATION_TYPE_NEW_POST_SCORE) {

            }
            return vi;
        }

    }
}
