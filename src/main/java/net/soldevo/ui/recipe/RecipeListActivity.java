/*
 * Reads the search filters from the launching extras, runs one recipe search and shows the results
 * in a vertical list. Each filter field stays null unless its extra is present, and retrieveRecipe
 * reads these fields, so initExtra must run before initData. The search callback shows a progress
 * indicator on start and hides it on finish, and on success it fills the list or shows the
 * empty-state text.
 */
package net.soldevo.ui.recipe;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garsarel.handler.GenericListSqliteResponseHandler;
import com.garsarel.helper.Log;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.R;
import net.soldevo.controller.RecipeController;
import net.soldevo.databinding.RecipeListActivityBinding;
import net.soldevo.entity.Recipe;
import net.soldevo.ui.drawer.DrawerActivity;

public class RecipeListActivity extends DrawerActivity {
    /**
     * RecipeSearchActivity and RecipeWhatCookFragment put extras under these keys, so a key's
     * string value must not change on one side only.
     */
    public static final String EXTRA_KEY_SEARCH_NAME = "SEARCH_NAME";
    public static final String EXTRA_KEY_EATABLE_CATEGORY_IDS = "EATABLE_CATEGORY_ID";
    public static final String EXTRA_KEY_MIN_BAKE_TIME = "EXTRA_KEY_MIN_BAKE_TIME";
    public static final String EXTRA_KEY_MAX_BAKE_TIME = "EXTRA_KEY_MAX_BAKE_TIME";
    public static final String EXTRA_KEY_DIFFICULTY="EXTRA_KEY_DIFFICULTY";
    public static final String EXTRA_KEY_HAS_VIDEO="EXTRA_KEY_HAS_VIDEO";
    public static final String EXTRA_KEY_INGREDIENT_IDS="INGREDIENT_IDS";
    public static final String EXTRA_KEY_HAS_ALL_INGREDIENT="HAS_ALL_INGREDIENT";
    RecipeListActivityBinding recipeListActivityBinding;
    List<Recipe> lstRecipe=new ArrayList<>();
    RecipeAdapter adapter;
    long[] eatableCategoryId=null;
    long[] ingredientId=null;
    /**
     * Boxed types let null stand for "filter not given", which is what the search receives for any
     * extra that was absent.
     */
    Boolean hasAllIngredient=null;
    String recipeName;
    Long minBakeTime =null;
    Long maxBakeTime=null;
    long[] difficulty=null;
    Boolean hasVideo =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recipeListActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.recipe_list_activity, null, false);
        setContentView(recipeListActivityBinding.getRoot());
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        if (extras != null) {
            // Each filter is read only when its key is present, so a missing key leaves the field
            // at null rather than 0, false or an empty array.
            if (extras.containsKey(EXTRA_KEY_SEARCH_NAME))
                recipeName = extras.getString(EXTRA_KEY_SEARCH_NAME);
            if (extras.containsKey(RecipeListActivity.EXTRA_KEY_EATABLE_CATEGORY_IDS)) {
                eatableCategoryId=extras.getLongArray(EXTRA_KEY_EATABLE_CATEGORY_IDS);
            }
            if(extras.containsKey(EXTRA_KEY_MIN_BAKE_TIME))
                minBakeTime =extras.getLong(EXTRA_KEY_MIN_BAKE_TIME);
            if(extras.containsKey(EXTRA_KEY_MAX_BAKE_TIME))
                maxBakeTime =extras.getLong(EXTRA_KEY_MAX_BAKE_TIME);
            if(extras.containsKey(EXTRA_KEY_DIFFICULTY))
                difficulty=extras.getLongArray(EXTRA_KEY_DIFFICULTY);
            if(extras.containsKey(EXTRA_KEY_HAS_VIDEO))
                hasVideo =extras.getBoolean(EXTRA_KEY_HAS_VIDEO);
            if(extras.containsKey(EXTRA_KEY_INGREDIENT_IDS))
                ingredientId=extras.getLongArray(EXTRA_KEY_INGREDIENT_IDS);
            if(extras.containsKey(EXTRA_KEY_HAS_ALL_INGREDIENT))
                hasAllIngredient=extras.getBoolean(EXTRA_KEY_HAS_ALL_INGREDIENT);
        }
    }

    @Override
    public void initData(boolean isConnectToNetwork) {
        super.initData(isConnectToNetwork);
        retrieveRecipe();
    }

    void retrieveRecipe(){
        RecipeController recipeController =new RecipeController(this);
        // All eight filters are passed positionally, so their order here must match the parameter
        // order of RecipeController.search.
        recipeController.search(recipeName,eatableCategoryId,minBakeTime,maxBakeTime,difficulty,hasVideo,ingredientId,hasAllIngredient,new GenericListSqliteResponseHandler<Recipe>(Recipe.class) {
            @Override
            public void onStart() {
                showLoadingProgress();
            }
            @Override
            public void onSuccess(List<Recipe> result) {
                try{
                    // The result replaces the list rather than being merged. An empty result shows
                    // txtNoItem, and INVISIBLE still keeps its layout space when results exist.
                    lstRecipe =result;
                    if(lstRecipe.size()==0)
                        recipeListActivityBinding.txtNoItem.setVisibility(View.VISIBLE);
                    else
                        recipeListActivityBinding.txtNoItem.setVisibility(View.INVISIBLE);
                    // A new adapter and layout manager are built on each successful result, so a
                    // repeated search fully replaces what is shown.
                    adapter=new RecipeAdapter(lstRecipe,RecipeListActivity.this);
                    recipeListActivityBinding.rcvRecipe.setHasFixedSize(true);
                    recipeListActivityBinding.rcvRecipe.setLayoutManager(new LinearLayoutManager(RecipeListActivity.this));
                    recipeListActivityBinding.rcvRecipe.setAdapter(adapter);
                }
                catch (Exception ex){
                    // A failure while binding results is logged instead of crashing the activity,
                    // which leaves the list unchanged.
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
