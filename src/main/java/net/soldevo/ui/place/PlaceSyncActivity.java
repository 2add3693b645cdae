/*
 * Shows a list of cities from PlaceController.getAllPlaceCity and lets the user download, sync or
 * delete local data, either per city or per data type. The adapter tags each row's buttons with
 * the row position. The click handlers read that tag back to find the City in lstCity, which the
 * adapter shares. Place and recipe downloads run in started services, and a listener registered
 * before each start switches the row between its button bar and a progress bar as progress, finish
 * or failure arrive. Region and specification sync and all deletes call the controllers directly.
 */
package net.soldevo.ui.place;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.ListenerService;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.PlaceSyncService;
import net.soldevo.common.RecipeSyncService;
import net.soldevo.controller.EatableCategoryController;
import net.soldevo.controller.FoodEatableCategoryController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.RecipeIngredientController;
import net.soldevo.controller.RegionController;
import net.soldevo.controller.SpecificationController;
import net.soldevo.databinding.PlaceSyncActivityBinding;
import net.soldevo.entity.City;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.iab.SubscriptionActivity;

public class PlaceSyncActivity extends DrawerActivity {

    ListView lsvPlaceSync;
    /**
     * Cities shown in the list. The adapter holds this same list object, so a button's position
     * tag indexes it directly.
     */
    List<City> lstCity = new ArrayList<>();

    PlaceSyncAdapter adapter;
    PlaceSyncActivityBinding placeSyncActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_sync_activity);

        //View Binding
        placeSyncActivityBinding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.place_sync_activity,null,false);
        setContentView(placeSyncActivityBinding.getRoot());

        lstCity = new PlaceController(this).getAllPlaceCity();
        lsvPlaceSync = (ListView)findViewById(R.id.lsvPlaceSync);
        adapter = new PlaceSyncAdapter(lstCity, getLayoutInflater());
        lsvPlaceSync.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_place_sync, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onDownloadClick(View view) {
        // The clicked button sits two levels below the list row, so its grandparent is the row
        // view that holds this city's progress bar and button bar.
        View row = (View) view.getParent().getParent();
        final ProgressBar prgSync = (ProgressBar)row.findViewById(R.id.prgSync);
        final LinearLayout llyButton = (LinearLayout)row.findViewById(R.id.llyButton);
        // The tag is the row position set in getView, boxed as an Integer, and is unboxed here to
        // index lstCity.
        final City city = lstCity.get((Integer)view.getTag());

        // Hides the buttons and shows an empty progress bar before the service starts, so the row
        // shows activity at once and its hidden buttons cannot be tapped again.
        llyButton.setVisibility(View.INVISIBLE);
        prgSync.setProgress(0);
        prgSync.setVisibility(View.VISIBLE);

        // Every callback under REQUEST_PLACE_SYNC reaches this listener, whichever city it
        // concerns, so each method first compares operationKey with this city's id. That id is
        // sent to the service as OPERATION_KEY below, which is how the two are matched.
        PlaceSyncService.addListener(PlaceController.REQUEST_PLACE_SYNC, new ListenerService.Listener() {
            @Override
            public void onProgressChange(int requestCode, long operationKey, double progress) {
                if (operationKey== city.id) {
                    llyButton.setVisibility(View.INVISIBLE);
                    prgSync.setVisibility(View.VISIBLE);
                    // Progress arrives as a double and is truncated, so 42.9 sets the bar to 42.
                    prgSync.setProgress((int) progress);
                }
            }

            @Override
            public void onFinish(int requestCode, long operationKey) {
                super.onFinish(requestCode, operationKey);
                if (operationKey== city.id) {
                    // On success or failure the row returns to its buttons; only the toast text
                    // differs.
                    llyButton.setVisibility(View.VISIBLE);
                    prgSync.setVisibility(View.INVISIBLE);
                    Toast.makeText(PlaceSyncActivity.this, R.string.operation_successfully_done, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int requestCode, long operationKey) {
                super.onFailure(requestCode, operationKey);
                if (operationKey== city.id) {
                    llyButton.setVisibility(View.VISIBLE);
                    prgSync.setVisibility(View.INVISIBLE);
                    Toast.makeText(PlaceSyncActivity.this, R.string.web_request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });

        Intent intent = new Intent(this, PlaceSyncService.class);
        intent.putExtra(PlaceSyncService.OPERATION_KEY, city.id);
        startService(intent);
    }

    public void onSyncRecipeClick(View view) {
        View row = (View) view.getParent().getParent();
        final ProgressBar prgSync = (ProgressBar)row.findViewById(R.id.prgSync);
        final LinearLayout llyButton = (LinearLayout)row.findViewById(R.id.llyButton);

        llyButton.setVisibility(View.INVISIBLE);
        prgSync.setProgress(0);
        prgSync.setVisibility(View.VISIBLE);

        // Unlike the place download, these callbacks do not check operationKey and no key is sent
        // to the service, so any recipe-sync event updates the row whose button was pressed.
        RecipeSyncService.addListener(RecipeController.REQUEST_RECIPE_SYNC, new ListenerService.Listener() {
            @Override
            public void onProgressChange(int requestCode, long operationKey, double progress) {
                llyButton.setVisibility(View.INVISIBLE);
                prgSync.setVisibility(View.VISIBLE);
                prgSync.setProgress((int) progress);
            }

            @Override
            public void onFinish(int requestCode, long operationKey) {
                super.onFinish(requestCode, operationKey);
                llyButton.setVisibility(View.VISIBLE);
                prgSync.setVisibility(View.INVISIBLE);
                Toast.makeText(PlaceSyncActivity.this, R.string.operation_successfully_done, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int requestCode, long operationKey) {
                super.onFailure(requestCode, operationKey);
                llyButton.setVisibility(View.VISIBLE);
                prgSync.setVisibility(View.INVISIBLE);
                Toast.makeText(PlaceSyncActivity.this, R.string.web_request_fail, Toast.LENGTH_SHORT).show();
            }
        });

        Intent intent = new Intent(this, RecipeSyncService.class);
        startService(intent);
    }

    public void onSyncRegionClick(View view) {
        // Runs the region sync with a plain response handler, so this activity shows no progress
        // or result for it.
        new RegionController(this).webSync(new StringHttpResponseHandler());
    }

    public void onSyncSpecificationClick(View view) {
        new SpecificationController(this).webSync(new StringHttpResponseHandler());
    }

    public void onSubscriptionClick(View view) {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first; nothing is deleted unless Yes is pressed.
     */
    public void onDeleteClick(View view){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(PlaceSyncActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle(R.string.delete);
        // Setting Dialog Message
        alertDialog.setMessage(R.string.are_you_sure);
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Delete Place By City
                City city = lstCity.get((Integer) view.getTag());
                // Places are deleted first because the next statement removes every specification
                // whose place_id no longer matches a place, across all cities. Running it earlier
                // would leave this city's specifications behind.
                new PlaceController(PlaceSyncActivity.this).sqlite.delete("city_id=?", new String[]{city.id.toString()});
                // Delete Place Specification
                new PlaceSpecificationController(PlaceSyncActivity.this).sqlite.delete("place_id not in (select id from place)", new String[]{});
                Toast.makeText(PlaceSyncActivity.this, R.string.operation_successfully_done, Toast.LENGTH_SHORT).show();
            }
        });
        // Setting No "Cancel" Button
        alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog.
                dialog.cancel();
            }
        });
        // Showing Alert Dialog
        alertDialog.show();
    }

    /**
     * Clears all four recipe-related tables at once, with no confirmation dialog and no toast,
     * unlike onDeleteClick.
     */
    public void onDeleteRecipeClick(View view){
        // Delete FoodEatableCategory
        new FoodEatableCategoryController(this).sqlite.deleteAll();
        // Delete EatableCategory
        new EatableCategoryController(this).sqlite.deleteAll();
        // Delete RecipeIngredient
        new RecipeIngredientController(this).sqlite.deleteAll();
        // Delete Recipe
        new RecipeController(this).sqlite.deleteAll();
    }

    /**
     * Region and specification tables are cleared entirely, not per city, and without
     * confirmation.
     */
    public void onDeleteRegionClick(View view){
        new RegionController(this).sqlite.deleteAll();
    }

    public void onDeleteSpecificationClick(View view){
        new SpecificationController(this).sqlite.deleteAll();
    }


    /**
     * Adapter over the shared city list. Each row shows a city name and carries its position on
     * its download and delete buttons.
     */
    class PlaceSyncAdapter extends BaseAdapter{

        List<City> lstCity = new ArrayList<City>();
        LayoutInflater inflater;

        PlaceSyncAdapter(List<City> lstCity, LayoutInflater inflater){
            this.inflater = inflater;
            this.lstCity = lstCity;
        }

        @Override
        public int getCount() {
            return lstCity.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the City; the click handlers in this activity do
            // not call getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the ListView offers one. The tags and text below are
            // rewritten on every call, so a recycled row never keeps the previous city's position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.place_sync_list_item, parent, false);
            }

            City city = lstCity.get(position);

            ImageButton btnDownload = (ImageButton)convertView.findViewById(R.id.btnDownload);
            btnDownload.setTag(position);

            ImageButton btnDelete = (ImageButton)convertView.findViewById(R.id.btnDelete);
            btnDelete.setTag(position);

            TextView txtCityName = (TextView)convertView.findViewById(R.id.txtCityName);
            txtCityName.setText(city.name);
            return convertView;
        }
    }
}
