/*
 * Exposes the views of the recipe_search_activity layout as typed public fields, and offers static
 * ways to get a binding, either by inflating that layout or by attaching to a view already
 * inflated from it. Each inflate or bind overload without a DataBindingComponent fills in
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * then calls into the library with this layout's resource id. A concrete subclass fills the fields
 * once through the protected constructor, and they are final, so they do not change afterwards.
 */
package net.soldevo.databinding;

import android.databinding.ViewDataBinding;

public abstract class RecipeSearchActivityBinding extends android.databinding.ViewDataBinding {

    /**
     * Each field holds one view of the layout and is assigned only in the constructor; the
     * concrete subclasses find each view by an id of the same name.
     */
    public final android.widget.ImageButton btnEatableCategory;
    public final android.widget.ImageButton btnIngredient;
    public final android.widget.ImageButton btnSearch;
    public final android.support.v7.widget.AppCompatCheckBox chkDifficultyEasy;
    public final android.support.v7.widget.AppCompatCheckBox chkDifficultyHard;
    public final android.support.v7.widget.AppCompatCheckBox chkDifficultyMedium;
    public final android.support.v7.widget.AppCompatCheckBox chkHasAllIngredient;
    public final android.support.v7.widget.AppCompatCheckBox chkHasVideo;
    public final android.widget.AutoCompleteTextView etxRecipeName;
    public final org.apmem.tools.layouts.FlowLayout fllEatableCategory;
    public final org.apmem.tools.layouts.FlowLayout fllIngredient;
    public final android.support.v7.widget.AppCompatSeekBar skbBakeTime;
    public final net.soldevo.ui.component.AppTextView txtBakeTime;
    public final net.soldevo.ui.component.AppTextView txtEatableCategory;
    /**
     * Receives views already located in the inflated tree, in the same order as the field
     * declarations, so swapping two arguments of the same type would silently give fields the
     * wrong views; localFieldCount goes straight to ViewDataBinding as the number of observable
     * local fields.
     */
    protected RecipeSearchActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.ImageButton btnEatableCategory
        , android.widget.ImageButton btnIngredient
        , android.widget.ImageButton btnSearch
        , android.support.v7.widget.AppCompatCheckBox chkDifficultyEasy
        , android.support.v7.widget.AppCompatCheckBox chkDifficultyHard
        , android.support.v7.widget.AppCompatCheckBox chkDifficultyMedium
        , android.support.v7.widget.AppCompatCheckBox chkHasAllIngredient
        , android.support.v7.widget.AppCompatCheckBox chkHasVideo
        , android.widget.AutoCompleteTextView etxRecipeName
        , org.apmem.tools.layouts.FlowLayout fllEatableCategory
        , org.apmem.tools.layouts.FlowLayout fllIngredient
        , android.support.v7.widget.AppCompatSeekBar skbBakeTime
        , net.soldevo.ui.component.AppTextView txtBakeTime
        , net.soldevo.ui.component.AppTextView txtEatableCategory
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.btnEatableCategory = btnEatableCategory;
        this.btnIngredient = btnIngredient;
        this.btnSearch = btnSearch;
        this.chkDifficultyEasy = chkDifficultyEasy;
        this.chkDifficultyHard = chkDifficultyHard;
        this.chkDifficultyMedium = chkDifficultyMedium;
        this.chkHasAllIngredient = chkHasAllIngredient;
        this.chkHasVideo = chkHasVideo;
        this.etxRecipeName = etxRecipeName;
        this.fllEatableCategory = fllEatableCategory;
        this.fllIngredient = fllIngredient;
        this.skbBakeTime = skbBakeTime;
        this.txtBakeTime = txtBakeTime;
        this.txtEatableCategory = txtEatableCategory;
    }
    /**
     * When attachToRoot is true the new tree is added to root; when false, root, which may be
     * null, only supplies layout parameters.
     */
    public static RecipeSearchActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the result is detached and has no layout parameters from a
     * parent.
     */
    public static RecipeSearchActivityBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must have been inflated from recipe_search_activity, since the layout id passed
     * further down is what the lookup goes by.
     */
    public static RecipeSearchActivityBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds because DataBindingUtil returns the binding type it associates with this
     * layout id; the shorter inflate overloads end up here or in the next method.
     */
    public static RecipeSearchActivityBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (RecipeSearchActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.recipe_search_activity, root, attachToRoot, bindingComponent);
    }
    public static RecipeSearchActivityBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (RecipeSearchActivityBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.soldevo.R.layout.recipe_search_activity, null, false, bindingComponent);
    }
    public static RecipeSearchActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding for this layout id through ViewDataBinding.bind and narrows the
        // result to this type.
        return (RecipeSearchActivityBinding)bind(bindingComponent, view, net.soldevo.R.layout.recipe_search_activity);
    }
}
