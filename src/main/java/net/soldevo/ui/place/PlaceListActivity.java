/*
 * Runs a place search built from the launching intent's extras and lists the results in a
 * RecyclerView. retrievePlace reads the search centre, radius, region and specification filters, a
 * result limit and a main place id, then calls PlaceController.search. The response handler shows
 * progress, removes the main place from the results, replaces lstPlace and rebuilds the adapter.
 * The map menu action reads whatever lstPlace holds at that moment, so before the search succeeds
 * it sends an empty list.
 */
package net.soldevo.ui.place;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.helper.Log;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PlaceController;
import net.soldevo.databinding.PlaceListActivityBinding;
import net.soldevo.entity.Place;
import net.soldevo.ui.drawer.DrawerActivity;

public class PlaceListActivity extends DrawerActivity {

	/**
	 * Several of these key strings match those in PlaceSampleFragment and PlaceMapActivity, so
	 * extras written under those constants are read here.
	 */
	public static final String EXTRA_KEY_SEARCH_NAME                   = "SEARCH_NAME";
	public static final String EXTRA_KEY_GPS_LATITUDE                  = "GPS_LATITUDE";
	public static final String EXTRA_KEY_GPS_LONGITUDE                 = "GPS_LONGITUDE";
	public static final String EXTRA_KEY_GPS_DISTANCE_IN_METER         = "DISTANCE_IN_METER";   //Meter
	public static final String EXTRA_KEY_SEARCH_REGION_IDS             = "SEARCH_REGION_IDS";
	public static final String EXTRA_KEY_SEARCH_SPECIFICATION_IDS      = "SEARCH_SPECIFICATION_IDS";
	public static final String EXTRA_KEY_PLACE_COUNT                   = "place_count";
	public static final String EXTRA_KEY_MAIN_PLACE_ID                 = "main_place_id";

	PlaceListActivityBinding placeListActivityBinding;

	PlaceAdapter adapter;
	/**
	 * Starts empty and is replaced wholesale in onSuccess, not appended to.
	 */
	List<Place> lstPlace = new ArrayList<>();
	Long mainPlaceId;

	Double gpsLongitude = null;
	Double gpsLatitude  = null;
	Double gpsDistanceInMeter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with no parent and then set as the content view, so the binding owns the whole
		// activity layout.
		placeListActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.place_list_activity, null, false);
		setContentView(placeListActivityBinding.getRoot());

		retrievePlace();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_place_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		//noinspection SimplifiableIfStatement
		if (item.getItemId() == R.id.menu_action_map) {

			// Builds new Place objects holding only latitude, longitude, id and name, which are
			// the only fields PlaceMapActivity reads for markers, titles and the click-through id.
			List<Place> lstPlaceCopy = new ArrayList<>();
			for (Place place : lstPlace){
				Place newPlace = new Place();

				newPlace.latitude  = place.latitude;
				newPlace.longitude = place.longitude;
				newPlace.id        = place.id;
				newPlace.name      = place.name;
				lstPlaceCopy.add(newPlace);
			}

			Intent intent = new Intent(this, PlaceMapActivity.class);
			// The raw cast is needed because putParcelableArrayListExtra takes an ArrayList, and
			// lstPlaceCopy is always created as one.
			intent.putParcelableArrayListExtra(PlaceMapActivity.EXTRA_KEY_PLACE_LIST, (ArrayList) lstPlaceCopy);
			intent.putExtra(PlaceMapActivity.EXTRA_KEY_GPS_LATITUDE, gpsLatitude);
			intent.putExtra(PlaceMapActivity.EXTRA_KEY_GPS_LONGITUDE, gpsLongitude);
			intent.putExtra(PlaceMapActivity.EXTRA_KEY_GPS_DISTANCE_IN_METER, gpsDistanceInMeter);
			startActivity(intent);
		}

		// Every item, including the map action, still goes on to the drawer superclass.
		return super.onOptionsItemSelected(item);
	}

	void retrievePlace(){
		Bundle extras = getIntent().getExtras();

		// Missing coordinates become 0; the distance has no explicit default, and Bundle.getDouble
		// returns 0.0 when the key is absent.
		gpsLatitude  = extras.getDouble(EXTRA_KEY_GPS_LATITUDE, 0);
		gpsLongitude = extras.getDouble(EXTRA_KEY_GPS_LONGITUDE, 0);
		gpsDistanceInMeter = extras.getDouble(EXTRA_KEY_GPS_DISTANCE_IN_METER);
		long[] lstRegionId = extras.getLongArray(EXTRA_KEY_SEARCH_REGION_IDS);
		long[] lstSpecificationId = extras.getLongArray(EXTRA_KEY_SEARCH_SPECIFICATION_IDS);
		String name = extras.getString(EXTRA_KEY_SEARCH_NAME);

		// Falls back to 400 results when the caller passes no count; PlaceSampleFragment passes
		// 20.
		int placeCount = extras.getInt(EXTRA_KEY_PLACE_COUNT, 400);
		// getLong returns a primitive, 0 when the key is absent, which is then boxed, so the
		// removal loop compares ids against 0 in that case.
		mainPlaceId = extras.getLong(EXTRA_KEY_MAIN_PLACE_ID);

		PlaceController placeController = new PlaceController(this);
		// The limit is passed as a string, for example "400" when no count was given.
		placeController.search(name, gpsLatitude, gpsLongitude, gpsDistanceInMeter, lstRegionId, lstSpecificationId, null, String.valueOf(placeCount),
				new GenericListSqliteResponseHandler<Place>(Place.class) {

					@Override
					public void onStart() {
						showLoadingProgress();
					}

					@Override
					public void onSuccess(List<Place> lstT) {
						try {

							// Only the first matching place is removed. The break is required
							// because removing from a list inside a for-each would make the next
							// iteration throw ConcurrentModificationException.
							if (mainPlaceId != null) {
								for (Place place : lstT){

									if (place.id.equals(mainPlaceId)){
										lstT.remove(place);
										break;
									}
								}
							}

							lstPlace = lstT;
							// INVISIBLE keeps the empty-message view's space in the layout, while
							// VISIBLE shows it for zero results.
							if (lstPlace.size() == 0){
								placeListActivityBinding.txtNoItem.setVisibility(View.VISIBLE);
							}else{
								placeListActivityBinding.txtNoItem.setVisibility(View.INVISIBLE);
							}

							// Get handle to the RecyclerView.
							adapter = new PlaceAdapter(lstPlace, PlaceListActivity.this);
							// The layout manager and adapter are set again on each success, so the
							// list always reflects the latest lstPlace.
							placeListActivityBinding.rcvPlace.setHasFixedSize(true);
							placeListActivityBinding.rcvPlace.setLayoutManager(new LinearLayoutManager(PlaceListActivity.this));
							placeListActivityBinding.rcvPlace.setAdapter(adapter);

						}catch (Exception ex){
							// Errors while filtering or binding are logged and not rethrown, so
							// the list may stay empty without a crash.
							Log.e(ex);
						}

					}

					@Override
					public void onFinish() {
						hideLoadingProgress();
					}
				});
	}
}
