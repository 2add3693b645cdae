/*
 * Ties the recipe_activity layout, whose root is a ScrollView, to RecipeActivityBinding using
 * lookups only, with no expressions or variables. mapBindings puts the root in slot 0 of a 22-slot
 * array and the 21 id'd views in slots 1 to 21. The private constructor casts each slot and hands
 * them up in the base class's alphabetical parameter order, then requests a rebind. The dirty bit,
 * set by invalidateAll and reset by executeBindings, is the only state that changes afterwards.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import net.soldevo.R;

public class RecipeActivityBindingImpl extends RecipeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // A slot number must match the index cast in the private constructor. For instance,
        // bottomGradient is slot 3 and arrives first among the views as bindings[3]. A mismatch
        // would put a view into the wrong field, or fail the cast when the types differ.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prlImageCover, 1);
        sViewsWithIds.put(R.id.imgCover, 2);
        sViewsWithIds.put(R.id.bottomGradient, 3);
        sViewsWithIds.put(R.id.txtRecipeTitle, 4);
        sViewsWithIds.put(R.id.imgRecipeOwnerPhoto, 5);
        sViewsWithIds.put(R.id.txtPostOwnerFullName, 6);
        sViewsWithIds.put(R.id.txtRecipeScore, 7);
        sViewsWithIds.put(R.id.txtBookmark, 8);
        sViewsWithIds.put(R.id.txtDifficulty, 9);
        sViewsWithIds.put(R.id.txtBakeTime, 10);
        sViewsWithIds.put(R.id.llyRecipeIngredient, 11);
        sViewsWithIds.put(R.id.imgRecipeDescriptionSize, 12);
        sViewsWithIds.put(R.id.txtDescription, 13);
        sViewsWithIds.put(R.id.llyRecipeStepPhoto, 14);
        sViewsWithIds.put(R.id.vpgStepPhoto, 15);
        sViewsWithIds.put(R.id.indStepPhoto, 16);
        sViewsWithIds.put(R.id.llyRecipeVideoSection, 17);
        sViewsWithIds.put(R.id.prlRecipeVideo, 18);
        sViewsWithIds.put(R.id.llyRecipeSimilarSection, 19);
        sViewsWithIds.put(R.id.rcvRecipeSimilar, 20);
        sViewsWithIds.put(R.id.commentFragmentContainer, 21);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public RecipeActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 covers the root plus every id listed above, so adding an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private RecipeActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is tracked, and onFieldChange below has nothing
        // to react to.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[21]
            , (net.soldevo.ui.component.glide.WebImageView) bindings[2]
            , (android.widget.ImageButton) bindings[12]
            , (net.soldevo.ui.component.glide.CircularImageView) bindings[5]
            , (com.viewpagerindicator.CirclePageIndicator) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.support.percent.PercentRelativeLayout) bindings[1]
            , (android.support.percent.PercentRelativeLayout) bindings[18]
            , (android.support.v7.widget.RecyclerView) bindings[20]
            , (net.soldevo.ui.component.AppTextView) bindings[10]
            , (net.soldevo.ui.component.BookmarkTextView) bindings[8]
            , (net.soldevo.ui.component.AppTextView) bindings[13]
            , (net.soldevo.ui.component.AppTextView) bindings[9]
            , (net.soldevo.ui.component.AppTextView) bindings[6]
            , (net.soldevo.ui.component.LikeTextView) bindings[7]
            , (net.soldevo.ui.component.AppTextView) bindings[4]
            , (android.support.v4.view.ViewPager) bindings[15]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's mapping tag, then stores this binding on the root with setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset under the same lock as invalidateAll, so a flag set
            // during this pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
