/*
 * Shows the details of one place, whose id comes from the launching intent, by fetching it over
 * HTTP with PlaceController and spreading the result across the bound layout: cover photos, food
 * price rows, a map marker, a specification grid, like, rate and bookmark widgets, and a food-type
 * line. The embedded map view is kept alive by forwarding each lifecycle callback to it. Child
 * fragments for the place's posts, comments and similar places get the id in argument bundles, and
 * their sections become visible only when they report loaded data. The place field is shared
 * state: it holds only the id at first, is replaced by the server result in showPlace, and is read
 * later by the share, rate, report and photo-grid actions.
 */
package net.soldevo.ui.place;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.helper.Convert;
import com.garsarel.helper.Tools;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.SharingUtility;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PlaceSpecificationController;
import net.soldevo.controller.ScoreController;
import net.soldevo.controller.SpecificationController;
import net.soldevo.databinding.PlaceActivityBinding;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Place;
import net.soldevo.entity.PlaceFood;
import net.soldevo.entity.Post;
import net.soldevo.entity.Specification;
import net.soldevo.ui.comment.CommentSampleFragment;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.RateTextView;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.photo.PhotoGridActivity;
import net.soldevo.ui.post.PlacePostSampleFragment;
import net.soldevo.ui.spam.SpamActivity;

/** A class implements place detail activity */
public class PlaceActivity extends DrawerActivity {
    /**
     * Key under which the launching intent's extras carry the place id; initExtra reads it with
     * getLong, so a missing key gives id 0.
     */
    public static final String EXTRA_KEY_PLACE_ID = "PLACE_ID";

    /**
     * These fragments are created in initUI and get their argument bundles later, in setupUI and
     * showSimilarPlace, so those methods need initUI to have run first.
     */
    PlaceSampleFragment similarPlaceSampleFragment;
    CommentSampleFragment commentSampleFragment;
    PlacePostSampleFragment userPlacePostSampleFragment;

    /**
     * Inflated in onCreate; every view access in this class goes through this binding.
     */
    PlaceActivityBinding placeActivityBinding;
    GoogleMap map;
    /**
     * Starts as an empty Place so that initExtra can store the id before any server data exists.
     * showPlace then replaces the whole object.
     */
    Place place = new Place();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, then the root view is handed to
        // setContentView.
        placeActivityBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.place_activity,null,false);
        setContentView(placeActivityBinding.getRoot());
        // The map view needs its owner to forward lifecycle calls, starting with onCreate and the
        // saved state, before getMapAsync is used in showPlaceMap.
        placeActivityBinding.mapLocation.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        placeActivityBinding.mapLocation.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        placeActivityBinding.mapLocation.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        placeActivityBinding.mapLocation.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        placeActivityBinding.mapLocation.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_place, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean itemSelected = false;
        // The report-spam item is handled here, and any other item goes to the superclass
        // handling.
        if(item.getItemId()==R.id.action_report_spam){
            onReportClick();
            itemSelected = true;
        }
        else{
            itemSelected = super.onOptionsItemSelected(item);
        }
        return itemSelected;
    }

    @Override
    public void initExtra(Bundle extras){
        super.initExtra(extras);
        // Only the id is filled in here, and the rest of the place stays empty until readById
        // succeeds.
        place.id = extras.getLong(EXTRA_KEY_PLACE_ID);
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);

        // Prepares the Maps classes, such as CameraUpdateFactory, so that showPlaceMap can use
        // them.
        MapsInitializer.initialize(this);

        userPlacePostSampleFragment = new PlacePostSampleFragment();
        similarPlaceSampleFragment = new PlaceSampleFragment();
        commentSampleFragment = new CommentSampleFragment();

        //Like icon style
        placeActivityBinding.txtPlaceScoreLike.iconLocation = LikeTextView.ICON_LOCATION_TOP;
    }

    @Override
    public void initWebData(boolean isConnectToNetwork){
        super.initWebData(isConnectToNetwork);

        // The handler drives the full-screen progress: it is shown in onStart, hidden after
        // showPlace on success, and stopped on failure, where a retry popup is offered.
        new PlaceController(this).readById(place.id,new GenericHttpResponseHandler<Place>(Place.class){
            @Override
            public void onStart(){
                PlaceActivity.this.showFullLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, final Place place) {
                showPlace(place);
                hideFullLoadingProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                stopFullLoadingProgress();
                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(PlaceActivity.this);
                // Retry calls initWebData again with the current connectivity, which issues a new
                // readById. Each further failure opens a new popup.
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlaceActivity.this.initWebData(PlaceActivity.this.isConnectToNetwork());
                    }
                };
                failurePopup.show();
            }
        });
    }

    @Override
    public void setupUI() {
        super.setupUI();

        // Each fragment reads its own key, so "place_id" here, "record_id" for comments and
        // "main_place_id" for similar places must stay as the fragments expect.
        Bundle bundle = new Bundle();
        bundle.putLong("place_id",place.id);
        userPlacePostSampleFragment.setArguments(bundle);

        userPlacePostSampleFragment.setInitDataListener(new PlacePostSampleFragment.InitDataListener(){
            @Override
            public void onDataLoaded(List<Post> lstPost){
                // The post section is only ever made visible here, and only when at least one post
                // was loaded.
                if(lstPost.size()>0){
                    placeActivityBinding.llyPostSection.setVisibility(View.VISIBLE);
                }
            }
        });
        showFragment(R.id.postFragmentContainer, userPlacePostSampleFragment);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Bundle commentBundle = new Bundle();
        commentBundle.putLong("record_id",place.id);
        // Tells the comment fragment which kind of record the record_id belongs to.
        commentBundle.putString("comment_source", "comment_source_place");
        commentSampleFragment.setArguments(commentBundle);
        ft.add(R.id.commentFragmentContainer, commentSampleFragment);
        ft.commit();

        // Server action names that the like and rate widgets use. The rate name is the same action
        // that showStarDialog sends directly.
        placeActivityBinding.txtPlaceScoreLike.requestActionName = "json-like-place";
        placeActivityBinding.btnPlaceScoreRate.requestActionName = "json-rate-place";
    }

    public void onPlaceRateClick(View view){
        showStarDialog();
    }

    public void onShareClick(View view){
        SharingUtility sharingUtility = new SharingUtility(this);
        // Builds the shared text as name, a blank line, the address label and value, a blank line,
        // then the tel label and the first phone number.
        sharingUtility.createShareTextIntent(place.name+"\n\n"+getString(R.string.address)+"\n"+place.address+"\n\n"+getString(R.string.tel)+"\n"+place.tel1);
    }

    public void onTelClick(View view){
        // Uses the widget's original text rather than the displayed text, so the dialer gets the
        // raw number. ACTION_DIAL only opens the dialer with the number filled in and does not
        // place the call.
        String phone = ((AppTextView)view).getOriginalText().toString();
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",phone, null));
        startActivity(intent);
    }
    /**
     * Make the view open the place photo grid when clicked
     * */
    public void onCoverClick(View view){
        // The listener reads place.photos when it is clicked, not when it is attached, and copies
        // the list into a new ArrayList because the intent extra needs one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlaceActivity.this, PhotoGridActivity.class);
                intent.putParcelableArrayListExtra("data_source",new ArrayList<Photo>(place.photos));
                PlaceActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Take to report spam screen
     * */
    public void onReportClick(){
        Intent intent = new Intent(this, SpamActivity.class);
        // The spam screen takes the record id and a type constant, so the same screen can report
        // other kinds of record.
        intent.putExtra("RECORD_ID",place.id);
        intent.putExtra("TYPE",SpamActivity.TYPE_PLACE);
        startActivity(intent);
    }

    public void showPlace(Place place){
        // The field is assigned even when the result is null, and the UI is filled in only for a
        // non-null place.
        this.place = place;
        if(place != null){
            showPlaceCover(place.photos,place.cover_url);
            showPlaceFood(place.placeFoods);
            showPlaceMap(place);
            showPlaceSpecification(place.specifications);
            showSimilarPlace(place);
            placeActivityBinding.txtPlaceName.setText(place.name);
            placeActivityBinding.txtPlaceAddress.setText(place.address);
            placeActivityBinding.txtPlaceTel.setText(place.tel1);
            // The like widget gets the count, whether the current user liked the place, and the
            // record id that its own request needs.
            placeActivityBinding.txtPlaceScoreLike.setText(String.valueOf(place.score_like));
            placeActivityBinding.txtPlaceScoreLike.setIsLikedByMe(place.my_score_like);
            placeActivityBinding.txtPlaceScoreLike.recordId = place.id;
            placeActivityBinding.txtPlaceScoreRate.setText(place.getAvgScoreRateText());
            placeActivityBinding.txtPlaceScoreRateCount.setText(String.format(getResources().getString(R.string.score_rate_count),place.score_rate_count));
            placeActivityBinding.btnPlaceScoreRate.setMyScoreRate(place.my_score_rate);
            placeActivityBinding.btnPlaceScoreRate.scoreRateCount = place.score_rate_count;
            placeActivityBinding.btnPlaceScoreRate.scoreRate = place.score_rate;
            placeActivityBinding.btnPlaceScoreRate.recordId = place.id;
            // When the rate button starts a request, the average and count labels are recomputed
            // from the button's own scoreRate and scoreRateCount, so the summary follows the new
            // rating.
            placeActivityBinding.btnPlaceScoreRate.setOnRateRequestListener(new RateTextView.SimpleOnRateRequestListener(){
                @Override
                public void onStart(){
                    placeActivityBinding.txtPlaceScoreRate.setText(placeActivityBinding.btnPlaceScoreRate.getAvgScoreRateText());
                    placeActivityBinding.txtPlaceScoreRateCount.setText(String.format(getResources().getString(R.string.score_rate_count), placeActivityBinding.btnPlaceScoreRate.scoreRateCount));
                }
            });

            BookmarkController bookmarkController = new BookmarkController(this);
            // The bookmark state is read from BookmarkController by place id, and the widget is
            // told which bookmark table to use when toggling.
            boolean isBookmarked = bookmarkController.isPlaceBookmarked(place.id);
            placeActivityBinding.txtBookmark.recordId = place.id;
            placeActivityBinding.txtBookmark.bookmarkTable = BookmarkController.TABLE_ID_PLACE;
            placeActivityBinding.txtBookmark.setIsBookmarked(isBookmarked);

            //Join food type specification names with "-"
            String foodType ="";
            // For example, specifications "Pizza" (food type), "Parking" (another group) and
            // "Burger" (food type) give "Pizza-Burger-", and the trailing dash is removed below to
            // give "Pizza-Burger". With no food-type entries the text stays empty.
            for(Specification specification:place.specifications){
                if(specification.group_type.intValue() == SpecificationController.GROUP_TYPE_FOOD_TYPE){
                    foodType +=specification.name+"-";
                }
            }
            if(foodType.length()>0){
                foodType = foodType.substring(0,foodType.length()-1);
            }
            placeActivityBinding.txtPlaceFoodType.setText(foodType);
        }
    }

    public void showPlaceCover(List<Photo> lstPhoto,String defaultCover){
        // Needs at least three photos to fill the three cover slots, each of which opens the photo
        // grid. With a null list or up to two photos, the single cover view shows cover_url
        // instead.
        if(lstPhoto != null && lstPhoto.size()>2){
            placeActivityBinding.imgCover1.loadUrl(lstPhoto.get(0).photo_url);
            placeActivityBinding.imgCover2.loadUrl(lstPhoto.get(1).photo_url);
            placeActivityBinding.imgCover3.loadUrl(lstPhoto.get(2).photo_url);
            onCoverClick(placeActivityBinding.imgCover1);
            onCoverClick(placeActivityBinding.imgCover2);
            onCoverClick(placeActivityBinding.imgCover3);
        }else{
            placeActivityBinding.imgCover.setVisibility(View.VISIBLE);
            placeActivityBinding.imgCover.loadUrl(defaultCover);
        }
    }

    public void showPlaceFood(List<PlaceFood> lstPlaceFood){
        //Sort place food by food name
        Collections.sort(lstPlaceFood, new Comparator<PlaceFood>() {
            @Override
            public int compare(PlaceFood lhs, PlaceFood rhs) {
                return lhs.food_name.compareTo(rhs.food_name);
            }
        });

        for(PlaceFood placeFood:lstPlaceFood){
            LinearLayout llyRow = new LinearLayout(this);
            llyRow.setOrientation(LinearLayout.HORIZONTAL);
            llyRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            AppTextView txtFoodName = new AppTextView(this);
            // Zero widths with weights 0.8 and 0.2 split each row so that the name takes 80% of
            // the width and the price takes 20%.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 0.8f;
            txtFoodName.setLayoutParams(params);
            txtFoodName.setGravity(Gravity.START);
            String foodName = placeFood.food_name;
            // A description is appended after a space, so "Pizza" with "large" shows as "Pizza
            // large".
            if(!Tools.isNullOrEmpty(placeFood.description)){
                foodName +=" "+placeFood.description;
            }
            txtFoodName.setText(foodName);
            llyRow.addView(txtFoodName);

            AppTextView txtFoodPrice = new AppTextView(this);
            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            priceParams.weight = 0.2f;
            txtFoodPrice.setLayoutParams(priceParams);
            txtFoodPrice.setGravity(Gravity.END);
            // A null price leaves the price cell empty. Otherwise the value passes through float
            // before being formatted.
            if(placeFood.price!=null){
                txtFoodPrice.setText(Convert.doubleToString(placeFood.price.floatValue()));
            }
            llyRow.addView(txtFoodPrice);

            placeActivityBinding.llyPlaceFood.addView(llyRow);
        }

        // The food section is only made visible, and only when at least one row was added.
        if(lstPlaceFood.size()>0){
            placeActivityBinding.llyPlaceFoodSection.setVisibility(View.VISIBLE);
        }
    }

    public void showPlaceMap(final Place place){
        // Coordinates (0,0) are treated as having no location. Any other pair, even one with a
        // single zero axis, shows the map.
        if(place.latitude != 0 || place.longitude != 0){

            // The marker and the camera move wait for both the map object and its first full load.
            placeActivityBinding.mapLocation.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    map = googleMap;
                    map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(new LatLng(place.latitude,place.longitude));
                            map.addMarker(markerOptions);

                            //Center the camera slightly east of the place
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(place.latitude,place.longitude+0.002),16));
                        }
                    });
                }
            });
        }
    }

    public void showPlaceSpecification(List<Specification> lstSpecification){
        PlaceSpecificationController controller = new PlaceSpecificationController(this);
        // Loads the grid's full set of specification options first, then marks the ones this place
        // has.
        placeActivityBinding.grdPlaceSpecification.attachOption(controller.getSpecificationForGrid(false));
        placeActivityBinding.grdPlaceSpecification.updateOption(controller.convertSpecificationToOptionGrid(lstSpecification, true), true);
    }

    public void showStarDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppAlertDialog);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.star_dialog, null);

        RatingBar ratPlaceScoreRate = (RatingBar)dialogView.findViewById(R.id.ratPlaceScoreRate);
        // Pre-fills the stars with the user's earlier rating when there is one.
        if(place.my_score_rate!=null){
            ratPlaceScoreRate.setRating(place.my_score_rate);
        }

        builder.setView(dialogView);
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Finds the rating bar again through the shown dialog by id rather than capturing
                // the outer local.
                RatingBar ratPlaceScoreRate = (RatingBar)((Dialog)dialog).findViewById(R.id.ratPlaceScoreRate);
                float rate = ratPlaceScoreRate.getRating();
                // The local copy is rounded, so 3.5 stars are stored as 4, while the raw 3.5 is
                // what the server receives.
                place.my_score_rate = Math.round(rate);
                HashMap<String,Object> extraParam = new HashMap<>();
                extraParam.put("record_id",place.id);
                extraParam.put("value",rate);
                // Posts the record id and the raw rating under the "json-rate-place" action, with
                // inline progress shown in onStart and hidden in onFinish whether the request
                // succeeds or fails.
                new ScoreController(PlaceActivity.this).web.readJsonResult(null,
                        extraParam,
                        "json-rate-place",
                        new JsonResultHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                showLoadingProgress();
                            }

                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {
                                // A toast appears only when the status equals
                                // Config.web_response_ok; any other status shows nothing.
                                if(jsonResult.status.equals(Config.web_response_ok)){
                                    Toast.makeText(PlaceActivity.this,R.string.operation_successfully_done,Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFinish() {
                                hideLoadingProgress();
                            }
                        });
            }
        });
        builder.show();
    }

    public void showSimilarPlace(Place place){
        // Collects the ids of the food-type specifications. The similar-places fragment searches
        // with them and with this place's coordinates, and gets this place's id as
        // "main_place_id".
        List<Long> lstSpecificationId = new ArrayList<>();
        for(Specification specification:place.specifications){
            if(specification.group_type.intValue() == SpecificationController.GROUP_TYPE_FOOD_TYPE){
                lstSpecificationId.add(specification.id);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong("main_place_id",place.id);
        bundle.putLongArray("SEARCH_SPECIFICATION_IDS", Convert.listToArray(lstSpecificationId));
        bundle.putDouble("GPS_LATITUDE",place.latitude);
        bundle.putDouble("GPS_LONGITUDE",place.longitude);
        similarPlaceSampleFragment.setArguments(bundle);
        similarPlaceSampleFragment.setInitDataListener(new PlaceSampleFragment.InitDataListener() {
            @Override
            public void onDataLoaded(List<Place> lstPlace) {
                // The similar-places section is only made visible when the fragment loaded at
                // least one place.
                if(lstPlace.size()>0){
                    placeActivityBinding.llySimilarPlaceSection.setVisibility(View.VISIBLE);
                }
            }
        });
        showFragment(R.id.llySimilarPlace, similarPlaceSampleFragment);
    }
}
