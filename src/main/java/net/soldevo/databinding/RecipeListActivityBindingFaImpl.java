package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/recipe_list_activity holds the same views as layout/recipe_list_activity, so it binds them the same way. */
public class RecipeListActivityBindingFaImpl extends RecipeListActivityBindingImpl {

    public RecipeListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
