package net.soldevo.ui.place;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.garsarel.helper.I18n;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.R;
import net.soldevo.common.gis.GISUtility;
import net.soldevo.entity.Place;
import net.soldevo.ui.AppBaseActivity;

public class PlaceMapActivity extends AppBaseActivity {

	/**
	 * The key strings equal PlaceListActivity's, whose map action fills them.
	 */
	public static final String EXTRA_KEY_GPS_LATITUDE = "GPS_LATITUDE";
	public static final String EXTRA_KEY_GPS_LONGITUDE = "GPS_LONGITUDE";
	public static final String EXTRA_KEY_GPS_DISTANCE_IN_METER = "DISTANCE_IN_METER";   //Meter
	public static final String EXTRA_KEY_PLACE_LIST = "PLACE_LIST";

	List<Place> lstPlace = new ArrayList<>();
	SupportMapFragment mapFragment;

	Double gpsLongitude = null;
	Double gpsLatitude  = null;
	Double gpsDistanceInMeter = null;

	/**
	 * Filled by showPlaceLocation and read by the info-window click listener; only markers added
	 * there can be resolved.
	 */
	Map<Marker,Place> markerPlaceHashMap = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.place_map_activity);
	}

	@Override
	public void initUI(Bundle savedInstanceState) {
		super.initUI(savedInstanceState);

		// Depends on the layout set in onCreate that declares the placeMap fragment; setupUI later
		// uses this field.
		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.placeMap);
	}

	@Override
	public void initExtra(Bundle extras) {
		super.initExtra(extras);
		if(extras!=null) {
			// Missing values become 0, so a missing centre or radius still draws a circle at 0,0
			// with radius 0.
			gpsLatitude  = extras.getDouble(EXTRA_KEY_GPS_LATITUDE, 0);
			gpsLongitude = extras.getDouble(EXTRA_KEY_GPS_LONGITUDE, 0);
			gpsDistanceInMeter = extras.getDouble(EXTRA_KEY_GPS_DISTANCE_IN_METER, 0);
			lstPlace     = extras.getParcelableArrayList(EXTRA_KEY_PLACE_LIST);
		}


		if (lstPlace != null){
			// Uses an index loop with i-- after each removal because removal shifts later elements
			// left. For [A(0,0), B(null lat), C], index 0 removes A and i returns to 0, B is then
			// removed the same way, and C is kept.
			for(int i=0; i<lstPlace.size(); i++){
				if (lstPlace.get(i).latitude == null || lstPlace.get(i).latitude == 0
						|| lstPlace.get(i).longitude == null || lstPlace.get(i).longitude == 0){

					lstPlace.remove(i);
					i--;
				}
			}

		}

	}

	@Override
	public void setupUI() {
		super.setupUI();
		setOnMapViewReady(mapFragment);
	}

	public void setOnMapViewReady(SupportMapFragment mapFragment) {
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {

				// Only with location permission granted, or the Maps API throws SecurityException.
				if (ContextCompat.checkSelfPermission(PlaceMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
					map.setMyLocationEnabled(true);

				// Drawn from the extras, with 0 standing in for any missing value.
				GISUtility.addCircle(map, gpsLatitude, gpsLongitude, gpsDistanceInMeter);

				// The listener is registered before markers exist; it resolves places through
				// markerPlaceHashMap only when clicked.
				setOnMapInfoClick(map);

				// Markers go on before the camera moves, and both use the filtered list.
				showPlaceLocation(lstPlace, map);

				zoomToBound(lstPlace, map);
			}
		});
	}

	public void setOnMapInfoClick(GoogleMap map){
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {
				try {
					// Any failure resolving the place or starting the activity is logged, so a tap
					// never ends the app.
					Place selectedPlace = markerPlaceHashMap.get(marker);
					Intent intent = new Intent(PlaceMapActivity.this, PlaceActivity.class);
					intent.putExtra("PLACE_ID", selectedPlace.id);
					startActivity(intent);
				}catch (Exception ex){
					Log.e(ex);
				}
			}
		});
	}

	private void showPlaceLocation(List<Place> lstPlace, GoogleMap map) {
		for (Place place : lstPlace) {
			// Skips a place only when both coordinates are 0; initExtra has already removed places
			// where either one is 0 or null.
			if (place.latitude == 0 && place.longitude == 0) {
				continue;
			}

			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.position(new LatLng(place.latitude, place.longitude));

			// A title is set only for non-empty names, and the Maps API shows no info window for a
			// marker without a title or snippet, so unnamed places cannot be tapped through.
			if (!Tools.isNullOrEmpty(place.name)){
				String title = I18n.fixRtl(place.name);
				markerOptions.title(title);
			}

			Marker marker = map.addMarker(markerOptions);
			markerPlaceHashMap.put(marker, place);
		}
	}

	private void zoomToBound(List<Place> lstPlace, GoogleMap map) {
		if (lstPlace == null || lstPlace.size() == 0) {
			return;
		}


		// A single point gives bounds of zero size, so the camera centres on that point at a fixed
		// zoom of 17 instead.
		if (lstPlace.size() == 1){
			Place place =  lstPlace.get(0);
			CameraPosition cameraPosition = new CameraPosition.Builder()
					.target(new LatLng(place.latitude, place.longitude))
					.zoom(17.0f)
					.build();

			map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

		}else {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			for (int i=0; i<lstPlace.size(); i++) {
				builder.include(new LatLng(lstPlace.get(i).latitude, lstPlace.get(i).longitude));
			}
			// Fits all places in view with a padding of 100 pixels on each side.
			map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
		}
	}

}
