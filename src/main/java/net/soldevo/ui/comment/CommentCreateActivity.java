/*
 * Takes a comment's text for one record and posts it to the web service through CommentController.
 * The launching screen passes a record id and a comment source in the extras. initExtra reads
 * them, initUI finds the views, and setupUI wires the send button. After a successful post the
 * comment is kept in savedComment, and finish() returns it to the caller as a parcelable result.
 * CommentListActivity and CommentSampleFragment then insert it at the top of their lists.
 */
package net.soldevo.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import net.soldevo.R;
import net.soldevo.controller.CommentController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.CommentCreateActivityBinding;
import net.soldevo.entity.Comment;
import net.soldevo.ui.component.AppButton;
import net.soldevo.ui.drawer.DrawerActivity;

public class CommentCreateActivity extends DrawerActivity {

    public static final String RESULT_EXTRA_KEY_NEW_COMMENT = "new_comment";
    public static final String EXTRA_KEY_RECORD_ID = "record_id";
    public static final String EXTRA_KEY_COMMENT_SOURCE = "comment_source";

    String commentSource;
    Long recordId;
    Comment savedComment;

    AppButton btnSendComment;
    EditText etxComment;

    CommentCreateActivityBinding commentCreateActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and receives this class and the launch extras, so whatever it
        // does happens ahead of the base setup.
        registeredOnly(getClass(), getIntent().getExtras());

        super.onCreate(savedInstanceState);

        commentCreateActivityBinding = DataBindingUtil.inflate(
                getLayoutInflater(),R.layout.comment_create_activity, null, false);
        setContentView(commentCreateActivityBinding.getRoot());
    }

    @Override
    public void finish() {
        // A result is set only after a successful post; leaving any other way keeps the default
        // canceled result, which both callers ignore.
        if(savedComment !=null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_EXTRA_KEY_NEW_COMMENT, savedComment);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        etxComment =(EditText)findViewById(R.id.etxComment);
        btnSendComment=(AppButton)findViewById(R.id.btnSendComment);
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        commentSource = extras.getString(EXTRA_KEY_COMMENT_SOURCE);
        // getLong gives 0 when the key is missing, so the record id becomes 0 rather than null.
        recordId = extras.getLong(EXTRA_KEY_RECORD_ID);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        setOnBtnSendCommentClick(btnSendComment);
    }

    public void setOnBtnSendCommentClick(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected on the spot with the too_short error, and no request is
                // made.
                if(Tools.isNullOrEmpty(etxComment)){
                    etxComment.setError(getResources().getString(R.string.too_short));
                    etxComment.requestFocus();
                }else {

                    //hide keyboard
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etxComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    final Comment comment = new Comment();
                    comment.record_id=recordId;
                    comment.description=etxComment.getText().toString();

                    // Hiding the button while the request runs stops a second tap from posting the
                    // same comment twice; onFinish shows it again whatever the outcome.
                    btnSendComment.setVisibility(View.INVISIBLE);
                    // The web action name is chosen from commentSource, so the same screen posts
                    // comments for different kinds of records.
                    new CommentController(CommentCreateActivity.this).web.create(comment,null,
                            CommentController.getCreateWebActionName(commentSource),
                            new JsonResultHttpResponseHandler(){
                                @Override
                                public void onStart() {
                                    showLoadingProgress();
                                }
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                    // A status other than the ok value means the post was refused;
                                    // the data field is shown as the message, and the screen stays
                                    // open with the text kept for another try.
                                    if(!jsonResult.status.equals(Config.web_response_ok)){
                                        Toast.makeText(CommentCreateActivity.this,jsonResult.data,Toast.LENGTH_LONG).show();
                                    }else{
                                        etxComment.setText("");
                                        Toast.makeText(CommentCreateActivity.this,R.string.operation_successfully_done,Toast.LENGTH_LONG).show();
                                        // The response isn't read back into the comment, so the
                                        // writer is filled from the current user and id is set to
                                        // 0 before it is handed to the caller.
                                        comment.writer=UserPreferenceController.getCurrentUser();
                                        comment.id=0L;
                                        savedComment =comment;
                                        // finish() carries savedComment back as the activity
                                        // result.
                                        finish();
                                    }
                                }
                                @Override
                                public void onFinish() {
                                    // Runs after both success and failure, so the button always
                                    // comes back once the request ends.
                                    btnSendComment.setVisibility(View.VISIBLE);
                                    hideLoadingProgress();
                                }
                            });
                }
            }
        });
    }

}
