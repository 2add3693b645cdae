package net.soldevo.ui.recipe;

import android.content.Context;

/**
 * Suggestions for the food a post says was cooked: the same local recipe lookup by title, so a
 * picked row gives the recipe id that the post links to.
 */
public class RecipeFoodAutoCompleteAdapter extends RecipeAutoCompleteAdapter {

    public RecipeFoodAutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }
}
