/*
 * Collects recipe search filters and opens RecipeListActivity with them as extras. Categories and
 * ingredients are chosen in LinearSelectorActivity, which is started for a result and pre-checked
 * with the current selection. Returned items become tag buttons that remove themselves from the
 * selection when tapped. The bake-time seek bar, difficulty checkboxes and video checkbox are read
 * only when Search is pressed. Choosing an autocomplete suggestion skips the search and opens that
 * recipe directly.
 */
package net.soldevo.ui.recipe;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garsarel.helper.Convert;
import com.garsarel.helper.Log;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.EatableCategoryController;
import net.soldevo.controller.RecipeController;
import net.soldevo.controller.RecipeIngredientController;
import net.soldevo.databinding.RecipeSearchActivityBinding;
import net.soldevo.ui.component.linearselector.LinearSelectorActivity;
import net.soldevo.ui.component.linearselector.LinearSelectorHelper;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;
import net.soldevo.ui.drawer.DrawerActivity;

public class RecipeSearchActivity extends DrawerActivity {
    /**
     * These request codes tell onActivityResult which selector has returned.
     */
    static final int REQUEST_FOOD_TYPE = 2;
    static final int REQUEST_INGREDIENT=3;
    RecipeSearchActivityBinding binding;
    /**
     * Each list is replaced wholesale by a selector result and shrinks as tag buttons are tapped.
     * It is also used to pre-check items when the selector is reopened.
     */
    List<LinearSelectorItem> selectedEatableCategory =new ArrayList<>();
    List<LinearSelectorItem> selectedIngredient=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.inflate(getLayoutInflater(), R.layout.recipe_search_activity, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
            if ( requestCode == REQUEST_FOOD_TYPE) {

                // Only RESULT_OK replaces the selection. A cancelled selector keeps the previous
                // one, and the old buttons are removed first so tags are not duplicated.
                if (resultCode == RESULT_OK) {
                    selectedEatableCategory = data.getParcelableArrayListExtra("selected_items");
                    binding.fllEatableCategory.removeAllViews();
                    for (LinearSelectorItem item: selectedEatableCategory){
                        Button dynamicButton;
                        // The style is applied both through the theme wrapper and as the default
                        // style, and the item is stored as the tag so the click handler can find
                        // it again.
                        dynamicButton = new Button(new ContextThemeWrapper(this,R.style.TagButton), null, R.style.TagButton);
                        dynamicButton.setText(item.title);
                        dynamicButton.setTag(item);
                        dynamicButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // remove(Object) matches through LinearSelectorItem.equals, so the
                                // item removed is the one this button was built from.
                                selectedEatableCategory.remove(view.getTag());
                                binding.fllEatableCategory.removeView(view);
                            }
                        });
                        binding.fllEatableCategory.addView(dynamicButton);
                    }
                }
            }
            if ( requestCode == REQUEST_INGREDIENT) {

                if (resultCode == RESULT_OK) {
                    selectedIngredient = data.getParcelableArrayListExtra("selected_items");
                    // Visibility is updated before the buttons are rebuilt and again on each
                    // removal, because the all-ingredients option depends on the ingredient count.
                    updateHasAllIngredientVisibility();
                    binding.fllIngredient.removeAllViews();
                    for (LinearSelectorItem item: selectedIngredient){
                        Button dynamicButton;
                        dynamicButton = new Button(new ContextThemeWrapper(this,R.style.TagButton), null, R.style.TagButton);
                        dynamicButton.setText(item.title);
                        dynamicButton.setTag(item);
                        dynamicButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selectedIngredient.remove(view.getTag());
                                binding.fllIngredient.removeView(view);
                                updateHasAllIngredientVisibility();
                            }
                        });
                        binding.fllIngredient.addView(dynamicButton);
                    }
                }
            }
        }
        catch (Exception ex){
            // Any exception while rebuilding a selection is logged, so a malformed result leaves
            // the screen as it was instead of crashing.
            Log.e(ex);
        }
    }

    @Override
    public void setupUI() {
        super.setupUI();
        // The id argument of a suggestion click comes from the autocomplete adapter and is sent as
        // RECIPE_ID.
        binding.etxRecipeName.setAdapter(new RecipeAutoCompleteAdapter(this,android.R.layout.simple_dropdown_item_1line));
        binding.etxRecipeName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(RecipeSearchActivity.this, RecipeActivity.class);
                i.putExtra("RECIPE_ID",id);
                startActivity(i);
            }
        });
        binding.etxRecipeName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action starts a search. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onBtnSearchClick(binding.etxRecipeName);
                    handled = true;
                }
                return handled;
            }
        });

        binding.skbBakeTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The last seek bar position means no upper limit. Any other position shows
                // calcSkbBakeTime, so progress 3 displays 120.
                if(progress==binding.skbBakeTime.getMax())
                    binding.txtBakeTime.setText(R.string.all);
                else
                    binding.txtBakeTime.setText(String.format(getString(R.string.lower_than),calcSkbBakeTime(progress)));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void onClickBtnEatableCategory(View view) {
        Intent i=new Intent(this, LinearSelectorActivity.class);
        EatableCategoryController eatableCategoryController =new EatableCategoryController(this);
        ArrayList<LinearSelectorItem> lstItem= eatableCategoryController.convertToLinearSelectorItem();
        // The full category list is rebuilt on each open, with the current selection marked
        // checked, and sent in the Intent.
        LinearSelectorHelper.selectorItemSetCheck(lstItem, selectedEatableCategory);
        i.putParcelableArrayListExtra("data_source",lstItem);
        i.putExtra("selection_mode",LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
        startActivityForResult(i,REQUEST_FOOD_TYPE);
    }

    public void onClickBtnIngredient(View view) {
        Intent i=new Intent(this, LinearSelectorActivity.class);
        RecipeIngredientController recipeIngredientController =new RecipeIngredientController(this);
        ArrayList<LinearSelectorItem> lstItem= recipeIngredientController.convertToLinearSelectorItem();
        LinearSelectorHelper.selectorItemSetCheck(lstItem, selectedIngredient);
        // Ingredients reach the selector through a static field instead of an Intent extra, so
        // this assignment must happen before startActivityForResult.
        LinearSelectorActivity.EXTERNAL_SELECTOR_ITEM=lstItem;
        i.putExtra("selection_mode",LinearSelectorActivity.SELECTION_MODE_MULTIPLE_ITEM);
        startActivityForResult(i,REQUEST_INGREDIENT);
    }

    public void onBtnSearchClick(View view) {
        List<Long> lstEatableCategoryId=LinearSelectorHelper.getSelectorItemsId(selectedEatableCategory);
        List<Long> lstIngredientId=LinearSelectorHelper.getSelectorItemsId(selectedIngredient);
        Long minBakeTime=null;
        Long maxBakeTime=null;
        // A maximum bake time is sent only when the seek bar is below its last position.
        // minBakeTime is never set here, so its extra is never added.
        if(binding.skbBakeTime.getProgress()!=binding.skbBakeTime.getMax()) maxBakeTime=calcSkbBakeTime(binding.skbBakeTime.getProgress());
        // Difficulty level codes: easy, hard, medium
        List<Long> lstDifficulty=new ArrayList<>();
        if(binding.chkDifficultyEasy.isChecked()) lstDifficulty.add(RecipeController.RECIPE_DIFFICULTY_EASY);
        if(binding.chkDifficultyHard.isChecked()) lstDifficulty.add(RecipeController.RECIPE_DIFFICULTY_HARD);
        // The Medium checkbox maps to the NORMAL difficulty constant.
        if(binding.chkDifficultyMedium.isChecked()) lstDifficulty.add(RecipeController.RECIPE_DIFFICULTY_NORMAL);
        Intent i=new Intent(this,RecipeListActivity.class);
        i.putExtra(RecipeListActivity.EXTRA_KEY_EATABLE_CATEGORY_IDS,Convert.listToArray(lstEatableCategoryId));
        i.putExtra(RecipeListActivity.EXTRA_KEY_INGREDIENT_IDS,Convert.listToArray(lstIngredientId));
        // This value is always sent, and it is false whenever the checkbox is hidden, because
        // hiding it also unchecks it.
        i.putExtra(RecipeListActivity.EXTRA_KEY_HAS_ALL_INGREDIENT,binding.chkHasAllIngredient.isChecked());
        if(minBakeTime!=null)
            i.putExtra(RecipeListActivity.EXTRA_KEY_MIN_BAKE_TIME,minBakeTime);
        if(maxBakeTime!=null)
            i.putExtra(RecipeListActivity.EXTRA_KEY_MAX_BAKE_TIME,maxBakeTime);
        // The name is always sent, even when the field is empty.
        i.putExtra(RecipeListActivity.EXTRA_KEY_SEARCH_NAME,binding.etxRecipeName.getText().toString());
        i.putExtra(RecipeListActivity.EXTRA_KEY_DIFFICULTY,Convert.listToArray(lstDifficulty));
        // Video is sent only when checked, so an unchecked box arrives as null (no filter) instead
        // of false.
        if(binding.chkHasVideo.isChecked())
            i.putExtra(RecipeListActivity.EXTRA_KEY_HAS_VIDEO,true);
        startActivity(i);
    }

    /**
     * Each step adds 30 and the value is offset by one, so progress 0 gives 30 and progress 4
     * gives 150.
     */
    public long calcSkbBakeTime(int progress){

        return 30*(progress+1);
    }

    private void updateHasAllIngredientVisibility() {
        // The all-ingredients choice only matters with two or more ingredients. Otherwise it is
        // hidden and unchecked so a stale check is not sent.
        if(selectedIngredient.size()>1)
            binding.chkHasAllIngredient.setVisibility(View.VISIBLE);
        else {
            binding.chkHasAllIngredient.setVisibility(View.GONE);
            binding.chkHasAllIngredient.setChecked(false);
        }

    }
}
