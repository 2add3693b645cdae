/*
 * Shows one local search result as a title and an icon, and opens the matching place or recipe
 * screen when tapped. bindAppSearch sets the title, installs the click handler, and picks the icon
 * from the row's type.
 */
package net.soldevo.ui.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import net.soldevo.R;
import net.soldevo.entity.Search;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.place.PlaceActivity;
import net.soldevo.ui.recipe.RecipeActivity;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    Context context;
    AppTextView txtTitle;
    ImageView imgIcon;
    View parent;

    public SearchViewHolder(Context context, View convertView) {
        super(convertView);
        this.context = context;
        imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
        txtTitle = (AppTextView) convertView.findViewById(R.id.txtTitle);
        parent = convertView;
    }

    public void bindAppSearch(final Search search){
        txtTitle.setText(search.name);
        setOnItemClick(parent, search);
        // A type other than place or recipe leaves the icon untouched, so a recycled holder would
        // keep its previous image.
        if(search.type == SearchAdapter.ITEM_TYPE_PLACE){
            imgIcon.setImageResource(R.mipmap.ic_restaurant_dark);
        }else if (search.type == SearchAdapter.ITEM_TYPE_RECIPE){
            imgIcon.setImageResource(R.mipmap.ic_cheff_dark);
        }

    }

    /**
     * The listener captures this Search, and rebinding replaces it, so a recycled row opens the
     * item it currently shows.
     */
    public void setOnItemClick(View view, final Search search){

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(search.type == SearchAdapter.ITEM_TYPE_PLACE){
                    Intent intent = new Intent(context, PlaceActivity.class);
                    // A place's id is sent under PLACE_ID; a recipe's id goes under RECIPE_ID
                    // below.
                    intent.putExtra("PLACE_ID", search.id);
                    context.startActivity(intent);
                }else if (search.type == SearchAdapter.ITEM_TYPE_RECIPE){
                    Intent intent = new Intent(context, RecipeActivity.class);
                    intent.putExtra("RECIPE_ID", search.id);
                    context.startActivity(intent);
                }
            }
        });
    }

}
