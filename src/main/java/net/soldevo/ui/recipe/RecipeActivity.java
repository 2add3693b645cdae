/*
 * Shows one recipe, fetched by the id passed in the extras. The id is stored in recipe, and the
 * web request in initWebData replaces that field with the server's Recipe. showRecipe then fills
 * the bound views, starts the similar-recipes lookup and builds the ingredient list.
 * showRecipeIngredient rebuilds that list whenever the serving dialog asks for a new count. Its
 * shopping button opens a multi-select screen whose result comes back through onActivityResult and
 * is saved through ShoppingController's sqlite store. The recipe field is the state every click
 * handler reads, so they act on whatever showRecipe last stored there.
 */
package net.soldevo.ui.recipe;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.helper.I18n;
import com.garsarel.helper.Log;
import com.garsarel.helper.Tools;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.common.SharingUtility;
import net.soldevo.controller.BookmarkController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.ShoppingController;
import net.soldevo.controller.UserController;
import net.soldevo.databinding.RecipeActivityBinding;
import net.soldevo.entity.Recipe;
import net.soldevo.entity.RecipeIngredient;
import net.soldevo.entity.Shopping;
import net.soldevo.ui.comment.CommentSampleFragment;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.ConnectionFailurePopup;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.component.showcase.ShowcaseAdapter;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.spam.SpamActivity;
import net.soldevo.ui.video.VideoActivity;

/**
 * Activity for Recipe
 */
public class RecipeActivity extends DrawerActivity {
    /**
     * Key for Recipe Id record extra
     */
    public static final String EXTRA_KEY_RECIPE_ID = "RECIPE_ID";

    /**
     * Key for requesting shopping list
     */
    static final int REQUEST_SHOPPING_LIST = 1;

    /**
     * Hold current recipe
     */
    Recipe recipe = new Recipe();

    /**
     * Hold data binding class for this activity.
     */
    RecipeActivityBinding recipeActivityBinding;

    /**
     * Hold the fragment showing sample comments
     */
    CommentSampleFragment commentSampleFragment;

    /**
     * Direction of the next step in onRecipeDescriptionSizeClick: true grows the description text,
     * false shrinks it. It flips only when the size leaves the band around the original size.
     */
    boolean recipeDescIncreaseFontSize = true;

    /**
     * Description text size in pixels before any click. A value of 0 means it has not been
     * captured yet, and the first click of onRecipeDescriptionSizeClick stores the current size
     * here.
     */
    float recipeDescOriginalFontSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // DataBindingUtil class needs to inflate the binding with the View
        recipeActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.recipe_activity, null, false);
        // The binding is inflated without a parent, so its root becomes the content view here, and
        // every later method reaches the views through recipeActivityBinding.
        setContentView(recipeActivityBinding.getRoot());
    }

    /**
     * Override Activity.onActivityResult method, it's executed when other activities finished their process
     *
     * @param requestCode request key
     * @param resultCode  result key
     * @param data        intent data after request is done
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the shopping selector is handled. A cancelled selection or any
        // other request code saves nothing.
        if (requestCode == REQUEST_SHOPPING_LIST && resultCode == Activity.RESULT_OK) {
            try {
                // Any exception in this block, including a missing extra that leaves this list
                // null, is caught below and only logged, so nothing is saved.
                List<LinearSelectorItem> selectorItems = data.getParcelableArrayListExtra("selected_items");
                List<Shopping> lstShopping = new ArrayList<Shopping>();
                // Each selected item is matched to ingredients by id. An id found on two
                // ingredients adds two Shopping rows, and a selected id with no ingredient adds
                // none. For example, selecting ids 4 and 9 from ingredients 4, 7 and 9 yields two
                // rows.
                for (LinearSelectorItem item : selectorItems) {
                    for (RecipeIngredient ingredient : recipe.recipeIngredients) {
                        if (item.id == ingredient.id) {
                            Shopping shopping = new Shopping();
                            shopping.id = ingredient.id;
                            shopping.amount = ingredient.amount;
                            shopping.eatable_unit_name = ingredient.eatable_unit_name;
                            shopping.ingredient_name = ingredient.ingredient_name;

                            lstShopping.add(shopping);
                        }
                    }
                }

                // All matched rows are written in one createAll call after the loop, so an empty
                // selection passes an empty list.
                new ShoppingController(this).sqlite.createAll(lstShopping);

            } catch (Exception ex) {
                Log.e(ex);
            }
        }
    }

    /**
     * Initial data before build UI
     *
     * @param extras Extra data pass to this screen from previous screen
     */
    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        // Bundle.getLong returns 0 when the key is absent. This id is read by initWebData for the
        // fetch and by setupUI for the comment fragment, so it must be set before either runs.
        recipe.id = extras.getLong(EXTRA_KEY_RECIPE_ID);
    }

    /**
     * Init UI
     *
     * @param savedInstanceState extra bundle
     */
    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        // Created here but only attached in setupUI, which also sets its arguments.
        commentSampleFragment = new CommentSampleFragment();
        // Places the like icon above the score text.
        recipeActivityBinding.txtRecipeScore.iconLocation = LikeTextView.ICON_LOCATION_TOP;
    }

    /**
     * Calling webservice function
     *
     * @param isConnectToNetwork What is expected weather app connect to network or not
     */
    @Override
    public void initWebData(boolean isConnectToNetwork) {
        super.initWebData(isConnectToNetwork);

        // Retrieve recipe info by id
        new RecipeController(this).readById(recipe.id, new GenericHttpResponseHandler<Recipe>(Recipe.class) {
            // The full-screen loader is shown when the request starts and is closed on both
            // outcomes. On success it is hidden after the recipe is drawn; on failure it is
            // stopped before the retry popup appears.
            @Override
            public void onStart() {
                showFullLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, Recipe recipe) {
                // The callback's recipe parameter shadows the field. showRecipe copies it into the
                // field so the click handlers see the fetched data.
                showRecipe(recipe);

                hideFullLoadingProgress();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                stopFullLoadingProgress();

                ConnectionFailurePopup failurePopup = new ConnectionFailurePopup(RecipeActivity.this);
                failurePopup.onRetryClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry reruns the whole fetch and asks isConnectToNetwork() again instead
                        // of reusing the value first passed in.
                        initWebData(isConnectToNetwork());
                    }
                };
                failurePopup.show();
            }
        });
    }

    /**
     * Setup each UI component with data attach them
     */
    @Override
    public void setupUI() {
        super.setupUI();
        // Setup comment fragment
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment gets its record id and comment source from these arguments, which are set
        // before it is added and the transaction committed.
        bundle.putLong("record_id", recipe.id);
        bundle.putString("comment_source", "comment_source_recipe");
        commentSampleFragment.setArguments(bundle);
        ft.add(R.id.commentFragmentContainer, commentSampleFragment);
        ft.commit();

        // Action name and text direction that the like view uses when sending a like. isRTL
        // follows the app locale.
        recipeActivityBinding.txtRecipeScore.requestActionName = "json-like-recipe";
        recipeActivityBinding.txtRecipeScore.isRTL = I18n.isRtlLocale(App.locale);

        // Similar recipes scroll horizontally. The adapter is attached later, in
        // showRecipeSimilar's callback.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recipeActivityBinding.rcvRecipeSimilar.setLayoutManager(mLayoutManager);
    }

    /**
     * Display recipe on screen base on recipe info
     *
     * @param recipe Recipe object which is source data which will be displayed on UI component
     */
    public void showRecipe(Recipe recipe) {
        // The field is replaced before the null check, so a null recipe clears it and leaves every
        // view as it was.
        this.recipe = recipe;
        if (recipe != null) {
            // Starts the similar-recipes lookup first, and its section appears from that callback
            // on its own. The ingredient list is then drawn with the recipe's own serving count as
            // both the default and the requested count.
            showRecipeSimilar(recipe);

            // Display peoples, ingredients
            showRecipeIngredient(recipe.recipeIngredients, recipe.serving, recipe.serving);

            // Display description
            recipeActivityBinding.txtDescription.setText(recipe.description);

            // Display difficulty
            if (recipe.difficulty_title != null) {
                recipeActivityBinding.txtDifficulty.setText(recipe.difficulty_title);
            }

            // Display bake time
            if (recipe.bake_time != null) {
                // Bake time is formatted through the minute string resource. A null bake time or
                // difficulty leaves the earlier text of that view in place.
                recipeActivityBinding.txtBakeTime.setText(getString(R.string.minute, recipe.bake_time));
            }

            // Display step photo
            if (recipe.photos != null && recipe.photos.size() > 0) {
                // The step-photo section is made visible only when photos exist; nothing here
                // hides it again.
                recipeActivityBinding.llyRecipeStepPhoto.setVisibility(View.VISIBLE);
                RecipeStepPhotoViewPagerAdapter recipeStepPhotoViewPagerAdapter =
                        new RecipeStepPhotoViewPagerAdapter(recipe, (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE), this);
                recipeActivityBinding.vpgStepPhoto.setAdapter(recipeStepPhotoViewPagerAdapter);

                // Calculate view pager size
                Display display = getWindowManager().getDefaultDisplay();
                android.graphics.Point size = new android.graphics.Point();
                display.getSize(size);
                // Pager height is the screen width divided by 1.7777777, roughly a 16:9 frame. A
                // 1080 px wide screen gives 1080 / 1.7777777 ≈ 607.50002, which rounds to 608.
                recipeActivityBinding.vpgStepPhoto.getLayoutParams().height = (int) Math.round(size.x / 1.7777777);

                // The indicator is bound after the adapter is set, so it sees the photo pages.
                recipeActivityBinding.indStepPhoto.setViewPager(recipeActivityBinding.vpgStepPhoto);
            }

            // Display cover photo
            recipeActivityBinding.imgCover.loadUrl(recipe.cover_url);

            // Display recipe score
            recipeActivityBinding.txtRecipeScore.setText(recipe.score_like.toString());
            recipeActivityBinding.txtRecipeScore.setIsLikedByMe(recipe.my_score_like);
            // recordId and the listener set below tell the like view which recipe a like applies
            // to.
            recipeActivityBinding.txtRecipeScore.recordId = recipe.id;
            setOnRecipeLikeRequest(recipeActivityBinding.txtRecipeScore);

            // Display post's owner photo
            if (recipe.ownerUser != null) {
                recipeActivityBinding.imgRecipeOwnerPhoto.loadUrl(recipe.ownerUser.photo_url);
            }
            // Profile navigation uses owner_user_id, so it is registered even when ownerUser is
            // null and no photo is loaded.
            UserController.setOnGoToProfileClick(this, recipeActivityBinding.imgRecipeOwnerPhoto, recipe.owner_user_id);

            recipeActivityBinding.txtRecipeTitle.setText(recipe.title);
            // A TextView runs marquee scrolling only while selected, so this lets a long title
            // scroll if the layout sets marquee ellipsizing.
            recipeActivityBinding.txtRecipeTitle.setSelected(true);

            // Display post's owner name
            if (recipe.ownerUser != null) {
                recipeActivityBinding.txtPostOwnerFullName.setText(recipe.ownerUser.full_name);
            }

            // Bookmark state is looked up by recipe id. The bookmark view receives the id and the
            // recipe table id so its own toggling targets this recipe.
            boolean isBookmarked = new BookmarkController(this).isRecipeBookmarked(recipe.id);

            recipeActivityBinding.txtBookmark.recordId = recipe.id;
            recipeActivityBinding.txtBookmark.bookmarkTable = BookmarkController.TABLE_ID_RECIPE;
            recipeActivityBinding.txtBookmark.setIsBookmarked(isBookmarked);

            // Display video section
            if (recipe.video_url != null) {
                // Shown only for a recipe with a video URL, which onPlayRecipeVideoClick passes
                // on.
                recipeActivityBinding.llyRecipeVideoSection.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Display last recipe that similar to this current showing recipe
     *
     * @param recipe Recipe object which is source data
     */
    public void showRecipeSimilar(Recipe recipe) {
        // Only a non-empty result makes the section visible and attaches an adapter, so an empty
        // result leaves the section as the layout left it.
        new RecipeController(this).similar(recipe, 30, new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {
            @Override
            public void onSuccess(List<Recipe> lstRecipe) {
                if (lstRecipe.size() != 0) {
                    recipeActivityBinding.llyRecipeSimilarSection.setVisibility(View.VISIBLE);
                    final ShowcaseAdapter recipeSimilarAdapter = new ShowcaseAdapter(RecipeActivity.this, RecipeController.convertToShowcaseItem(lstRecipe));
                    recipeSimilarAdapter.setOnItemClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked row's layout position is mapped to the adapter's item
                            // id, which is used as the recipe id. A new RecipeActivity starts on
                            // top of this one, so browsing similar recipes stacks screens.
                            int itemPosition = recipeActivityBinding.rcvRecipeSimilar.getChildLayoutPosition(v);
                            long recipeId = recipeSimilarAdapter.getItemId(itemPosition);

                            Intent intent = new Intent(RecipeActivity.this, RecipeActivity.class);
                            intent.putExtra(EXTRA_KEY_RECIPE_ID, recipeId);
                            startActivity(intent);
                        }
                    });

                    recipeActivityBinding.rcvRecipeSimilar.setAdapter(recipeSimilarAdapter);
                }
            }
        });
    }

    /**
     * Display recipe's ingredients
     *
     * @param recipeIngredients      List of ingredient that user can use for cooking
     * @param defaultServingNumber Number of people that default recipe support
     * @param servingNumber          People number that user expect for this recipe
     */
    public void showRecipeIngredient(List<RecipeIngredient> recipeIngredients, final Integer defaultServingNumber, final Integer servingNumber) {
        // Clear previous data before filling
        recipeActivityBinding.llyRecipeIngredient.removeAllViews();

        // Sort ingredients list based on ingredient category group
        Collections.sort(recipeIngredients, new Comparator<RecipeIngredient>() {
            // Orders by ingredient_category_ggid ascending, and a pair where either id is null
            // compares as equal. The sort is in place, so it reorders recipe.recipeIngredients
            // itself, which also changes the order used by the shopping selector and by
            // onShareClick.
            @Override
            public int compare(RecipeIngredient lhs, RecipeIngredient rhs) {
                int result = 0;
                if (!(lhs.ingredient_category_ggid == null || rhs.ingredient_category_ggid == null)) {
                    if (lhs.ingredient_category_ggid > rhs.ingredient_category_ggid) {
                        result = 1;
                    } else if (lhs.ingredient_category_ggid < rhs.ingredient_category_ggid) {
                        result = -1;
                    }
                }

                return result;
            }
        });

        // Search for group box
        Long categoryGroupId = null;

        // categoryGroupId starts null, so the first ingredient always opens a header. After that,
        // a header is added only when an ingredient has a category name and its group id differs
        // from the last one. For group ids 2, 2, 5, headers go before the first and third rows.
        for (RecipeIngredient ingredient : recipeIngredients) {
            if (categoryGroupId == null || (ingredient.ingredient_category_name != null && !categoryGroupId.equals(ingredient.ingredient_category_ggid))) {
                android.widget.LinearLayout llyHeaderRow = new android.widget.LinearLayout(this);
                llyHeaderRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                llyHeaderRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                AppTextView txtCategoryName = new AppTextView(this, null, R.style.AppTextAppearance_Title);
                txtCategoryName.setText(ingredient.ingredient_category_name);

                // Define the layout parameter for the category group name
                android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The category title takes 0.8 of the row width and the button group 0.2. A width
                // of 0 lets the weights split the row.
                params.weight = 0.8f;
                txtCategoryName.setLayoutParams(params);
                txtCategoryName.setGravity(Gravity.START);
                llyHeaderRow.addView(txtCategoryName);

                // Only the first header gets the serving label and the serving and shopping
                // buttons, because categoryGroupId is null only until the first header sets it.
                if (categoryGroupId == null) {
                    android.widget.LinearLayout llyHeaderButton = new android.widget.LinearLayout(this);

                    // Define new layout parameter for the button group
                    params = new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
                    llyHeaderButton.setLayoutParams(params);
                    llyHeaderButton.setOrientation(LinearLayout.HORIZONTAL);
                    llyHeaderButton.setGravity(Gravity.END);

                    // Serving Number
                    if (servingNumber != null) {
                        AppTextView txtServingNumber = new AppTextView(this);
                        txtServingNumber.setText(getString(R.string.serving_number, servingNumber));
                        llyHeaderButton.addView(txtServingNumber);
                    }

                    // Change Amount Button
                    ImageView imgAmount = new ImageView(this);
                    imgAmount.setImageResource(R.mipmap.ic_family_place_dark);
                    llyHeaderButton.addView(imgAmount);

                    // The buttons are new views on every rebuild, so their listeners are attached
                    // again each time this method runs.
                    onNewServingClick(imgAmount);

                    // Shopping Button
                    ImageView imgShopping = new ImageView(this);
                    onShoppingClick(imgShopping);
                    imgShopping.setImageResource(R.mipmap.ic_shop_dark);
                    llyHeaderButton.addView(imgShopping);

                    llyHeaderRow.addView(llyHeaderButton);
                }
                recipeActivityBinding.llyRecipeIngredient.addView(llyHeaderRow);

                // Style for horizontal line
                View horizontalLine = new View(this);
                // Adds a 1 px divider below each header row.
                horizontalLine.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                horizontalLine.setBackgroundColor(ContextCompat.getColor(this, R.color.action_bar_background));
                recipeActivityBinding.llyRecipeIngredient.addView(horizontalLine);

                // A null group id is stored as -1 so that categoryGroupId is non-null after the
                // first header. A null here would make the next ingredient look like the first
                // again and repeat the buttons.
                categoryGroupId = ingredient.ingredient_category_ggid == null ? -1L : ingredient.ingredient_category_ggid;
            }

            // Add each ingredient to the UI
            android.widget.LinearLayout llyRow = new android.widget.LinearLayout(this);
            llyRow.setOrientation(android.widget.LinearLayout.HORIZONTAL);
            llyRow.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Define text view param for ingredient name
            AppTextView txtName = new AppTextView(this, null, R.attr.afwBaseTextView);
            txtName.setText(ingredient.ingredient_name);

            // Define the layout parameter for the ingredient name
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 0.8f;
            txtName.setLayoutParams(params);
            txtName.setGravity(Gravity.START);

            llyRow.addView(txtName);

            AppTextView txtAmount = new AppTextView(this);
            // The amount text comes from the ingredient itself, given the recipe's default serving
            // count and the requested one.
            txtAmount.setText(ingredient.getAmountWithUnit(defaultServingNumber, servingNumber));
            txtAmount.setGravity(Gravity.END);

            params = new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.2f);
            txtAmount.setLayoutParams(params);

            llyRow.addView(txtAmount);
            recipeActivityBinding.llyRecipeIngredient.addView(llyRow);
        }
    }

    /**
     * Set like listener on recipe
     */
    public void setOnRecipeLikeRequest(LikeTextView likeTextView) {
        // The override only delegates to the simple listener's default onSuccess.
        likeTextView.setOnLikeRequestListener(new LikeTextView.SimpleOnLikeRequestListener() {
            @Override
            public void onSuccess(int newScore, int totalScore, boolean isScoredByMe, Long recordId) {
                super.onSuccess(newScore, totalScore, isScoredByMe, recordId);
            }
        });
    }

    /**
     * Browse to shopping list screen
     */
    public void onShoppingClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the selector in multi-select mode over the current ingredients. Its result
                // returns to onActivityResult under REQUEST_SHOPPING_LIST, where the chosen ids
                // become Shopping rows.
                Intent intent = new Intent(RecipeActivity.this, LinearSelectorActivity.class);
                intent.putExtra("selection_mode", LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
                intent.putParcelableArrayListExtra("data_source", net.soldevo.controller.RecipeController.convertIngredientToLinearSelector(recipe.recipeIngredients, true));
                intent.putExtra("activity_title", getString(R.string.title_activity_shopping_list));
                startActivityForResult(intent, REQUEST_SHOPPING_LIST);
            }
        });
    }

    /**
     * Attaches a listener that opens the serving dialog. Calculate redraws the ingredients for the
     * typed count, the neutral default button redraws them for recipe.serving, and Cancel closes
     * the dialog without change.
     */
    public void onNewServingClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(RecipeActivity.this, R.style.AppAlertDialog);
                builder.setView(R.layout.shopping_dialog);
                builder.setNegativeButton(R.string.cancel, null);
                builder.setPositiveButton(R.string.calculate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Dialog dialogObj = (Dialog) dialog;
                        // etxServing lives in the dialog's own layout, so it is looked up through
                        // the dialog when the button is pressed.
                        EditText etxServing = (EditText) dialogObj.findViewById(R.id.etxServing);
                        // The typed text may parse to null; showRecipeIngredient then omits the
                        // serving label and passes that null count to getAmountWithUnit.
                        Integer servingNumber = Tools.tryParse(etxServing.getText().toString());

                        showRecipeIngredient(recipe.recipeIngredients, recipe.serving, servingNumber);
                    }
                });
                builder.setNeutralButton(R.string.default_value, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRecipeIngredient(recipe.recipeIngredients, recipe.serving, recipe.serving);
                    }
                });

                builder.show();
            }
        });
    }

    /**
     * Change recipe description font size
     *
     * @param view caller component
     */
    public void onRecipeDescriptionSizeClick(View view) {
        // Each click moves the size by 3 px and bounces within 15 px of the original. With an
        // original of 42 px, it grows 42, 45 … 60; at 60, which is above 57, it turns and shrinks
        // through 57 down to 24; at 24, which is below 27, it turns and grows again.
        final int changeSizeAmount = 3;
        float textSize = recipeActivityBinding.txtDescription.getTextSize();

        // getTextSize is in pixels, and the first call fixes the reference size for later clicks.
        if (recipeDescOriginalFontSize == 0) recipeDescOriginalFontSize = textSize;

        if (textSize > recipeDescOriginalFontSize + (changeSizeAmount * 5)) {
            recipeDescIncreaseFontSize = false;
            textSize -= changeSizeAmount;
        } else if (textSize < recipeDescOriginalFontSize - (changeSizeAmount * 5)) {
            recipeDescIncreaseFontSize = true;
            textSize += changeSizeAmount;
        } else {
            if (recipeDescIncreaseFontSize) {
                textSize += changeSizeAmount;
            } else {
                textSize -= changeSizeAmount;
            }
        }

        // The size is set in pixels to match the unit getTextSize returned; the default unit would
        // treat the value as scaled pixels.
        recipeActivityBinding.txtDescription.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Share recipe to the outside
     *
     * @param view Caller component
     */
    public void onShareClick(View view) {
        // Builds one line per ingredient: the name, then the amount and the unit when present,
        // each followed by a space, for example Flour 200 g.
        String ingredients = "";
        for (RecipeIngredient recipeIngredient : recipe.recipeIngredients) {
            ingredients += recipeIngredient.ingredient_name + " ";
            if (!Tools.isNullOrEmpty(recipeIngredient.amount))
                ingredients += recipeIngredient.amount + " ";
            if (!Tools.isNullOrEmpty(recipeIngredient.eatable_unit_name))
                ingredients += recipeIngredient.eatable_unit_name + " ";

            ingredients += "\n";
        }

        SharingUtility sharingUtility = new SharingUtility(this);
        // The share text is the title, a blank line, the ingredient heading, the ingredient lines,
        // a blank line, the description heading and the description.
        sharingUtility.createShareTextIntent
                (recipe.title + "\n\n" + getString(R.string.ingredient) + "\n" + ingredients + "\n" + getString(R.string.recipe_description) + "\n" + recipe.description);
    }

    /**
     * Navigate user to SpamActivity for reporting this recipe spam
     *
     * @param view Caller component
     */
    public void onReportClick(View view) {
        // SpamActivity receives the recipe id and the recipe type so the report targets this
        // recipe.
        Intent intent = new Intent(this, SpamActivity.class);
        intent.putExtra("RECORD_ID", recipe.id);
        intent.putExtra("TYPE", SpamActivity.TYPE_RECIPE);
        startActivity(intent);
    }

    /**
     * Navigate user to VideoActivity for playing current recipe video
     *
     * @param view Caller component
     */
    public void onPlayRecipeVideoClick(View view) {
        Intent intent = new Intent(this, VideoActivity.class);
        // Hands the recipe's video URL to VideoActivity under VIDEO_PATH.
        intent.putExtra("VIDEO_PATH", recipe.video_url);
        startActivity(intent);
    }
}
