/*
 * Feeds a list of Comment objects into a RecyclerView, inflating comment_list_item for each row
 * and letting CommentViewHolder fill it. The adapter keeps the list it is given, not a copy.
 * Callers that add to lstComment must therefore call the matching notify method themselves, as
 * CommentListActivity does.
 */
package net.soldevo.ui.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Comment;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    List<Comment> lstComment = new ArrayList<>();
    Context context;
    LayoutInflater inflater;

    public CommentAdapter(List<Comment> lstComment, Context context) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        // Replaces the empty default list with the caller's reference.
        this.lstComment = lstComment;
    }

    @Override
    public int getItemCount() {
        return lstComment.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the comment's own id as the row id.
        return lstComment.get(position).id;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder commentViewHolder, int position) {
        Comment comment = lstComment.get(position);
        commentViewHolder.bindComment(comment);
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.comment_list_item, viewGroup, false);
        return new CommentViewHolder(context,v);
    }
}
