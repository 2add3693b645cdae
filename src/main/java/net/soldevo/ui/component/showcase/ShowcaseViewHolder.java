/*
 * Finds a showcase row's title, photo and like views once, when the holder is created, so
 * rebinding reuses them. ShowcaseAdapter writes to these package-private fields directly in
 * onBindViewHolder.
 */
package net.soldevo.ui.component.showcase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.glide.WebImageView;

public class ShowcaseViewHolder extends RecyclerView.ViewHolder{
    AppTextView txtTitle;
    WebImageView imgPhoto;
    LikeTextView  txtLike;
    Context context;

    public ShowcaseViewHolder(Context context,View convertView) {
        super(convertView);
        this.context=context;
        txtTitle = (AppTextView) convertView.findViewById(R.id.txtTitle);
        imgPhoto = (WebImageView) convertView.findViewById(R.id.photo);
        txtLike = (LikeTextView) convertView.findViewById(R.id.txtLike);

    }
}
