package net.soldevo.ui.recipe;

import android.content.Context;
import android.view.LayoutInflater;

import net.soldevo.controller.RecipeController;
import net.soldevo.entity.Recipe;
import net.soldevo.ui.component.LocalAutoCompleteAdapter;

/**
 * Suggests recipes from the local recipe table whose title contains the typed text; the row id is
 * the recipe id.
 */
public class RecipeAutoCompleteAdapter extends LocalAutoCompleteAdapter<Recipe> {

    public RecipeAutoCompleteAdapter(Context context, int resource) {
        super(LayoutInflater.from(context), resource, new RecipeController(context).sqlite, "title");
    }

    @Override
    protected String getText(Recipe item) {
        return item.title;
    }

    @Override
    protected Long getId(Recipe item) {
        return item.id;
    }
}
