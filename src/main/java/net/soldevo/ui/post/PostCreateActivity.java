/*
 * Builds a social post from cropped photos, a description, a place or recipe and tagged
 * participants, then creates it on the server and queues its photo uploads. Tapping a photo holder
 * asks for permissions and opens an image chooser. The picked image goes to a square cropper, and
 * the cropped file is stored as a Photo tag on the tapped ImageView. The photo container's views
 * are therefore the only record of chosen photos, and getAddedPhoto rebuilds the list from them.
 * Images shared into the activity are queued and fed one at a time through the same crop path.
 * Done sends the post, then queues one upload job per photo under the returned post id.
 */
package net.soldevo.ui.post;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garsarel.Config;
import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;
import com.garsarel.handler.PermissionRequestHandler;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.soldevo.R;
import net.soldevo.common.ImageUtility;
import net.soldevo.common.JobService;
import net.soldevo.common.SharingUtility;
import net.soldevo.common.gis.GPSAddress;
import net.soldevo.controller.JobStackController;
import net.soldevo.controller.PlaceController;
import net.soldevo.controller.PostController;
import net.soldevo.controller.RecipeController;
import net.soldevo.databinding.PostCreateActivityBinding;
import net.soldevo.entity.Participant;
import net.soldevo.entity.Photo;
import net.soldevo.entity.Place;
import net.soldevo.entity.Post;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.User;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.PlaqueView;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlacesAutoCompleteAdapter;
import net.soldevo.ui.recipe.RecipeFoodAutoCompleteAdapter;
import net.soldevo.ui.user.UserListActivity;

public class PostCreateActivity extends DrawerActivity {

    static final int REQUEST_IMAGE_CAMERA = 1;
    static final int REQUEST_IMAGE_GALLERY = 2;
    static final int REQUEST_PARTICIPANT = 3;
    static final int REQUEST_PHOTO_DETAIL = 4;
    /**
     * Crop output is requested at 640 by 640 pixels to match the fixed 1:1 aspect ratio set in
     * activityResult_afterImagePick.
     */
    static final int IMAGE_WIDTH = 640;
    static final int IMAGE_HEIGHT = 640;
    /**
     * JPEG-style compression quality from 0 to 100 that is passed to the cropper for the saved
     * file.
     */
    static final int IMAGE_COMPRESS_QUALITY = 75;

    PostCreateActivityBinding binding;
    /**
     * The photo holder that the next crop or photo-detail result is written into; set by a tap or
     * by autoAddIntentImage.
     */
    ImageView imgSelected;
    /**
     * Replaced wholesale by each participant-picker result and sent back to the picker as the
     * current selection.
     */
    ArrayList<User> lstParticipantUser = new ArrayList<>();
    /**
     * Last geocoded location; its coordinates are used only if the address field still holds
     * exactly its text.
     */
    GPSAddress gpsAddress;
    /**
     * Adapter row ids from the autocomplete lists; they are not cleared when the text is edited,
     * so menuItemDone rechecks the name before using them.
     */
    Long selectedPlaceId;
    Long selectedRecipeId;
    /**
     * FIFO queue of images shared into the activity, drained one per completed crop.
     */
    ArrayList<Uri> intentImage = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        registeredOnly(getClass(), this.getIntent().getExtras());
        super.onCreate(savedInstanceState);
        // Inflated without a parent and then installed as the content view, so the binding owns
        // the whole screen layout.
        binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.post_create_activity, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // Location lookup is asynchronous; the address field may be filled after the user has
        // started typing, but only if it is still empty then.
        getGPS();
        binding.etxLocalityName.setAdapter(new PlacesAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line));
        binding.etxLocalityName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                etxLocalityName_onItemClick(adapterView, view, position,id);
            }
        });
        binding.etxRecipeTitle.setAdapter(new RecipeFoodAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line));
        binding.etxRecipeTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The id is the recipe adapter's row id, which menuItemDone later looks up in the
                // local recipe table.
                selectedRecipeId=id;
            }
        });



        // The two radio buttons make place and recipe exclusive: choosing one clears the other's
        // text, so a stale selected id fails the name check in menuItemDone.
        binding.rdbCookedByMe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.etxLocalityName.getText().clear();
                    binding.llyPlaceContainer.setVisibility(View.GONE);
                    binding.llyRecipeContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.rdbBought.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.etxRecipeTitle.getText().clear();
                    binding.llyPlaceContainer.setVisibility(View.VISIBLE);
                    binding.llyRecipeContainer.setVisibility(View.GONE);
                }
            }
        });
        // Called last so shared images start cropping only after the listeners and adapters are in
        // place.
        onReceiveIntent();
    }

    @Override
        public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post_create, menu);
            return true;
        }

    @Override
        public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_Done) {
            menuItemDone_onClick(item);
        } else if(id==R.id.action_share){
            menuItemShare_onClick(item);
        }
        // Falls through to the superclass for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only RESULT_OK results are handled; a cancelled pick or crop is ignored, which also
            // halts the shared-image chain until another crop completes.
            if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                activityResult_afterImagePick(imageUri);

            }  else if (requestCode == REQUEST_PARTICIPANT && resultCode == RESULT_OK) {
                activityResult_afterParticipantSelected(data);

            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                activityResult_afterPhotoCropped(result.getUri());

            } else if (requestCode == REQUEST_PHOTO_DETAIL && resultCode == RESULT_OK) {
                activityResult_afterPhotoDetailFilled(data);
            }
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when at least one photo would be lost and the drawer is not
        // open.
        if(getAddedPhoto().size()!=0&&!isDrawerOpen()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(PostCreateActivity.this, R.style.AppAlertDialog);
            alertDialog.setMessage(R.string.are_you_sure_to_not_save_post);
            alertDialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Calls the superclass directly so the confirmed exit does not loop back into
                    // this override.
                    PostCreateActivity.super.onBackPressed();
                }
            });
            alertDialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }else {
            super.onBackPressed();
        }
    }

    //region Menu Item Callback
    private boolean menuItemDone_onClick(MenuItem doneMenu) {
        // Hiding the item blocks a second submit while the request is in flight; it is shown again
        // on the no-photo path and on failure.
        doneMenu.setVisible(false);
        int photoCount=getAddedPhoto().size();
        if (photoCount==0){
            Toast.makeText(this,R.string.no_photo_selected,Toast.LENGTH_SHORT).show();
            doneMenu.setVisible(true);
        }else {
            Post post = new Post();
            post.description = binding.etxDescription.getText().toString();
            post.participants = new ArrayList<>();
            post.share_type= PostController.SHARE_WITH_ALL;
            post.locality_name = binding.etxLocalityName.getText().toString();
            post.recipe_title=binding.etxRecipeTitle.getText().toString();
            // A place is linked only if the text still equals the stored place name. For example,
            // picking "Cafe X" and then editing it to "Cafe Y" leaves place_id null and sends only
            // the typed locality name.
            if(selectedPlaceId!=null){
                Place place = new PlaceController(this).sqlite.readById(selectedPlaceId);
                if(binding.etxLocalityName.getText().toString().equals(place.name)) {
                    post.place_id = selectedPlaceId;
                    post.latitude = place.latitude;
                    post.longitude = place.longitude;
                }
            }
            if(selectedRecipeId!=null){
                Recipe recipe = new RecipeController(this).sqlite.readById(selectedRecipeId);
                if(binding.etxRecipeTitle.getText().toString().equals(recipe.title)) {
                    post.recipe_id = selectedRecipeId;
                }
            }
            post.locality_address = binding.etxLocalityAddress.getText().toString();
            // GPS coordinates are a fallback used only when no place supplied coordinates and the
            // address text is unchanged from the geocoded text.
            if (gpsAddress != null && gpsAddress.addressText != null && post.latitude == null && post.longitude == null) {
                if (gpsAddress.addressText.equals(binding.etxLocalityAddress.getText().toString())) {
                    post.longitude = gpsAddress.longitude;
                    post.latitude = gpsAddress.latitude;
                }
            }
            // Only user ids are sent for participants.
            for (User user : lstParticipantUser) {
                Participant participant = new Participant();
                participant.user_id = user.id;
                post.participants.add(participant);
            }

            new PostController(this).webCreate(post, new JsonResultHttpResponseHandler() {
                @Override
                public void onStart(){
                    showLoadingProgress();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    doneMenu.setVisible(true);
                    ConnectionFailurePopup connectionFailurePopup = new ConnectionFailurePopup(PostCreateActivity.this);
                    connectionFailurePopup.onRetryClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry goes through onOptionsItemSelected so it follows the same Done
                            // path, including the no-photo check.
                            onOptionsItemSelected(doneMenu);
                        }
                    };
                    connectionFailurePopup.show(binding.lltPhotoContainer);
                }

                @Override
                public void onSuccess(final int statusCode, final Header[] headers, JsonResult jsonResult) {

                    try {
                        if (jsonResult.status.equals(Config.web_response_ok)) {
                            // On success the response data is parsed as the new post id; a
                            // non-numeric body throws and is only logged, leaving the screen open
                            // with the menu hidden.
                            Long postId = Long.parseLong(jsonResult.data);
                            Toast.makeText(PostCreateActivity.this, R.string.photo_is_uploading, Toast.LENGTH_LONG).show();
                            // Must run before finish, because the photo list is read from the
                            // container views still on screen.
                            uploadPhoto(postId);

                            hideSoftKeyboard();
                            finish();
                        } else {
                            Toast.makeText(PostCreateActivity.this, jsonResult.data, Toast.LENGTH_LONG).show();
                            // A server-side rejection is turned into a failure, so the user gets
                            // the retry popup and the Done item back.
                            invokeOnFailure(statusCode,headers,new Throwable(jsonResult.data));
                        }
                    } catch(Exception ex){
                        Log.e(ex);
                    }
                }

                @Override
                public void onFinish(){
                    hideLoadingProgress();
                }
            });
        }
        return true;
    }

    /**
     * Shares the local files of all added photos with the description as caption, without
     * contacting the server.
     */
    private boolean menuItemShare_onClick(MenuItem shareMenu){
        ArrayList<String> mediaPaths=new ArrayList<>();
        String caption=binding.etxDescription.getText().toString();
        List<Photo> lstPhoto=getAddedPhoto();
        for (Photo photo:lstPhoto){
            mediaPaths.add(photo.local_path);
        }
        if(mediaPaths.size()>0) {
            SharingUtility sharingUtility = new SharingUtility(this);
            sharingUtility.createShareImageIntent(mediaPaths, caption);
        }else{
            Toast.makeText(this,R.string.no_photo_selected,Toast.LENGTH_SHORT).show();
        }
        return true;
    }
    //endregion


    //region ActivityResult CallBack
    private void activityResult_afterImagePick(Uri selectedImage){
        try {
            // Starts a square, guideline-assisted crop into a new photo file; the result returns
            // as CROP_IMAGE_ACTIVITY_REQUEST_CODE to activityResult_afterPhotoCropped.
            CropImage.activity(selectedImage)
                    .setOutputUri(ImageUtility.makePhotoFile(this, false))
                    .setFixAspectRatio(true)
                    .setAspectRatio(1, 1)
                    .setRequestedSize(IMAGE_WIDTH, IMAGE_HEIGHT)
                    .setOutputCompressQuality(IMAGE_COMPRESS_QUALITY)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(this);
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    private void activityResult_afterParticipantSelected(Intent data){
        try {
            lstParticipantUser = data.getParcelableArrayListExtra("selected_items");
            // Plaques are rebuilt from scratch, so the view row always mirrors the returned list.
            binding.fllParticipant.removeAllViews();
            for (final User user : lstParticipantUser) {
                PlaqueView plaqueView = new PlaqueView(this);
                plaqueView.setTitle(user.full_name);
                plaqueView.setImageUrl(user.photo_url);
                plaqueView.txtTitle.setTextColor(Color.BLACK);
                plaqueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured User is the very object held in the list, so removing it
                        // works by identity.
                        participantPlaque_onClick(view, user);
                    }
                });
                binding.fllParticipant.addView(plaqueView);
            }
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    private void activityResult_afterPhotoCropped(Uri croppedPhotoUri){
        try {
            // A null tag means the tapped view was the empty add holder, so a fresh empty holder
            // is appended before this one is filled. Replacing the photo of a filled holder adds
            // nothing.
            if (imgSelected.getTag() == null) {
                addNewImageHolder();
            }
            // A new Photo replaces any previous tag, so a title, recipe or price set earlier for
            // this holder is discarded.
            Photo photo = new Photo();

            photo.local_path = croppedPhotoUri.getPath();
            imgSelected.setTag(photo);
            imgSelected.setImageURI(croppedPhotoUri);
            imgSelected.setScaleType(ImageView.ScaleType.FIT_XY);

            // Each finished crop pulls the next shared image, which is how a multi-image share is
            // processed one at a time.
            autoAddIntentImage();

        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    private void activityResult_afterPhotoDetailFilled(Intent data){
        try {
            Photo photo = (Photo) imgSelected.getTag();
            photo.title = data.getStringExtra("name");
            // Zero is treated as "no recipe" and a price of zero or less as "no price", leaving
            // those photo fields untouched.
            Long recipe_id = data.getLongExtra("RECIPE_ID",0);
            if(recipe_id!=0){
                photo.recipe_id=recipe_id;
            }
            Float price=data.getFloatExtra("price",0);
            if(price>0){
                photo.price=price;
            }
            imgSelected.setTag(photo);

            autoAddIntentImage();

        } catch (Exception ex) {
            Log.e(ex);
        }
    }
    //endregion

    //region Callback & method
    private void etxLocalityName_onItemClick(AdapterView<?> adapterView, View view, int position,long id) {
        selectedPlaceId = id;
    }

    private void gpsAddress_onLocationFound(GPSAddress gps) {
        this.gpsAddress = gps;
        if (gps.addressText != null && Tools.isNullOrEmpty(binding.etxLocalityAddress)) {
            binding.etxLocalityAddress.setText(gps.addressText);
        }
    }

    /**
     * Shows a one-item menu whose only entry, index 0, removes the participant.
     */
    private void participantPlaque_onClick(final View view, final User user){
        CharSequence[] items={getResources().getString(R.string.remove)};
        new AlertDialog.Builder(this)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                participantPlaque_onRemoveClick(view,user);
                                break;
                        }
                    }
                })
                .show();
    }
    private void participantPlaque_onRemoveClick(View view, User user){
        // Updates both the list and the row, because menuItemDone reads participants from the list
        // rather than from the views.
        lstParticipantUser.remove(user);
        binding.fllParticipant.removeView(view);
    }

    public void postPhoto_onClick(View view) {
        imgSelected = (ImageView) view;
        // An empty holder goes straight to picking; a filled one offers to replace or remove its
        // photo.
        if (imgSelected.getTag() == null) {
            postPhoto_onStartPickImage();
        } else{
            List<String> items=new ArrayList<>();
            items.add(getResources().getString(R.string.choose_photo));
            items.add(getResources().getString(R.string.remove));

            new AlertDialog.Builder(this)
                    .setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    postPhoto_onStartPickImage();
                                    break;
                                case 1:
                                    postPhoto_onRemoveClick(imgSelected);
                                    break;
                            }
                        }
                    })
                    .show();
        }
    }
    private void postPhoto_onStartPickImage(){
        // Both storage and camera permissions are requested because the chooser can offer a camera
        // capture; the result returns as PICK_IMAGE_CHOOSER_REQUEST_CODE.
        requestForPermission(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA), new PermissionRequestHandler(){
            @Override
            public void onGranted(List<String> lstPermission) {
                super.onGranted(lstPermission);
                CropImage.startPickImageActivity(PostCreateActivity.this);
            }

            @Override
            public void onDisabled(List<String> lstPermission) {
                super.onDisabled(lstPermission);
                showPermissionDisabled(lstPermission);
            }
        });
    }
    /**
     * Removing the view is enough to drop the photo, since photos are read only from the
     * container's children.
     */
    private void postPhoto_onRemoveClick(View view){
        ((ViewManager) view.getParent()).removeView(view);
    }

    public void btnAddParticipant_onClick(View v) {
        Intent intent = new Intent(this, UserListActivity.class);
        // Passes the current selection so the picker can show it as already chosen.
        intent.putParcelableArrayListExtra("already_selected_items", lstParticipantUser);
        startActivityForResult(intent, REQUEST_PARTICIPANT);
    }

    public void onReceiveIntent(){
        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only image MIME types are handled. A single share adds one URI and a multiple share adds
        // the whole list, so three shared images become three queued crops.
        if (type != null) {
            if (type.startsWith("image/")) {
                if (Intent.ACTION_SEND.equals(action)) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (imageUri != null) {
                        intentImage.add(imageUri);
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                    ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                    if (imageUris != null) {
                        intentImage.addAll(imageUris);
                    }
                }
                // Permission is requested for any image share, even with no URIs;
                // autoAddIntentImage then does nothing on an empty queue.
                requestForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequestHandler() {
                    @Override
                    public void onGranted(List<String> lstPermission) {
                        super.onGranted(lstPermission);
                        autoAddIntentImage();
                    }

                    @Override
                    public void onDisabled(List<String> lstPermission) {
                        super.onDisabled(lstPermission);
                        showPermissionDisabled(lstPermission);
                    }
                });
            }
        }
    }

    private void uploadPhoto(Long postId) {
        List<Photo> lstPhoto = getAddedPhoto();

        // Each photo gets the post id and an MD5 checksum of its local file, then becomes a
        // persisted upload job, so the uploads do not depend on this activity staying alive.
        for (Photo photo : lstPhoto) {
            photo.record_id = postId;
            photo.checksum = Tools.getMd5OfFile(photo.local_path);
            new JobStackController(PostCreateActivity.this).localCreate(photo, JobStackController.JOB_POST_PHOTO_UPLOAD);
        }

        // The job service is started once, after every job has been stored.
        Intent serviceIntent = new Intent(this,JobService.class);
        startService(serviceIntent);
    }
    //endregion

    //region Helper

    private void addNewImageHolder(){
        ImageView imgPhotoAdd = new ImageView(this);
        // The 100 by 100 params are immediately resized to 100 dp, for example 200 pixels at
        // density 2.0, with a 5 dp margin of 10 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(100,100);
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        params.setMargins(margin, margin, margin, margin);
        imgPhotoAdd.setBackgroundColor(Color.WHITE);
        imgPhotoAdd.setImageResource(R.mipmap.ic_add_dark);
        imgPhotoAdd.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgPhotoAdd.setLayoutParams(params);
        imgPhotoAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPhoto_onClick(v);
            }
        });
        // The holder has no tag, which is what marks it as the empty add slot in postPhoto_onClick
        // and activityResult_afterPhotoCropped.
        binding.lltPhotoContainer.addView(imgPhotoAdd);
    }
    private List<Photo> getAddedPhoto() {
        List<Photo> lstPhotos = new ArrayList<>();
        for (int i = 0; i < binding.lltPhotoContainer.getChildCount(); i++) {
            View v = binding.lltPhotoContainer.getChildAt(i);
            // Only tagged ImageViews count, so the empty holder and any other children are
            // skipped; the order follows the container's order.
            if (v instanceof ImageView && v.getTag() != null) {
                Photo photo = (Photo) v.getTag();
                lstPhotos.add(photo);
            }
        }
        return lstPhotos;
    }

    private void getGPS() {
        requestForPermission(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionRequestHandler() {
            @Override
            public void onGranted(List<String> lstPermission) {
                super.onGranted(lstPermission);
                // Lookup runs only after location permission is granted; with permission refused,
                // the post can still carry place coordinates.
                GPSAddress.TryToGet(PostCreateActivity.this, true, new GPSAddress.setOnLocationFoundListener() {
                    @Override
                    public void onLocationFound(GPSAddress gps) {
                        gpsAddress_onLocationFound(gps);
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

    private void autoAddIntentImage(){
        try {
            if (intentImage.size() != 0) {
                Uri image = intentImage.get(0);
                // The image is dequeued before cropping, so a failing image is dropped rather than
                // retried on every later crop.
                intentImage.remove(0);

                // Targets the container's last child on the assumption that it is the current
                // empty holder, which addNewImageHolder appends after each crop into an empty
                // slot.
                imgSelected = (ImageView) binding.lltPhotoContainer.getChildAt(binding.lltPhotoContainer.getChildCount() - 1);
                activityResult_afterImagePick(image);

            }
        } catch(Exception ex){
            Log.e(ex);
        }
    }
    //endregion
}
