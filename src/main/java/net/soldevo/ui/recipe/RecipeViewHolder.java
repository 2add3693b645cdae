/*
 * Holds the views of one recipe row. bindRecipe fills them from a Recipe and makes a tap on the
 * cover open RecipeActivity with that recipe's id.
 */
package net.soldevo.ui.recipe;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garsarel.helper.Tools;

import net.soldevo.R;
import net.soldevo.entity.Recipe;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.glide.WebImageView;

public class  RecipeViewHolder extends RecyclerView.ViewHolder {
    Context context;
    WebImageView imgCover;
    AppTextView txtTitle;
    AppTextView txtOwnerFullName;
    ImageView imgHasVideo;

    public RecipeViewHolder(Context context, View itemView) {
        super(itemView);
        this.context=context;
        // The views are looked up once per holder, and the casts require these ids to have these
        // types in the row layout.
        imgCover= (WebImageView) itemView.findViewById(R.id.imgCover);
        txtTitle= (AppTextView) itemView.findViewById(R.id.txtTitle);
        txtOwnerFullName= (AppTextView) itemView.findViewById(R.id.txtOwnerFullName);
        imgHasVideo= (ImageView) itemView.findViewById(R.id.imgHasVideo);
    }

    public void bindRecipe(final Recipe recipe){
        // The listener is replaced on every bind and captures this recipe, so a recycled row opens
        // the recipe it currently shows.
        imgCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, RecipeActivity.class);
                i.putExtra("RECIPE_ID",recipe.id);
                context.startActivity(i);
            }
        });
        imgCover.loadUrl(recipe.cover_url);
        txtTitle.setText(recipe.title);
        // The video icon shows only when video_url is neither null nor empty.
        if(Tools.isNullOrEmpty(recipe.video_url))
            imgHasVideo.setVisibility(View.GONE);
        else
            imgHasVideo.setVisibility(View.VISIBLE);
    }
}
