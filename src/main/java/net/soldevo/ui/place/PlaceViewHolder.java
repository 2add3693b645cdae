/*
 * Binds one Place to a list-item view, showing its cover image loaded from a URL, its name, its
 * region and its average score. A tap on the cover opens PlaceActivity with that place's id, using
 * the Context kept from construction.
 */
package net.soldevo.ui.place;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.soldevo.R;
import net.soldevo.entity.Place;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.glide.WebImageView;

public class PlaceViewHolder extends RecyclerView.ViewHolder {

    Context context;
    WebImageView imgCover;
    AppTextView txtTitle;
    AppTextView txtRegionName;
    AppTextView txtScoreRate;

    public PlaceViewHolder(Context context, View convertView){
        super(convertView);
        this.context = context;
        imgCover = (WebImageView) convertView.findViewById(R.id.imgCover);
        txtTitle = (AppTextView) convertView.findViewById(R.id.txtTitle);
        txtRegionName = (AppTextView) convertView.findViewById(R.id.txtRegionName);
        txtScoreRate = (AppTextView) convertView.findViewById(R.id.txtScoreRate);
    }

    /**
     * Sets a fresh click listener on each bind, so a reused holder opens the place it now shows
     * and not an earlier one.
     */
    public void bindPlace(final Place place){

        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent placeIntent = new Intent(context, PlaceActivity.class);
                placeIntent.putExtra("PLACE_ID", place.id);
                context.startActivity(placeIntent);
            }
        });
        imgCover.loadUrl(place.cover_url);
        txtTitle.setText(place.name);
        txtRegionName.setText(place.region_name);
        txtScoreRate.setText(place.getAvgScoreRateText());
        // The score is hidden when the average is exactly zero. INVISIBLE keeps its space, so the
        // row layout does not shift.
        if (place.getAvgScoreRate()!= 0d)
            txtScoreRate.setVisibility(View.VISIBLE);
        else
            txtScoreRate.setVisibility(View.INVISIBLE);
    }
}
