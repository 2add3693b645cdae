/*
 * Suggestions for an AutoCompleteTextView drawn from a local table. The filter queries the table
 * on its worker thread for rows whose column contains the typed text, and publishResults swaps in
 * the new list and notifies the view. getView shows each row's text, getItemId returns the
 * subclass's id, and convertResultToString fills the field with that text when a row is picked.
 */
package net.soldevo.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.garsarel.controller.SqliteController;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests rows of a local table whose text column contains the typed text. The row shows that
 * text, picking a row puts the text in the field, and the row id is the entity id.
 */
public abstract class LocalAutoCompleteAdapter<T> extends BaseAdapter implements Filterable {
    /**
     * Kept as a String because readAll takes it alongside the other query strings.
     */
    static final String LIMIT = "20";
    LayoutInflater inflater;
    int resource;
    SqliteController<T> sqlite;
    String column;
    /**
     * Replaced as a whole by publishResults on the UI thread, never changed in place.
     */
    List<T> lstItem = new ArrayList<>();

    protected LocalAutoCompleteAdapter(LayoutInflater inflater, int resource, SqliteController<T> sqlite, String column) {
        this.inflater = inflater;
        this.resource = resource;
        this.sqlite = sqlite;
        this.column = column;
    }

    protected abstract String getText(T item);

    /**
     * Must not return null here, because getItemId unboxes the Long to a long.
     */
    protected abstract Long getId(T item);

    @Override
    public int getCount() {
        return lstItem.size();
    }

    @Override
    public T getItem(int position) {
        return lstItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getId(lstItem.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is inflated only when there is none to reuse; the resource's root must be
            // a TextView, since the next line casts it.
            convertView = inflater.inflate(resource, parent, false);
        }
        ((TextView) convertView).setText(getText(getItem(position)));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the local read is done synchronously.
                FilterResults results = new FilterResults();
                // A null constraint leaves values null and count 0, which publishResults treats as
                // an empty list.
                if (constraint != null) {
                    // The typed text is passed as a bound argument wrapped in percent signs, so it
                    // matches anywhere in the column: typing ab gives %ab%, returning at most 20
                    // rows.
                    List<T> lstFound = sqlite.readAll(column + " like ?", new String[]{"%" + constraint + "%"}, column, LIMIT);
                    results.values = lstFound;
                    results.count = lstFound.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values become an empty list, so getCount returns 0 rather than failing.
                lstItem = results.values == null ? new ArrayList<T>() : (List<T>) results.values;
                // With matches the views are told the data changed; with none the adapter reports
                // its data as invalid.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // When a suggestion is picked, this text is what goes into the field.
                return getText((T) resultValue);
            }
        };
    }
}
