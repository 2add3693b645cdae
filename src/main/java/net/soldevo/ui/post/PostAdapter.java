/*
 * Feeds posts to a RecyclerView, with an optional user header row at adapter position 0. When
 * userAsHeader is non-null every adapter position is shifted by one, so adapter position p shows
 * lstPost index p-1, and the bind, count, insert and remove paths all apply that offset.
 * onCreateViewHolder picks the header or post layout from getItemViewType, and onBindViewHolder
 * chooses its binding from the holder's class. addItemRange and removePost change lstPost and
 * report the change in adapter positions so the RecyclerView can animate it. lstPost is
 * package-visible and read directly by PlacePostListActivity.
 */
package net.soldevo.ui.post;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.helper.Log;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Post;
import net.soldevo.entity.User;
import net.soldevo.ui.user.UserAsHeaderViewHolder;

public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Mode values are handed unchanged to each view holder; this adapter never branches on them.
     */
    public static int MODE_SINGLE_USER = 0;
    public static int MODE_SINGLE_POST = 1;
    public static int MODE_MULTIPLE_USER = 2;
    Context context;
    User userAsHeader;
    LayoutInflater inflater;
    List<Post> lstPost = new ArrayList<>();
    int mode;

    /**
     * Passing a null userAsHeader means no header row; the two-argument constructor does exactly
     * that.
     */
    PostAdapter(Context context, User userAsHeader, int mode) {
        this.context = context;
        this.userAsHeader = userAsHeader;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    PostAdapter(Context context, int mode) {
        this(context, null, mode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Converts the adapter position to a list index: with a header, position 3 reads lstPost
        // index 2; the header row itself becomes -1 but is never used as an index.
        if(hasHeader())
            position--;

        if ( holder instanceof UserAsHeaderViewHolder){
            UserAsHeaderViewHolder userAsHeaderViewHolder = (UserAsHeaderViewHolder) holder;
            userAsHeaderViewHolder.bindUserAsHeader(userAsHeader);
        }
        else {
            Post post = getItem(position);
            PostViewHolder postViewHolder = (PostViewHolder) holder;
            postViewHolder.bindPost(post, userAsHeader);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;

        // The header layout is used only when getItemViewType reports position 0 and a header
        // exists.
        if (viewType == TYPE_HEADER) {
            v = inflater.inflate(R.layout.user_profile_header, viewGroup, false);
            holder = new UserAsHeaderViewHolder(context, v, mode);
        }
        else {
            v = inflater.inflate(R.layout.post_list_item, viewGroup, false);
            holder = new PostViewHolder(this, context, v, mode);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0 && hasHeader();
    }

    @Override
    public int getItemCount() {
        // The header adds one row: five posts with a header give six rows.
        int itemCount = lstPost.size();
        if(hasHeader())
            itemCount++;
        return itemCount;
    }

    public boolean hasHeader() {
        return userAsHeader != null;
    }

    @Override
    public long getItemId(int position) {
        return lstPost.get(position).id;
    }

    public Post getItem(int position) {
        return lstPost.get(position);
    }

    public void addItemRange(List<Post> items){
        // Appends after the last post.
        addItemRange(lstPost.size(), items);
    }

    public void addItemRange(int start, List<Post> items){

        int dataCount = lstPost.size();

        // start is a lstPost index, not an adapter position.
        lstPost.addAll(start, items);

        // Inserting into an empty list triggers a full refresh. Otherwise the range is shifted
        // past the header: with a header and four posts, appending three gives start 4 and
        // notifies insertion at adapter position 5.
        if(dataCount == 0)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(hasHeader() ? start + 1 : start, items.size());
    }

    /**
     * Remove post. The header row, if any, is subtracted from the position.
     * @param position adapter position of post to remove
     */
    public void removePost(int position) {
        // Any exception, such as an out-of-range index, is logged and swallowed, leaving the list
        // unchanged.
        try {
            if(hasHeader())
                position--;

            lstPost.remove(position);

            // Maps the index back to an adapter position: with a header, adapter position 2
            // removes index 1 and notifies removal at 2.
            notifyItemRemoved(hasHeader() ? position + 1 : position);

            if(hasHeader())
                notifyItemRangeChanged(position, lstPost.size() + 1);
            else
                notifyItemRangeChanged(position, lstPost.size());

        } catch (Exception ex){
            Log.e(ex);
        }
    }
}
