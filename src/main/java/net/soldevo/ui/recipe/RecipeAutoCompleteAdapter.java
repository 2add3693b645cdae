package net.soldevo.ui.recipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.controller.RecipeController;
import net.soldevo.entity.Recipe;

/**
 * Suggests recipes from the local recipe table whose title contains the typed text. The row shows
 * the title, picking a row puts the title in the field, and the row id is the recipe id.
 */
public class RecipeAutoCompleteAdapter extends BaseAdapter implements Filterable {
    static final String LIMIT = "20";
    LayoutInflater inflater;
    int resource;
    RecipeController recipeController;
    List<Recipe> lstRecipe = new ArrayList<>();

    public RecipeAutoCompleteAdapter(Context context, int resource) {
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.recipeController = new RecipeController(context);
    }

    @Override
    public int getCount() {
        return lstRecipe.size();
    }

    @Override
    public Recipe getItem(int position) {
        return lstRecipe.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lstRecipe.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).title);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the local read is done synchronously.
                FilterResults results = new FilterResults();
                if (constraint != null) {
                    List<Recipe> lstFound = recipeController.sqlite.readAll("title like ?", new String[]{"%" + constraint + "%"}, "title", LIMIT);
                    results.values = lstFound;
                    results.count = lstFound.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                lstRecipe = results.values == null ? new ArrayList<Recipe>() : (List<Recipe>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Recipe) resultValue).title;
            }
        };
    }
}
