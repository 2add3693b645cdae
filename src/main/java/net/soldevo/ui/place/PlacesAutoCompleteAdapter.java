package net.soldevo.ui.place;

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

import net.soldevo.controller.PlaceController;
import net.soldevo.entity.Place;

/**
 * Suggests places from the local place table whose name contains the typed text. The row shows
 * the name, picking a row puts the name in the field, and the row id is the place id.
 */
public class PlacesAutoCompleteAdapter extends BaseAdapter implements Filterable {
    static final String LIMIT = "20";
    LayoutInflater inflater;
    int resource;
    PlaceController placeController;
    List<Place> lstPlace = new ArrayList<>();

    public PlacesAutoCompleteAdapter(Context context, int resource) {
        this.inflater = LayoutInflater.from(context);
        this.resource = resource;
        this.placeController = new PlaceController(context);
    }

    @Override
    public int getCount() {
        return lstPlace.size();
    }

    @Override
    public Place getItem(int position) {
        return lstPlace.get(position);
    }

    @Override
    public long getItemId(int position) {
        return lstPlace.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(resource, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).name);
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
                    List<Place> lstFound = placeController.sqlite.readAll("name like ?", new String[]{"%" + constraint + "%"}, "name", LIMIT);
                    results.values = lstFound;
                    results.count = lstFound.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                lstPlace = results.values == null ? new ArrayList<Place>() : (List<Place>) results.values;
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return ((Place) resultValue).name;
            }
        };
    }
}
