/*
 * Shows a short preview of a record's comments inside a host screen, with buttons to read all
 * comments or write a new one. initExtra reads the record id, the comment source and how many
 * comments to preview. initWebData asks the web service for that many and adds one inflated row
 * per comment to a plain layout rather than a RecyclerView. A comment returned by
 * CommentCreateActivity is inserted as the first row. The host must be a DrawerActivity, because
 * the handler casts fragmentActivity to one.
 */
package net.soldevo.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.Config;
import com.garsarel.handler.GenericListHttpResponseHandler;
import com.garsarel.helper.Log;
import com.garsarel.ui.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.CommentController;
import net.soldevo.databinding.CommentSampleFragmentBinding;
import net.soldevo.entity.Comment;
import net.soldevo.ui.drawer.DrawerActivity;

public class CommentSampleFragment extends BaseFragment {

    /**
     * Compared only within this fragment's own onActivityResult, so sharing the value with
     * CommentListActivity causes no clash.
     */
    static final int REQUEST_CREATE_COMMENT =1;

    public static final String EXTRA_KEY_RECORD_ID = "record_id";
    public static final String EXTRA_KEY_COMMENT_SOURCE = "comment_source";
    public static final String EXTRA_KEY_COMMENT_COUNT = "comment_count";

    Long recordId;
    String commentSource;
    int commentCount;

    List<Comment> lstComment =new ArrayList<>();
    CommentSampleFragmentBinding commentSampleFragmentBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the root isn't attached here; the returned view is placed by
        // the fragment framework.
        commentSampleFragmentBinding= DataBindingUtil.inflate(
                inflater,R.layout.comment_sample_fragment, null, false);

        return commentSampleFragmentBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CREATE_COMMENT){
            if(resultCode== Activity.RESULT_OK){
                try {
                    Comment comment = data.getParcelableExtra(CommentCreateActivity.RESULT_EXTRA_KEY_NEW_COMMENT);
                    // Index 0 puts the new comment above the preview rows, so the preview can hold
                    // one more row than commentCount.
                    addSampleItemView(comment, 0);
                    commentSampleFragmentBinding.txtNoItem.setVisibility(View.GONE);
                }catch (Exception ex){Log.e(ex);}
            }
        }
    }

    @Override
    public void initUI(Bundle savedInstanceState, View fragmentView) {
        super.initUI(savedInstanceState, fragmentView);
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        commentSource = extras.getString(EXTRA_KEY_COMMENT_SOURCE);
        recordId = extras.getLong(EXTRA_KEY_RECORD_ID);
        // Defaults to 3 when the host passes no count; the value is both the requested page size
        // and the threshold for showing the read-all button.
        commentCount = extras.getInt(EXTRA_KEY_COMMENT_COUNT, 3);
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        HashMap extraParam =new HashMap();
        // Sends commentCount under the page-size key from Config, so only the preview's share of
        // comments is asked for.
        extraParam.put(Config.web_response_field_page_size, commentCount);
        new CommentController(getActivity()).webReadAll(recordId, commentSource, extraParam, 
                new GenericListHttpResponseHandler<Comment>(Comment.class) {
                    @Override
                    public void onStart() {
                        ((DrawerActivity)fragmentActivity).showLoadingProgress();
                    }
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, List<Comment> response) {
                        lstComment =response;
                        for(Comment comment : lstComment){
                            addSampleItemView(comment);
                        }
                        // A full page means more comments may exist. With commentCount 3 and three
                        // comments returned, read-all is shown; with two returned, everything is
                        // already on screen and the button isn't made visible here.
                        if(lstComment.size()>=commentCount){
                            commentSampleFragmentBinding.btnReadAllComment.setVisibility(View.VISIBLE);
                        }
                        if(lstComment.size()==0){
                            commentSampleFragmentBinding.txtNoItem.setVisibility(View.VISIBLE);
                        }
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
        // These calls attach click listeners to the two buttons rather than handle a click
        // themselves.
        onReadAllCommentClick(commentSampleFragmentBinding.btnReadAllComment);
        onCreateCommentClick(commentSampleFragmentBinding.btnCreateComment);
    }

    public void onReadAllCommentClick(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(fragmentActivity,CommentListActivity.class);
                // Uses CommentCreateActivity's key constants, whose values are the same
                // "record_id" and "comment_source" strings that CommentListActivity reads; a plain
                // startActivity is enough because the full list returns nothing.
                intent.putExtra(CommentCreateActivity.EXTRA_KEY_RECORD_ID, recordId);
                intent.putExtra(CommentCreateActivity.EXTRA_KEY_COMMENT_SOURCE, commentSource);
                startActivity(intent);
            }
        });
    }

    public void onCreateCommentClick(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(fragmentActivity,CommentCreateActivity.class);
                intent.putExtra(CommentCreateActivity.EXTRA_KEY_RECORD_ID, recordId);
                intent.putExtra(CommentCreateActivity.EXTRA_KEY_COMMENT_SOURCE, commentSource);
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_CREATE_COMMENT);
            }
        });
    }

    public void addSampleItemView(Comment comment, Integer position){
        LayoutInflater vi = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each row is inflated without a parent and bound through CommentViewHolder directly,
        // reusing the RecyclerView row layout outside a RecyclerView.
        View view = vi.inflate(R.layout.comment_list_item, null);

        CommentViewHolder commentViewHolder =new CommentViewHolder(fragmentActivity,view);
        commentViewHolder.bindComment(comment);

        // Null appends the row at the end; an index inserts it there and shifts later rows down.
        if(position==null){
            commentSampleFragmentBinding.llySampleComment.addView(view);
        }else{
            commentSampleFragmentBinding.llySampleComment.addView(view, position);
        }
    }

    public void addSampleItemView(Comment comment){
        // Appends at the end; the initial preview rows are added this way in server order.
        addSampleItemView(comment,null);
    }

}
