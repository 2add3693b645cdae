/*
 * Presents a list of LinearSelectorItem rows to pick from and returns the picked ones to the
 * caller as a parcelable list result. Items come from the static EXTERNAL_SELECTOR_ITEM handoff if
 * it is set, otherwise from the intent extras, which also give the selection mode and title.
 * LinearSelectorAdapter drives the list and stores each row's checked state on the item itself,
 * and the search box feeds the adapter's filter. Each call to finish() packs the adapter's
 * selected items into the result with RESULT_OK.
 */
package net.soldevo.ui.component.linearselector;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.databinding.LinearSelectorActivityBinding;
import net.soldevo.ui.AppToolbarActivity;

public class LinearSelectorActivity extends AppToolbarActivity {
    /**
     * Items passed through this field bypass the intent extras. onCreate reads it and resets it to
     * null, so it applies only to the next launch and must be set before the activity starts. The
     * list is used as is, so selection flags are written on those same objects.
     */
    public static List<LinearSelectorItem> EXTERNAL_SELECTOR_ITEM = null;

    /**
     * Single mode hides the checkboxes and closes the screen on the first row tap. It is also the
     * default when the extra is absent.
     */
    public static final int SELECTION_MODE_SINGLE_ITEM = 1;
    public static final int SELECTION_MODE_MULTIPLE_ITEM = 2;
    public static final String EXTRA_KEY_SELECTION_MODE = "selection_mode";
    public static final String EXTRA_KEY_SELECTOR_ITEMS = "data_source";
    public static final String EXTRA_KEY_ACTIVITY_TITLE = "activity_title";

    public static final String RESULT_EXTRA_KEY_SELECTED_ITEMS = "selected_items";
    LinearSelectorActivityBinding linearSelectorActivityBinding;
    LinearSelectorAdapter adapter;
    int selectionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linearSelectorActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.linear_selector_activity, null, false);

        setContentView(linearSelectorActivityBinding.getRoot());

        // An intent without extras reads as an empty bundle, so each extra takes its default.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        List<LinearSelectorItem> selectorItems = null;
        if (EXTERNAL_SELECTOR_ITEM != null) {
            selectorItems = EXTERNAL_SELECTOR_ITEM;
            EXTERNAL_SELECTOR_ITEM = null;
        } else {
            selectorItems = extras.getParcelableArrayList(EXTRA_KEY_SELECTOR_ITEMS);
        }
        selectionMode = extras.getInt(EXTRA_KEY_SELECTION_MODE, SELECTION_MODE_SINGLE_ITEM);

        setTitle(extras.getString(EXTRA_KEY_ACTIVITY_TITLE, ""));

        ListView lsvSelector = (ListView) findViewById(R.id.lsvSelector);
        adapter = new LinearSelectorAdapter(selectorItems, getLayoutInflater(), selectionMode);
        lsvSelector.setAdapter(adapter);
        // Headers report themselves disabled in the adapter, so taps reach only item rows, whose
        // layout holds chkSelect. Toggling the box fires the adapter's listener, which flips the
        // item's isSelected before finish() collects the result.
        lsvSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
                CheckBox checkBox = (CheckBox) itemClicked.findViewById(R.id.chkSelect);
                checkBox.toggle();
                // In single mode the result is every item flagged selected, so items the caller
                // preselected come back alongside the tapped one.
                if (selectionMode == SELECTION_MODE_SINGLE_ITEM) {
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_linear_selector, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_action_search));
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the adapter by title, and an empty query restores the
                // full list.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Done closes through the overridden finish(), so the current selection is returned; the
        // menu item is still passed on to super.
        if (item.getItemId() == R.id.menu_action_done) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Selection is read from the unfiltered list, so items hidden by the current search still
        // count. The cast holds because getSelectedItems builds an ArrayList.
        List<LinearSelectorItem> selectedItems = adapter.getSelectedItems();
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(RESULT_EXTRA_KEY_SELECTED_ITEMS, (ArrayList<? extends Parcelable>) selectedItems);
        // The result code is always RESULT_OK, and an empty list means nothing was picked.
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
