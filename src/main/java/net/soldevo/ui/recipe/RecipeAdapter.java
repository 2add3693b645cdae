/*
 * Binds a list of Recipe entities to a RecyclerView. Each row inflates recipe_list_item,
 * RecipeViewHolder.bindRecipe fills it with the recipe at that position, and the row's item id is
 * that recipe's id.
 */
package net.soldevo.ui.recipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Recipe;

public class RecipeAdapter extends RecyclerView.Adapter<RecipeViewHolder> {

    List<Recipe> lstRecipe = new ArrayList<Recipe>();
    LayoutInflater inflater;
    Context context;

    public RecipeAdapter( List<Recipe> lstRecipe,  Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference rather than the initial empty one, so the caller's
        // later changes show through this adapter.
        this.lstRecipe = lstRecipe;
    }

    @Override
    public int getItemCount() {
        return lstRecipe.size();
    }

    @Override
    public long getItemId(int position) {
        return lstRecipe.get(position).id;
    }

    @Override
    public void onBindViewHolder(RecipeViewHolder recipeViewHolder, int position) {
        Recipe recipe = lstRecipe.get(position);
        recipeViewHolder.bindRecipe(recipe);
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself.
        View v = inflater.inflate(R.layout.recipe_list_item, viewGroup, false);
        return new RecipeViewHolder(context, v);
    }

}
