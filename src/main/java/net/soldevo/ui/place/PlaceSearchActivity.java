/*
 * Collects place-search criteria and opens PlaceListActivity with them: a typed name with
 * autocomplete, chosen regions, food types and other features, grid-toggled specifications, and an
 * optional near-me position. Each onClickBtnEdit method reads local data, syncing from the web
 * first if it is empty, marks the current choices and starts LinearSelectorActivity.
 * onActivityResult then stores the returned list and rebuilds its row of tag buttons, and each
 * button removes its item when tapped. Location arrives asynchronously through getGPS, and setupUI
 * relies on the views that initUI looks up.
 */
package net.soldevo.ui.place;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.handler.StringHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.gis.GPSAddress;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.RegionController;
import net.soldevo.controller.SpecificationController;
import net.soldevo.databinding.PlaceSearchActivityBinding;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorHelper;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.component.optiongrid.OptionGrid;
import net.soldevo.ui.component.optiongrid.OptionGridItem;
import net.soldevo.ui.drawer.DrawerActivity;

import org.apmem.tools.layouts.FlowLayout;

public class PlaceSearchActivity extends DrawerActivity {
    /**
     * Request codes let onActivityResult tell which selector returned; they must stay distinct
     * from each other.
     */
    final static int REQUEST_REGION = 1;
    final static int REQUEST_FOOD_TYPE = 2;
    final static int REQUEST_OTHER_FEATURE = 3;

    /**
     * The binding is used only for the root view and the option grid; every other view is looked
     * up by id in initUI.
     */
    PlaceSearchActivityBinding placeSearchActivityBinding;
    FlowLayout fllRegion, fllFoodType, fllOtherFeature;
    AutoCompleteTextView etxPlaceName;
    RadioButton rdbRegion, rdbNearMe;
    LinearLayout llyRegionContainer;

    /**
     * Last position reported by getGPS. The value 0 is the unset state, and onBtnSearchClick tests
     * latitude against it before a near-me search.
     */
    double gpsLongitude = 0;
    double gpsLatitude = 0;

    /**
     * Coordinates actually sent with a search; they are copied from the GPS fields in near-me mode
     * and set to 0 in region mode.
     */
    double searchGpsLongitude = 0;
    double searchGpsLatitude = 0;

    /**
     * Each list is replaced wholesale by onActivityResult and shrunk by its tag buttons, and is
     * used to pre-check items when its selector reopens.
     */
    List<LinearSelectorItem> selectedFoodType = new ArrayList<>();
    List<LinearSelectorItem> selectedOtherFeature = new ArrayList<>();
    /**
     * Specification ids toggled in the option grid, kept apart from selectedOtherFeature; both are
     * merged into the specification ids at search time.
     */
    List<Long> selectedOtherFeatureN = new ArrayList<>();
    List<LinearSelectorItem> selectedRegion = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent and then set as the content view, so the binding
        // and the activity share one view tree.
        placeSearchActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.place_search_activity, null, false);
        setContentView(placeSearchActivityBinding.getRoot());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_place_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to DrawerActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Any exception thrown while reading the result is logged, not rethrown. A null data
        // intent fails before the selection field is assigned, so the previous selection and
        // buttons stay.
        try {
            // A result other than RESULT_OK, such as a cancelled selector, leaves the selection
            // and its buttons unchanged.
            if (requestCode == REQUEST_REGION && resultCode == RESULT_OK) {
                List<LinearSelectorItem> selectorItems = data.getParcelableArrayListExtra("selected_items");
                // The returned list becomes the selection itself, so the old buttons are cleared
                // and one button is built per returned item.
                selectedRegion = selectorItems;
                fllRegion.removeAllViews();
                for (LinearSelectorItem item : selectorItems) {
                    // Each item becomes a TagButton-styled button that carries the item as its
                    // tag, which is how the click handler finds what to remove.
                    Button button = new Button(new ContextThemeWrapper(this, R.style.TagButton), null, R.style.TagButton);
                    button.setText(item.title);
                    button.setTag(item);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove(Object) finds the tagged item by equals; the tag is the same
                            // instance held in the list, so the entry and its button go together.
                            selectedRegion.remove(v.getTag());
                            fllRegion.removeView(v);
                        }
                    });
                    fllRegion.addView(button);
                }
            } else if (requestCode == REQUEST_FOOD_TYPE && resultCode == RESULT_OK) {
                // Same rebuild as for regions, applied to food types and their flow layout.
                List<LinearSelectorItem> selectorItems = data.getParcelableArrayListExtra("selected_items");
                selectedFoodType = selectorItems;
                fllFoodType.removeAllViews();
                for (LinearSelectorItem item : selectorItems) {
                    Button button = new Button(new ContextThemeWrapper(this, R.style.TagButton), null, R.style.TagButton);
                    button.setText(item.title);
                    button.setTag(item);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedFoodType.remove(v.getTag());
                            fllFoodType.removeView(v);
                        }
                    });
                    fllFoodType.addView(button);
                }
            } else if (requestCode == REQUEST_OTHER_FEATURE && resultCode == RESULT_OK) {
                // Same rebuild again, for the selector-chosen other features.
                List<LinearSelectorItem> selectorItems = data.getParcelableArrayListExtra("selected_items");
                selectedOtherFeature = selectorItems;
                fllOtherFeature.removeAllViews();
                for (LinearSelectorItem item : selectorItems) {
                    Button button = new Button(new ContextThemeWrapper(this, R.style.TagButton), null, R.style.TagButton);
                    button.setText(item.title);
                    button.setTag(item);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedOtherFeature.remove(v.getTag());
                            fllOtherFeature.removeView(v);
                        }
                    });
                    fllOtherFeature.addView(button);
                }
            }
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, even though the place-name field
        // can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        fllRegion = (FlowLayout) findViewById(R.id.fllRegion);
        fllFoodType = (FlowLayout) findViewById(R.id.fllFoodType);
        etxPlaceName = (AutoCompleteTextView) findViewById(R.id.etxPlaceName);
        rdbRegion = (RadioButton) findViewById(R.id.rdbRegion);
        rdbNearMe = (RadioButton) findViewById(R.id.rdbNearMe);
        fllOtherFeature = (FlowLayout) findViewById(R.id.fllOtherFeature);
        llyRegionContainer = (LinearLayout) findViewById(R.id.llyRegionContainer);
    }

    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);
        // Both syncs run with plain handlers, so they only refresh local data and show progress;
        // the edit buttons later read that data.
        syncRegion(new StringHttpResponseHandler());
        SyncSpecification(new StringHttpResponseHandler());
    }

    @Override
    public void initData(boolean isConnectToNetwork) {
        super.initData(isConnectToNetwork);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Picking a suggestion skips the search and opens PlaceActivity directly, passing the
        // adapter's id for that row as PLACE_ID.
        etxPlaceName.setAdapter(new PlacesAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line));
        etxPlaceName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(PlaceSearchActivity.this, PlaceActivity.class);
                intent.putExtra("PLACE_ID", id);
                startActivity(intent);
            }
        });
        etxPlaceName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Search action runs the same search as the button; any other
                // action returns false so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onBtnSearchClick(etxPlaceName);
                    handled = true;
                }
                return handled;
            }
        });

        // Only the radio being checked acts, showing or hiding the region picker. Hidden region
        // choices stay in selectedRegion and are still sent at search.
        rdbNearMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) llyRegionContainer.setVisibility(View.GONE);
            }
        });
        rdbRegion.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) llyRegionContainer.setVisibility(View.VISIBLE);
            }
        });
        // Location is requested during setup so a fix may already be stored when a near-me search
        // is pressed.
        getGPS();
        // The grid is filled from local place specifications; tapping an item flips its state in
        // the grid, then adds or drops its id.
        placeSearchActivityBinding.grdPlaceSpecification.attachOption(new PlaceSpecificationController(this).getSpecificationForGrid(false));
        placeSearchActivityBinding.grdPlaceSpecification.setOnItemClick(new OptionGrid.onItemClickListener() {
            @Override
            public void onClick(View view, OptionGridItem item) {
                placeSearchActivityBinding.grdPlaceSpecification.updateOption(item, !item.isActive);
                // The contains checks keep each grid id in selectedOtherFeatureN at most once.
                if (item.isActive && !selectedOtherFeatureN.contains(item.id))
                    selectedOtherFeatureN.add(item.id);
                else if (!item.isActive && selectedOtherFeatureN.contains(item.id))
                    selectedOtherFeatureN.remove(item.id);
            }
        });
    }

    /**
     * Opens the multi-select region picker for one fixed city, with the current region choices
     * pre-checked.
     */
    public void onClickBtnEditRegion(final View view) {
        RegionController regionController = new RegionController(this);

        // The region list comes from the controller's local data. If it is empty, a sync runs
        // first, unless the call comes after a sync with no view.
        ArrayList<LinearSelectorItem> selectorItems = regionController.convertToLinearSelectorItem(regionController.getByCity(RegionController.CITY_ID_TEHRAN));
        if (selectorItems.size() == 0 && view != null) {
            syncRegion(new StringHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Re-enters this method once, with no view, after a successful sync so the
                    // region list is read again and the selector opens even if it stays empty.
                    onClickBtnEditRegion(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(PlaceSearchActivity.this);
                    failurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry re-runs with the original view, so the sync is tried again if
                            // the local list is still empty.
                            onClickBtnEditRegion(view);
                        }
                    };
                    failurePopup.show();
                }
            });
        } else {
            // Items already in selectedRegion are marked checked, so the selector opens showing
            // the current choices.
            LinearSelectorHelper.selectorItemSetCheck(selectorItems, selectedRegion);
            Intent intent = new Intent(PlaceSearchActivity.this, LinearSelectorActivity.class);
            intent.putParcelableArrayListExtra("data_source", selectorItems);
            // The chosen items return through onActivityResult under REQUEST_REGION and replace
            // selectedRegion.
            intent.putExtra("selection_mode", LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
            startActivityForResult(intent, REQUEST_REGION);
        }

    }

    /**
     * Same flow as the region picker, for food types from the local specification data; the intent
     * is only used on the branch that opens the selector.
     */
    public void onClickBtnEditFoodType(final View view) {
        Intent intent = new Intent(PlaceSearchActivity.this, LinearSelectorActivity.class);

        SpecificationController specificationController = new SpecificationController(this);

        ArrayList<LinearSelectorItem> selectorItems = specificationController.convertToLinearSelectorItem(specificationController.getFoodType());
        // With no local food types a specification sync runs first, and this method is called
        // again on success (once, with no view, so it opens the selector) or on retry.
        if (selectorItems.size() == 0 && view != null) {
            SyncSpecification(new StringHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    onClickBtnEditFoodType(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(PlaceSearchActivity.this);
                    failurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry keeps the original view so an empty list triggers another
                            // sync, not an immediate empty selector.
                            onClickBtnEditFoodType(view);
                        }
                    };
                    failurePopup.show();
                }
            });
        } else {
            // Current food-type choices are pre-checked; the result comes back under
            // REQUEST_FOOD_TYPE.
            LinearSelectorHelper.selectorItemSetCheck(selectorItems, selectedFoodType);
            intent.putParcelableArrayListExtra("data_source", selectorItems);
            intent.putExtra("selection_mode", LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
            startActivityForResult(intent, REQUEST_FOOD_TYPE);
        }
    }

    /**
     * Same flow as the food-type picker, reading the other-feature specifications.
     */
    public void onClickBtnEditOtherFeature(final View view) {
        Intent intent = new Intent(PlaceSearchActivity.this, LinearSelectorActivity.class);
        SpecificationController specificationController = new SpecificationController(this);
        ArrayList<LinearSelectorItem> selectorItems = specificationController.convertToLinearSelectorItem(specificationController.getOtherFeature());
        // With no local features a specification sync runs first, and this method is called again
        // on success (once, with no view, so it opens the selector) or on retry.
        if (selectorItems.size() == 0 && view != null) {
            SyncSpecification(new StringHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    onClickBtnEditOtherFeature(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(PlaceSearchActivity.this);
                    failurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickBtnEditOtherFeature(view);
                        }
                    };
                    failurePopup.show();
                }
            });
        } else {
            // Current feature choices are pre-checked; the result comes back under
            // REQUEST_OTHER_FEATURE.
            LinearSelectorHelper.selectorItemSetCheck(selectorItems, selectedOtherFeature);
            intent.putParcelableArrayListExtra("data_source", selectorItems);
            intent.putExtra("selection_mode", LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
            startActivityForResult(intent, REQUEST_OTHER_FEATURE);
        }
    }


    /**
     * Builds the search from all current choices. Example: regions with ids 3 and 7, food type 10,
     * selector feature 12 and grid item 15 send region ids [3, 7] and specification ids [10, 12,
     * 15].
     */
    public void onBtnSearchClick(View view) {

        // Region ids are sent in both modes, even when near-me has hidden the region picker.
        List<Long> lstRegionId = LinearSelectorHelper.getSelectorItemsId(selectedRegion);

        List<Long> lstSpecificationId = new ArrayList<>();
        if (selectedFoodType != null && selectedFoodType.size() > 0)
            lstSpecificationId.addAll(LinearSelectorHelper.getSelectorItemsId(selectedFoodType));
        if (selectedOtherFeature != null && selectedOtherFeature.size() > 0)
            lstSpecificationId.addAll(LinearSelectorHelper.getSelectorItemsId(selectedOtherFeature));
        // Grid ids are appended after selector ids, in the order they were toggled on.
        lstSpecificationId.addAll(selectedOtherFeatureN);

        if (rdbNearMe.isChecked()) {
            // The value 0 counts as no fix. The user is told, a new GPS request starts, and the
            // search is dropped until the button is pressed again.
            if (gpsLatitude == 0) {
                Toast.makeText(this, getString(R.string.can_not_get_location), Toast.LENGTH_SHORT).show();
                getGPS();
                return;
            } else {
                searchGpsLongitude = gpsLongitude;
                searchGpsLatitude = gpsLatitude;
            }
        } else {
            // In region mode the list screen receives 0 for both coordinates.
            searchGpsLatitude = 0;
            searchGpsLongitude = 0;
        }

        Intent intent = new Intent(PlaceSearchActivity.this, PlaceListActivity.class);
        intent.putExtra("GPS_LATITUDE", searchGpsLatitude);
        intent.putExtra("GPS_LONGITUDE", searchGpsLongitude);
        // The near-me distance constant is sent in both modes, along with the name text, which may
        // be empty.
        intent.putExtra("DISTANCE_IN_METER", PlaceController.NEAR_ME_DISTANCE_IN_METER);
        intent.putExtra("SEARCH_NAME", etxPlaceName.getText().toString());
        intent.putExtra("SEARCH_REGION_IDS", Convert.listToArray(lstRegionId));
        intent.putExtra("SEARCH_SPECIFICATION_IDS", Convert.listToArray(lstSpecificationId));
        startActivity(intent);
    }

    /**
     * Asks for fine location permission. When it is granted, GPSAddress reports a fix through a
     * callback; when it is disabled, the permission notice is shown and the stored coordinates
     * stay as they were.
     */
    private void getGPS() {
        requestForPermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionRequestHandler() {
            @Override
            public void onGranted(List<String> lstPermission) {
                super.onGranted(lstPermission);
                GPSAddress.TryToGet(PlaceSearchActivity.this, true, new GPSAddress.setOnLocationFoundListener() {
                    @Override
                    public void onLocationFound(GPSAddress gps) {
                        // Null parts of a fix are skipped, so an earlier coordinate is kept rather
                        // than cleared.
                        if (gps.latitude != null)
                            gpsLatitude = gps.latitude;
                        if (gps.longitude != null)
                            gpsLongitude = gps.longitude;
                        // When an address is known, the near-me label shows it after a dash.
                        if (!Tools.isNullOrEmpty(gps.addressText))
                            rdbNearMe.setText(getString(R.string.near_me) + " - " + gps.addressText);
                    }
                });
            }

            @Override
            public void onDisabled(List<String> lstPermission) {
                super.onDisabled(lstPermission);
                showPermissionDisabled(lstPermission);
            }
        });
    }

    /**
     * Wraps the caller's handler around the region web sync. Every callback is forwarded, and the
     * loading indicator is shown after the caller's start and hidden after the caller's finish, so
     * the caller's handlers decide what follows.
     */
    private void syncRegion(final StringHttpResponseHandler handler) {
        new RegionController(this).webSync(new StringHttpResponseHandler() {
            @Override
            public void onStart() {
                handler.invokeOnStart();
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                handler.invokeOnSuccess(statusCode, headers, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFinish() {
                handler.invokeOnFinish();
                hideLoadingProgress();
            }
        });
    }

    /**
     * Same wrapper as syncRegion, for the specification sync that feeds the food-type and
     * other-feature pickers.
     */
    private void SyncSpecification(final StringHttpResponseHandler handler) {
        new SpecificationController(this).webSync(new StringHttpResponseHandler() {
            @Override
            public void onStart() {
                handler.invokeOnStart();
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                handler.invokeOnSuccess(statusCode, headers, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                handler.invokeOnFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFinish() {
                handler.invokeOnFinish();
                hideLoadingProgress();
            }
        });
    }


}
