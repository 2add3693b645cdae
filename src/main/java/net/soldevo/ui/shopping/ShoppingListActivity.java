/*
 * Shows the saved shopping list and lets the user delete every item or share them all as text.
 * initLocalData reads the items from SQLite into lstShopping, and setupUI hands that list to
 * ShoppingAdapter. The adapter keeps the list reference it was given, so loading has to happen
 * before setupUI for the rows to appear. initUI must also run before setupUI, because setupUI uses
 * the RecyclerView that initUI looks up.
 */
package net.soldevo.ui.shopping;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.SharingUtility;
import net.soldevo.controller.ShoppingController;
import net.soldevo.databinding.ShoppingListActivityBinding;
import net.soldevo.entity.Shopping;
import net.soldevo.ui.drawer.DrawerActivity;

public class ShoppingListActivity extends DrawerActivity {
    ShoppingListActivityBinding shoppingListActivityBinding;
    RecyclerView rcvShopping;
    ShoppingAdapter shoppingAdapter;
    List<Shopping> lstShopping = new ArrayList<>();
    public final static String EXTRA_KEY_ITEMS = "items";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shoppingListActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.shopping_list_activity, null, false);
        setContentView(shoppingListActivityBinding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shopping_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete all is handled entirely here and returns true. Every other item, share included,
        // is also passed to the parent handler, and its result is returned.
        boolean retVal = true;
        int id = item.getItemId();

        if (id == R.id.action_delete_all){
            ShoppingController shoppingController = new ShoppingController(this);
            // Clears the table first and then the adapter's list, so both end up empty.
            shoppingController.sqlite.deleteAll();
            shoppingAdapter.removeAll();
        } else {
            if (id == R.id.action_share){
                menuItemShare_onClick(item);
            }
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        rcvShopping = (RecyclerView) findViewById(R.id.rcvShopping);

    }

    @Override
    public void setupUI() {
        super.setupUI();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcvShopping.setLayoutManager(mLayoutManager);
        shoppingAdapter = new ShoppingAdapter(this, lstShopping);
        rcvShopping.setAdapter(shoppingAdapter);

    }


    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
    }

    @Override
    public void initLocalData() {
        super.initLocalData();
        // Replaces lstShopping with a newly read list rather than filling the existing one.
        lstShopping = new ShoppingController(this).sqlite.readAll(null,null,null,null);
        if (lstShopping.size() == 0){
            // The empty notice is only ever made visible here, never hidden.
            shoppingListActivityBinding.txtNoItem.setVisibility(View.VISIBLE);
        }
    }

    private boolean menuItemShare_onClick(MenuItem shareMenu) {
        // The size is checked on the adapter's list but the text is built from lstShopping; these
        // are the same list when loading came before setupUI. An empty list shares nothing.
        if (shoppingAdapter.lstShopping.size() != 0){
            String strShopping = "";

            for (Shopping shopping : lstShopping){
                // Each item adds one line, name then amount with unit. For example, two items
                // produce the title, a blank line, then two item lines.
                strShopping += shopping.ingredient_name + " - " + shopping.getAmountWithUnit() + "\n";
            }

            SharingUtility sharingUtility = new SharingUtility(this);
            sharingUtility.createShareTextIntent(getString(R.string.title_activity_shopping_list) + "\n\n" + strShopping);
        }
        return true;
    }

}
