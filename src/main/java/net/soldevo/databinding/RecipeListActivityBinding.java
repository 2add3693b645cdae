/*
 * Gives typed access to the RecyclerView and the no-item text view of the recipe_list_activity
 * layout, and offers static methods to inflate that layout or bind an existing root. A subclass
 * locates the two views and passes them up through the protected constructor. The inflate and bind
 * overloads without a DataBindingComponent use DataBindingUtil's default component.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.soldevo.R;

public abstract class RecipeListActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView rcvRecipe;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtNoItem;

    /**
     * The subclass must pass rcvRecipe before txtNoItem. Both are stored exactly as given.
     */
    protected RecipeListActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView rcvRecipe
        , net.soldevo.ui.component.AppTextView txtNoItem
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.rcvRecipe = rcvRecipe;
        this.txtNoItem = txtNoItem;
    }

    @NonNull
    public static RecipeListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipeListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipeListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipeListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id decides which binding DataBindingUtil creates. The result is a
        // RecipeListActivityBinding only for recipe_list_activity.
        return DataBindingUtil.<RecipeListActivityBinding>inflate(inflater, R.layout.recipe_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipeListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot set to false, the caller must add the returned root
        // to a container.
        return DataBindingUtil.<RecipeListActivityBinding>inflate(inflater, R.layout.recipe_list_activity, null, false, bindingComponent);
    }
    @NonNull
    public static RecipeListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated recipe_list_activity layout for this cast to
        // hold.
        return (RecipeListActivityBinding)bind(bindingComponent, view, R.layout.recipe_list_activity);
    }
}
