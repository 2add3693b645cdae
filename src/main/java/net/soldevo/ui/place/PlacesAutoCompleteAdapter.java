package net.soldevo.ui.place;

import android.content.Context;
import android.view.LayoutInflater;

import net.soldevo.controller.PlaceController;
import net.soldevo.entity.Place;
import net.soldevo.ui.component.LocalAutoCompleteAdapter;

/**
 * Suggests places from the local place table whose name contains the typed text; the row id is
 * the place id.
 */
public class PlacesAutoCompleteAdapter extends LocalAutoCompleteAdapter<Place> {

    public PlacesAutoCompleteAdapter(Context context, int resource) {
        super(LayoutInflater.from(context), resource, new PlaceController(context).sqlite, "name");
    }

    @Override
    protected String getText(Place item) {
        return item.name;
    }

    @Override
    protected Long getId(Place item) {
        return item.id;
    }
}
