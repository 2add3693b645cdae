/*
 * Shows every comment for one record, fetched from the web service, and lets the user add a new
 * one. initExtra reads the record id and comment source. initWebData loads the list through
 * CommentController and builds a CommentAdapter over it. The create button opens
 * CommentCreateActivity for a result, and a returned comment is inserted at the top of the
 * adapter's list without reloading from the server.
 */
package net.soldevo.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.CommentController;
import net.soldevo.databinding.CommentListActivityBinding;
import net.soldevo.entity.Comment;
import net.soldevo.ui.component.DividerItemDecoration;
import net.soldevo.ui.drawer.DrawerActivity;

public class CommentListActivity extends DrawerActivity {

    /**
     * Request code checked in onActivityResult; it only has to match the value passed to
     * startActivityForResult below.
     */
    static final int REQUEST_CREATE_COMMENT =1;
    public static final String EXTRA_KEY_RECORD_ID = "record_id";
    public static final String EXTRA_KEY_COMMENT_SOURCE = "comment_source";

    Long recordId;
    String commentSource;

    CommentAdapter commentAdapter;
    List<Comment> lstComment =new ArrayList<>();
    CommentListActivityBinding commentListActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requireInternetConnection =true;
        commentListActivityBinding = DataBindingUtil.inflate(
                getLayoutInflater(),R.layout.comment_list_activity, null, false);
        setContentView(commentListActivityBinding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CREATE_COMMENT){
            if(resultCode== Activity.RESULT_OK){
                try {
                    Comment comment = data.getParcelableExtra(CommentCreateActivity.RESULT_EXTRA_KEY_NEW_COMMENT);
                    // The newest comment goes first. lstComment and the adapter share one list, so
                    // inserting through the adapter also updates lstComment. If the list hasn't
                    // loaded yet, commentAdapter is null, and the exception is caught and logged,
                    // so the new comment isn't shown.
                    commentAdapter.lstComment.add(0, comment);
                    commentAdapter.notifyItemInserted(0);
                    // Hides the empty-list text, which may have been shown when the server
                    // returned no comments.
                    commentListActivityBinding.txtNoItem.setVisibility(View.INVISIBLE);
                }catch (Exception ex){Log.e(ex);}
            }
        }
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        commentSource = extras.getString(EXTRA_KEY_COMMENT_SOURCE);
        // Falls back to 0 when the extra is missing.
        recordId = extras.getLong(EXTRA_KEY_RECORD_ID);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        commentListActivityBinding.rcvComment.addItemDecoration(
                new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));

    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        // Passes no extra parameters, so no page size is sent, unlike CommentSampleFragment, which
        // asks for a limited count.
        new CommentController(this).webReadAll(recordId, commentSource, null,
                new GenericListHttpResponseHandler<Comment>(Comment.class) {
                    @Override
                    public void onStart() {
                        showLoadingProgress();
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, List<Comment> response) {
                        // Each successful load builds a new adapter over the returned list; this
                        // handler only ever shows the empty text and never hides it.
                        lstComment =response;
                        commentAdapter = new CommentAdapter(lstComment, CommentListActivity.this);
                        commentListActivityBinding.rcvComment.setHasFixedSize(true);
                        commentListActivityBinding.rcvComment.setLayoutManager(new LinearLayoutManager(CommentListActivity.this));
                        commentListActivityBinding.rcvComment.setAdapter(commentAdapter);
                        if(lstComment.size()==0){
                            commentListActivityBinding.txtNoItem.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFinish() {
                        hideLoadingProgress();
                    }
                });
    }

    /**
     * Forwards the same record id and source, so the new comment is posted against the record this
     * list shows; the result arrives in onActivityResult under REQUEST_CREATE_COMMENT.
     */
    public void onBtnCreateCommentClick(View view) {
        Intent intent=new Intent(this,CommentCreateActivity.class);
        intent.putExtra(CommentCreateActivity.EXTRA_KEY_RECORD_ID,recordId);
        intent.putExtra(CommentCreateActivity.EXTRA_KEY_COMMENT_SOURCE,commentSource);
        startActivityForResult(intent, REQUEST_CREATE_COMMENT);
    }
}
