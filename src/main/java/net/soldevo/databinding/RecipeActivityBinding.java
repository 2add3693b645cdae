/*
 * Declares typed handles for the views of the recipe_activity layout, along with static entry
 * points that inflate that layout or bind an already inflated root. A subclass finds each view and
 * passes it through the protected constructor, which stores it in a public final field so callers
 * can use it instead of findViewById. The overloads that take no DataBindingComponent fill in
 * DataBindingUtil's default component and then delegate to the overloads that take one. No binding
 * variables are declared here.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import net.soldevo.R;

public abstract class RecipeActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final View bottomGradient;
    @NonNull
    public final FrameLayout commentFragmentContainer;
    @NonNull
    public final net.soldevo.ui.component.glide.WebImageView imgCover;
    @NonNull
    public final ImageButton imgRecipeDescriptionSize;
    @NonNull
    public final net.soldevo.ui.component.glide.CircularImageView imgRecipeOwnerPhoto;
    @NonNull
    public final com.viewpagerindicator.CirclePageIndicator indStepPhoto;
    @NonNull
    public final LinearLayout llyRecipeIngredient;
    @NonNull
    public final LinearLayout llyRecipeSimilarSection;
    @NonNull
    public final LinearLayout llyRecipeStepPhoto;
    @NonNull
    public final LinearLayout llyRecipeVideoSection;
    @NonNull
    public final PercentRelativeLayout prlImageCover;
    @NonNull
    public final PercentRelativeLayout prlRecipeVideo;
    @NonNull
    public final RecyclerView rcvRecipeSimilar;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtBakeTime;
    @NonNull
    public final net.soldevo.ui.component.BookmarkTextView txtBookmark;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtDescription;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtDifficulty;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtPostOwnerFullName;
    @NonNull
    public final net.soldevo.ui.component.LikeTextView txtRecipeScore;
    @NonNull
    public final net.soldevo.ui.component.AppTextView txtRecipeTitle;
    @NonNull
    public final ViewPager vpgStepPhoto;

    /**
     * The view parameters follow the alphabetical order of the fields, not the order of the views
     * in the layout. A subclass must pass each view in this order. Swapping two views of the same
     * type, such as two LinearLayouts, would still compile but would put the wrong view in each
     * field. localFieldCount sizes the base class's table of observed fields.
     */
    protected RecipeActivityBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View bottomGradient
        , FrameLayout commentFragmentContainer
        , net.soldevo.ui.component.glide.WebImageView imgCover
        , ImageButton imgRecipeDescriptionSize
        , net.soldevo.ui.component.glide.CircularImageView imgRecipeOwnerPhoto
        , com.viewpagerindicator.CirclePageIndicator indStepPhoto
        , LinearLayout llyRecipeIngredient
        , LinearLayout llyRecipeSimilarSection
        , LinearLayout llyRecipeStepPhoto
        , LinearLayout llyRecipeVideoSection
        , PercentRelativeLayout prlImageCover
        , PercentRelativeLayout prlRecipeVideo
        , RecyclerView rcvRecipeSimilar
        , net.soldevo.ui.component.AppTextView txtBakeTime
        , net.soldevo.ui.component.BookmarkTextView txtBookmark
        , net.soldevo.ui.component.AppTextView txtDescription
        , net.soldevo.ui.component.AppTextView txtDifficulty
        , net.soldevo.ui.component.AppTextView txtPostOwnerFullName
        , net.soldevo.ui.component.LikeTextView txtRecipeScore
        , net.soldevo.ui.component.AppTextView txtRecipeTitle
        , ViewPager vpgStepPhoto
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.bottomGradient = bottomGradient;
        this.commentFragmentContainer = commentFragmentContainer;
        this.imgCover = imgCover;
        this.imgRecipeDescriptionSize = imgRecipeDescriptionSize;
        this.imgRecipeOwnerPhoto = imgRecipeOwnerPhoto;
        this.indStepPhoto = indStepPhoto;
        this.llyRecipeIngredient = llyRecipeIngredient;
        this.llyRecipeSimilarSection = llyRecipeSimilarSection;
        this.llyRecipeStepPhoto = llyRecipeStepPhoto;
        this.llyRecipeVideoSection = llyRecipeVideoSection;
        this.prlImageCover = prlImageCover;
        this.prlRecipeVideo = prlRecipeVideo;
        this.rcvRecipeSimilar = rcvRecipeSimilar;
        this.txtBakeTime = txtBakeTime;
        this.txtBookmark = txtBookmark;
        this.txtDescription = txtDescription;
        this.txtDifficulty = txtDifficulty;
        this.txtPostOwnerFullName = txtPostOwnerFullName;
        this.txtRecipeScore = txtRecipeScore;
        this.txtRecipeTitle = txtRecipeTitle;
        this.vpgStepPhoto = vpgStepPhoto;
    }

    /**
     * Inflates into the optional parent using the default component. When attachToRoot is true,
     * the inflated view is added to root.
     */
    @NonNull
    public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so LayoutInflater has no container against which to apply the layout_
     * attributes on the layout's root element.
     */
    @NonNull
    public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated recipe_activity layout. The library finds the
     * binding through that view's tag.
     */
    @NonNull
    public static RecipeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecipeActivityBinding>inflate(inflater, R.layout.recipe_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecipeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot set to false, so the
        // caller must attach the returned root itself.
        return DataBindingUtil.<RecipeActivityBinding>inflate(inflater, R.layout.recipe_activity, null, false, bindingComponent);
    }
    @NonNull
    public static RecipeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because the binding the library creates for R.layout.recipe_activity
        // is a RecipeActivityBinding subclass.
        return (RecipeActivityBinding)bind(bindingComponent, view, R.layout.recipe_activity);
    }
}
