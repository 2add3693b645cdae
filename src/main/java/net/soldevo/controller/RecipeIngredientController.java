/*
 * Controller for recipe-ingredient rows, addressed as "recipe-ingredient" on the server, which
 * also turns the locally stored ingredients into a selector list.
 */
package net.soldevo.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.soldevo.entity.RecipeIngredient;
import net.soldevo.ui.component.linearselector.LinearSelectorItem;

public class RecipeIngredientController extends AppController<RecipeIngredient> {
    public RecipeIngredientController(Context context) {
        super(RecipeIngredient.class,context);
        web.controllerName = "recipe-ingredient";
    }
    
    /**
     * Grouping by ingredient_id lists each ingredient once even when many recipes use it; rows are
     * sorted by ingredient_name, and each item carries the ingredient id, not the
     * recipe-ingredient id.
     */
    public ArrayList<LinearSelectorItem> convertToLinearSelectorItem(){
        ArrayList<LinearSelectorItem> selectorItems=new ArrayList<>();
        List<RecipeIngredient> lstRecipeIngredients= this.sqlite.readAll(new String[]{"ingredient_name","ingredient_id"},null,null,"ingredient_id",null,"ingredient_name",null);
        for (RecipeIngredient recipeIngredient : lstRecipeIngredients){
            LinearSelectorItem selectorItem =new LinearSelectorItem(recipeIngredient.ingredient_id,recipeIngredient.ingredient_name);
            selectorItems.add(selectorItem);
        }
        
        return selectorItems;
    }
}
