package net.soldevo.ui.place;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.PlaceController;
import net.soldevo.databinding.PlaceSampleFragmentBinding;
import net.soldevo.entity.Place;
import net.soldevo.ui.drawer.DrawerActivity;

public class PlaceSampleFragment extends BaseFragment {
	/**
	 * These key strings equal PlaceListActivity's, so the read-all intent fills that activity's
	 * extras directly.
	 */
	public static final String EXTRA_KEY_GPS_LATITUDE                   = "GPS_LATITUDE";
	public static final String EXTRA_KEY_GPS_LONGITUDE                  = "GPS_LONGITUDE";
	public static final String EXTRA_KEY_SEARCH_REGION_IDS              = "SEARCH_REGION_IDS";
	public static final String EXTRA_KEY_SEARCH_SPECIFICATION_IDS       = "SEARCH_SPECIFICATION_IDS";
	public static final String EXTRA_KEY_PLACE_COUNT                    = "place_count";

	public static final String EXTRA_KEY_MAIN_PLACE_ID                  = "main_place_id";

	PlaceSampleFragmentBinding placeSampleFragmentBinding;
	/**
	 * Optional; when null, results are not reported anywhere.
	 */
	InitDataListener initDataListener;
	List<Place> lstPlace = new ArrayList<>();

	Double gpsLongitude = null;
	Double gpsLatitude  = null;

	long[] lstSpecificationId;
	int placeCount;
	long[] lstRegionId;

	Long mainPlaceId;

	public void setInitDataListener(InitDataListener initDataListener) {
		this.initDataListener = initDataListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		placeSampleFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.place_sample_fragment, null, false);
		return placeSampleFragmentBinding.getRoot();
	}

	@Override
	public void initExtra(Bundle extras) {
		super.initExtra(extras);

		gpsLatitude  = extras.getDouble(EXTRA_KEY_GPS_LATITUDE, 0);
		gpsLongitude = extras.getDouble(EXTRA_KEY_GPS_LONGITUDE, 0);
		lstSpecificationId = extras.getLongArray(EXTRA_KEY_SEARCH_SPECIFICATION_IDS);
		// When the key is absent the id is 0, so no real place is skipped unless one has id 0.
		mainPlaceId = extras.getLong(EXTRA_KEY_MAIN_PLACE_ID, 0);
		// The preview count defaults to 2 places.
		placeCount = extras.getInt(EXTRA_KEY_PLACE_COUNT, 2);
		lstRegionId = extras.getLongArray(EXTRA_KEY_SEARCH_REGION_IDS);
	}

	@Override
	public void initWebData(boolean isConnectToNetwork) {
		super.initWebData(isConnectToNetwork);
		PlaceController placeController = new PlaceController(fragmentActivity);
		// Asks for placeCount + 2 results and passes no radius. With the default count of 2 the
		// limit is "4", so skipping the main place still leaves enough rows to fill the preview.
		placeController.search(null, gpsLatitude, gpsLongitude, null, lstRegionId, lstSpecificationId, null, String.valueOf(placeCount + 2),   new GenericListSqliteResponseHandler<Place>(Place.class) {

			// Both progress callbacks throw ClassCastException if the host activity is not a
			// DrawerActivity.
			@Override
			public void onStart() {
				((DrawerActivity)fragmentActivity).showLoadingProgress();
			}

			@Override
			public void onSuccess(List<Place> lstT) {

				// Keeps the unfiltered results, including the main place and any results not
				// previewed.
				lstPlace = lstT;

				int i = 0;
				for (Place place : lstT) {

					//Except Main Place
					if (place.id.equals(mainPlaceId)){
						continue;
					}

					// Each preview is a fresh list-item view appended to llySamplePlace, bound
					// through the same PlaceViewHolder that is given the place.
					View vi = fragmentActivity.getLayoutInflater().inflate(R.layout.place_list_item, null);
					PlaceViewHolder placeViewHolder = new PlaceViewHolder(fragmentActivity, vi);
					placeViewHolder.bindPlace(place);
					placeSampleFragmentBinding.llySamplePlace.addView(vi);

					i++;
					// i counts only the rows added, so the loop stops after exactly placeCount
					// previews even if more results remain.
					if (i == placeCount) break;
				}

				// Counts the previewed places only, so a returned main place does not count. With
				// count 2 and results [main, A], only A is previewed and the button stays hidden.
				if (i >= placeCount){
					placeSampleFragmentBinding.btnReadAllPlace.setVisibility(View.VISIBLE);
				}

				// The listener receives every result, not just the previewed ones.
				invokeOnDataLoaded(lstPlace);
			}

			@Override
			public void onFinish() {
				((DrawerActivity)fragmentActivity).hideLoadingProgress();
			}
		});
	}

	@Override
	public void setupUI() {
		super.setupUI();
		// The click handler is attached during setup, while the button's visibility is decided
		// later when results arrive.
		onBtnReadAllPlaceClick(placeSampleFragmentBinding.btnReadAllPlace);
	}

	public void onBtnReadAllPlaceClick(View view){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragmentActivity, PlaceListActivity.class);
				intent.putExtra(EXTRA_KEY_GPS_LATITUDE, gpsLatitude);
				intent.putExtra(EXTRA_KEY_GPS_LONGITUDE, gpsLongitude);
				// The full list asks for 20 results, replacing PlaceListActivity's default of 400.
				intent.putExtra(EXTRA_KEY_PLACE_COUNT, 20);
				intent.putExtra(EXTRA_KEY_SEARCH_REGION_IDS, lstRegionId);
				intent.putExtra(EXTRA_KEY_SEARCH_SPECIFICATION_IDS, lstSpecificationId);
				// Passed as a boxed Long, so PlaceListActivity reads the same id back and removes
				// that place from its list.
				intent.putExtra(EXTRA_KEY_MAIN_PLACE_ID, mainPlaceId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Does nothing when no listener has been set.
	 */
	public void invokeOnDataLoaded(List<Place> lstPlace) {
		if (initDataListener != null) {
			initDataListener.onDataLoaded(lstPlace);
		}
	}

	/**
	 * Implemented by the host to receive the search results after the previews are built.
	 */
	public interface InitDataListener {
		void onDataLoaded(List<Place> lstPlace);
	}
}
