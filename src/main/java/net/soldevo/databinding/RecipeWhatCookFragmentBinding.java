/*
 * Exposes the single RecyclerView of the recipe_what_cook_fragment layout as a field and provides
 * inflate and bind entry points for that layout. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default component to the ones that take it, and those call into the library
 * with this layout's resource id.
 */
package net.soldevo.databinding;

import android.databinding.ViewDataBinding;

public abstract class RecipeWhatCookFragmentBinding extends android.databinding.ViewDataBinding {

    public final android.support.v7.widget.RecyclerView rcvCategory;
    /**
     * Stores the RecyclerView that the concrete subclass located, once, and passes localFieldCount
     * straight through to ViewDataBinding.
     */
    protected RecipeWhatCookFragmentBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView rcvCategory
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.rcvCategory = rcvCategory;
    }
    /**
     * With attachToRoot true the inflated tree is added to root; with false, root, which may be
     * null, only provides layout parameters.
     */
    public static RecipeWhatCookFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecipeWhatCookFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecipeWhatCookFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecipeWhatCookFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RecipeWhatCookFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.recipe_what_cook_fragment, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses a null parent and false, so the returned tree is detached and has no parent layout
     * parameters.
     */
    public static RecipeWhatCookFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (RecipeWhatCookFragmentBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.recipe_what_cook_fragment, null, false, bindingComponent);
    }
    /**
     * The view must come from recipe_what_cook_fragment; the cast relies on the library mapping
     * that layout id to this binding type.
     */
    public static RecipeWhatCookFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        return (RecipeWhatCookFragmentBinding)bind(bindingComponent, view, net.soldevo.R.layout.recipe_what_cook_fragment);
    }
}
