/*
 * Backs the local search results list. A Filter queries SQLite for places by name or tag and for
 * recipes by title, then merges them into Search rows and swaps those into dataSet for the view
 * holders to bind. Places come before recipes, and each row's type field picks its icon and click
 * target. Filtering runs off the UI thread and its results arrive later, so a shared request id
 * lets only the newest request update the list.
 */
package net.soldevo.ui.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.soldevo.R;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.RecipeController;
import net.soldevo.entity.Place;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.Search;

public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> implements Filterable {
    Context context;
    LayoutInflater inflater;
    /**
     * Row types stored in Search.type; SearchViewHolder compares against these to choose the icon
     * and the screen to open.
     */
    public static final int ITEM_TYPE_PLACE = 0;
    public static final int ITEM_TYPE_RECIPE = 1;
    private List<Search> dataSet = new ArrayList<>();
    /**
     * Id of the most recently started filter request. It is written on the filtering thread and
     * read on the UI thread, hence volatile.
     */
    volatile long latestFilterReqId = 0;

    public SearchAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        Search item = dataSet.get(position);
        viewHolder.bindAppSearch(item);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.search_list_item, viewGroup, false);
        return new SearchViewHolder(context, v);
    }

    @Override
    public long getItemId(int position) {
        // The stable id of a row is the id of the place or recipe it came from.
        return dataSet.get(position).id;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call; SearchActivity calls this on every keystroke, so
        // each keystroke gets its own filter with its own request id.
        return new Filter() {
            long filterReqId = 0;
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Example: typing "p" then "pi" starts two requests, setting latestFilterReqId to
                // A and then to B. When the first one publishes, A differs from B, so its stale
                // results are dropped.
                this.filterReqId = latestFilterReqId = new Random().nextLong();
                FilterResults filterResults = new FilterResults();
                // A null or empty constraint leaves count at 0, which publishResults turns into an
                // empty list.
                if (constraint != null && constraint.length() != 0) {
                    // The constraint is wrapped in % for a substring LIKE match and is bound as an
                    // argument rather than pasted into the SQL.
                    List<Place> lstPlace = new PlaceController(context).sqlite.readAll("(name like ? or tag like ?)",
                            new String[]{"%" + constraint +"%", "%" + constraint + "%"},
                            null,
                            "20");
                    List<Recipe> lstRecipe = new RecipeController(context).sqlite.readAll("title like ?",
                            new String[]{"%" + constraint +"%"},
                            null,
                            "20");

                    // Places are added first, then recipes, so places head the list.
                    List<Search> result = placeToDataSet(lstPlace);
                    result.addAll(recipeToDataSet(lstRecipe));
                    filterResults.values = result;
                    filterResults.count = result.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                 // only the most recent filter request updates the list
                 if (this.filterReqId == latestFilterReqId) {
                     if (results != null && results.count > 0) {
                         dataSet = (List<Search>) results.values;
                     } else {
                         dataSet.clear();
                     }
                     notifyDataSetChanged();
                 }
            }
        };
    }

    /**
     * Copies each place's id and name into a Search row tagged as a place; an empty input gives an
     * empty list.
     */
    public List<Search> placeToDataSet(List<Place> lstData){
        List<Search> lstSearch = new ArrayList<Search>();
        for (Place place : lstData){
            Search search = new Search();
            search.id = place.id;
            search.name = place.name;
            search.type = ITEM_TYPE_PLACE;
            lstSearch.add(search);
        }
        return lstSearch;
    }

    /**
     * Same as placeToDataSet, but takes the name from the recipe title and tags the row as a
     * recipe.
     */
    public List<Search> recipeToDataSet(List<Recipe> lstData){
        List<Search> lstSearch = new ArrayList<Search>();
        for (Recipe recipe : lstData){
            Search search = new Search();
            search.id = recipe.id;
            search.name = recipe.title;
            search.type = ITEM_TYPE_RECIPE;
            lstSearch.add(search);
        }
        return lstSearch;
    }
}
