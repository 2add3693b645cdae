package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/recipe_what_cook_fragment holds the same views as layout/recipe_what_cook_fragment, so it binds them the same way. */
public class RecipeWhatCookFragmentBindingFaImpl extends RecipeWhatCookFragmentBindingImpl {

    public RecipeWhatCookFragmentBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
