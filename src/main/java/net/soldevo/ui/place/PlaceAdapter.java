/*
 * Feeds a RecyclerView from a list of Place objects: it inflates place_list_item for each new row
 * and hands that row's Place to PlaceViewHolder for binding. The list given to the constructor is
 * kept by reference, so later changes to it appear once the adapter is notified.
 */
package net.soldevo.ui.place;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.entity.Place;

/** A class implements adapter of Place list item */
public class PlaceAdapter extends RecyclerView.Adapter<PlaceViewHolder> {
    /**
     * The empty list from the initializer is replaced by the constructor's argument.
     */
    List<Place> lstPlace = new ArrayList<>();
    LayoutInflater inflater;
    Context context;

    public PlaceAdapter (List<Place> lstPlace,Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.lstPlace = lstPlace;
    }

    @Override
    public int getItemCount() {
        return lstPlace.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the place id. RecyclerView uses it only when stable ids are enabled.
        return lstPlace.get(position).id;
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, int position) {
        Place place = lstPlace.get(position);
        placeViewHolder.bindPlace(place);
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent for layout params without attaching, because RecyclerView
        // attaches rows itself.
        View v = inflater.inflate(R.layout.place_list_item, viewGroup, false);
        return new PlaceViewHolder(context,v);
    }
}
