/*
 * Binds ShowcaseItem entries into RecyclerView rows that show a title, a web-loaded photo and a
 * like count. onCreateViewHolder inflates the rows, and onBindViewHolder fills them and attaches
 * the one shared click listener through onItemClick. That listener is read at bind time, so
 * setOnItemClickListener must be called before rows are bound for them to use it.
 */
package net.soldevo.ui.component.showcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.ui.component.LikeTextView;

public class ShowcaseAdapter extends RecyclerView.Adapter<ShowcaseViewHolder> {
    LayoutInflater inflater;
    Context context;
    List<ShowcaseItem> lstShowcaseItem;
    /**
     * One listener shared by every row; it receives the clicked row view, not the item.
     */
    View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener l) {
        onItemClickListener = l;
    }

    public ShowcaseAdapter(Context context, List<ShowcaseItem> lstShowcaseItem) {
        super();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.lstShowcaseItem = lstShowcaseItem;
    }

    @Override
    public ShowcaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.showcase_item, viewGroup, false);
        return new ShowcaseViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(ShowcaseViewHolder showcaseViewHolder, int position) {
        final ShowcaseItem showcaseItem = lstShowcaseItem.get(position);
        showcaseViewHolder.txtTitle.setText(showcaseItem.title);
        showcaseViewHolder.imgPhoto.optimize(0.333f, 0);
        showcaseViewHolder.imgPhoto.loadUrl(showcaseItem.photoUrl);

        // A null score hides the like view with INVISIBLE, so it keeps its space and rows stay
        // aligned.
        if (showcaseItem.score_like == null) {
            showcaseViewHolder.txtLike.setVisibility(View.INVISIBLE);
        } else {
            showcaseViewHolder.txtLike.setVisibility(View.VISIBLE);
        }
        showcaseViewHolder.txtLike.setLocale(App.locale);
        showcaseViewHolder.txtLike.iconLocation = LikeTextView.ICON_LOCATION_START;
        showcaseViewHolder.txtLike.setText(showcaseItem.score_like);
        // Each row is shown as not liked and made neither clickable nor focusable, so the like
        // view acts only as a display.
        showcaseViewHolder.txtLike.setIsLikedByMe(false);
        showcaseViewHolder.txtLike.setClickable(false);
        showcaseViewHolder.txtLike.setFocusable(false);

        onItemClick(showcaseViewHolder.itemView, showcaseItem);
    }

    @Override
    public int getItemCount() {
        return lstShowcaseItem.size();
    }

    @Override
    public long getItemId(int position) {
        return lstShowcaseItem.get(position).id;
    }

    public void onItemClick(final View view, final ShowcaseItem showcaseItem) {
        view.setOnClickListener(onItemClickListener);
    }

}
