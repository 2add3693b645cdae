/*
 * Shows places near the user's GPS position both as map markers and as a list under the map, under
 * a header that names the area. Once the map is ready, its loaded callback or its my-location
 * button starts a location permission request. That is followed by a GPS fix and then a place
 * search within PlaceController.NEAR_ME_DISTANCE_IN_METER. Results without usable coordinates are
 * dropped. The map is then redrawn with a circle for the search radius and one marker per place,
 * and the camera fits the markers. markerPlaceHashMap links each marker back to its place, so
 * tapping an info window opens PlaceActivity.
 */
package net.soldevo.ui.place;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.helper.I18n;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.garsarel.ui.BaseFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.soldevo.R;
import net.soldevo.common.gis.GISUtility;
import net.soldevo.common.gis.GPSAddress;
import net.soldevo.controller.PlaceController;
import net.soldevo.databinding.PlaceWhereGoFragmentBinding;
import net.soldevo.entity.Place;
import net.soldevo.ui.AppBaseActivity;
import net.soldevo.ui.drawer.DrawerActivity;

public class PlaceWhereGoFragment extends BaseFragment {

    /**
     * Set in onMapReady. Every use sits behind a map callback, so it is already set when used.
     */
    GoogleMap map;
    /**
     * Rebuilt on each search so that an info-window click can find the Place behind its marker.
     */
    Map<Marker, Place> markerPlaceHashMap = new HashMap<>();
    PlaceWhereGoFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.place_where_go_fragment, container, false);
        // MapView does not follow the fragment lifecycle by itself, so the create, resume, pause,
        // destroy and low-memory calls are passed on to it here and in the overrides below.
        binding.mapLocation.onCreate(savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        binding.mapLocation.onResume();
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        binding.mapLocation.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapLocation.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapLocation.onLowMemory();
    }

    @Override
    public void initUI(Bundle savedInstanceState, View fragmentView) {
        super.initUI(savedInstanceState, fragmentView);
        setRegionName(getString(R.string.me));
        // Initialises the Maps SDK so that factory classes such as CameraUpdateFactory can be
        // used.
        MapsInitializer.initialize(fragmentActivity);
    }

    @Override
    public void initLocalData() {
        super.initLocalData();
        // Only registers for the map here; the first search starts later, from the map's own
        // callbacks.
        setOnMapViewReady(binding.mapLocation);
    }

    public void setOnMapViewReady(MapView mapView){
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                setOnMapInfoClick(map);
                setOnMapLoaded(map);
                setOnMapLocationButtonClick(map);
            }
        });
    }

    public void setOnMapInfoClick(GoogleMap map){
        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                try {
                    // If the marker is not in the map, the lookup returns null and reading its id
                    // throws. The catch logs that and no activity starts.
                    Place selectedPlace = markerPlaceHashMap.get(marker);
                    Intent intent = new Intent(fragmentActivity, PlaceActivity.class);
                    intent.putExtra("PLACE_ID", selectedPlace.id);
                    startActivity(intent);
                }catch(Exception ex){
                    Log.e(ex);
                }
            }
        });
    }

    public void setOnMapLoaded(GoogleMap map){
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The first location lookup runs only after the map has finished loading.
                getGPS();
            }
        });
    }

    public void setOnMapLocationButtonClick(GoogleMap map){
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                getGPS();
                // Returning false keeps the map's default behaviour of moving the camera to the
                // user's location, in addition to starting a new search.
                return false;
            }
        });
    }

    public void onGPSLocationFound(GPSAddress gps){
        // A fix lacking either coordinate is ignored. An empty address keeps the current header
        // text while the search still runs.
        if(gps.latitude!= null && gps.longitude!= null){
            if (!Tools.isNullOrEmpty(gps.addressText))
                setRegionName(gps.addressText);
            searchNearbyPlace(gps.latitude, gps.longitude);
        }
    }

    /**
     * Each call asks for fine location again. When granted, it turns on the my-location layer and
     * asks GPSAddress for a fix, which is passed to onGPSLocationFound.
     */
    private void getGPS(){
        ((AppBaseActivity)fragmentActivity).requestForPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                new PermissionRequestHandler(){
                    @Override
                    public void onGranted(List<String> lstPermission) {
                        super.onGranted(lstPermission);
                        // The my-location layer needs the permission, or the Maps API throws.
                        map.setMyLocationEnabled(true);

                        GPSAddress.TryToGet(fragmentActivity, true, new GPSAddress.setOnLocationFoundListener() {
                            @Override
                            public void onLocationFound(GPSAddress gps) {
                                onGPSLocationFound(gps);
                            }
                        });
                    }

                    @Override
                    public void onDisabled(List<String> lstPermission) {
                        // When the permission is refused, the activity shows its
                        // permission-disabled notice and no search happens.
                        super.onDisabled(lstPermission);
                        ((AppBaseActivity)fragmentActivity).showPermissionDisabled(lstPermission);
                    }
                }
        );
    }

    private void searchNearbyPlace(final Double latitude, final Double longitude) {
        new PlaceController(fragmentActivity).search(
                null,
                latitude,
                longitude,
                PlaceController.NEAR_ME_DISTANCE_IN_METER,
                null,
                null,
                null,
                null,
                new GenericListSqliteResponseHandler<Place>(Place.class){

                    @Override
                    public void onStart() {
                        ((DrawerActivity)fragmentActivity).showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(List<Place> lstPlace) {

                        // Drops places with a missing or zero latitude or longitude, in place; i--
                        // re-checks the slot the next element shifts into. For [A with latitude 0,
                        // B], i=0 removes A, i becomes -1 and then 0, so B is checked.
                        for(int i=0; i< lstPlace.size(); i++){
                            if(lstPlace.get(i).latitude == null || lstPlace.get(i).latitude == 0d
                                    || lstPlace.get(i).longitude == null || lstPlace.get(i).longitude == 0d){
                                lstPlace.remove(i);
                                i--;
                            }
                        }

                        // The no-item text shows only when nothing is left after filtering. The
                        // map and list are still redrawn, so old results disappear.
                        if(lstPlace.size()>0) binding.txtNoItem.setVisibility(View.GONE);
                        else binding.txtNoItem.setVisibility(View.VISIBLE);
                        showPlaceOnMap(lstPlace, latitude, longitude);
                        showPlaceOnList(lstPlace);
                    }

                    @Override
                    public void onFinish() {
                        ((DrawerActivity)fragmentActivity).hideLoadingProgress();
                    }
                }
        );
    }

    private void showPlaceOnMap(List<Place> lstPlace, Double latitude, Double longitude){
        // Clears earlier markers, their places and the circle so repeated searches do not stack.
        map.clear();
        markerPlaceHashMap.clear();
        // The circle uses the same radius as the search, so it marks the searched area around the
        // user.
        GISUtility.addCircle(map, latitude, longitude, PlaceController.NEAR_ME_DISTANCE_IN_METER);
        for (Place place : lstPlace) {
            if(place.latitude == 0d && place.longitude== 0d) continue;

            MarkerOptions markerOptions = new MarkerOptions();
            // Adding marker latitude, longitude
            markerOptions.position(new LatLng(place.latitude, place.longitude));

            // A place with no name gets a marker without a title.
            if(!Tools.isNullOrEmpty(place.name)) {
                String title = I18n.fixRtl(place.name);
                markerOptions.title(title);

            }

            Marker marker = map.addMarker(markerOptions);
            markerPlaceHashMap.put(marker, place);
        }
        // The camera fits the filtered places only; the user's own position is not part of the
        // bounds.
        zoomToBound(lstPlace);
    }

    private void showPlaceOnList(List<Place> lstPlace){
        // Old rows are removed first, so each search replaces the list instead of appending to it.
        binding.llyNearPlace.removeAllViews();
        View vi;
        for (Place place : lstPlace) {
            vi =  fragmentActivity.getLayoutInflater().inflate(R.layout.place_list_item, null);
            // The holder is used only to bind the row and is not kept; the row's views keep its
            // listener.
            new PlaceViewHolder(fragmentActivity, vi).bindPlace(place);
            binding.llyNearPlace.addView(vi);
        }
    }

    private void zoomToBound(List<Place> lstPlace) {
        if(lstPlace == null || lstPlace.size() ==0) return;

        // A bounds of one point has no extent, so a single place gets a fixed zoom of 17 centred
        // on it. Two or more places are fitted with 100 pixels of padding.
        if(lstPlace.size() ==1){
            Place place = lstPlace.get(0);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(place.latitude, place.longitude))
                    .zoom(17)
                    .build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        else {

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < lstPlace.size(); i++)
                builder.include(new LatLng(lstPlace.get(i).latitude, lstPlace.get(i).longitude));

            LatLngBounds bounds = builder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        }
    }

    private void setRegionName(String regionName){
        // A null or empty name falls back to the same "me" string used at startup.
        if(Tools.isNullOrEmpty(regionName))
            regionName = getString(R.string.me);

        String title = getString(R.string.nearest_place_to)+ " ";
        SpannableStringBuilder sb = new SpannableStringBuilder(title + regionName);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
        // Colours only the region name, because the span starts after the title and its space.
        // With a 17-character title and a 5-character region, it covers characters 17 to 22.
        sb.setSpan(fcs, title.length(), title.length()+regionName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.txtRegionName.setText(sb);
    }
}
