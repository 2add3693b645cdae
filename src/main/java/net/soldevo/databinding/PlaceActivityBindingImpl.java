/*
 * Binds the place_activity layout to PlaceActivityBinding's typed fields in a single pass. A
 * static table assigns 22 view ids to slots 1 to 22; mapBindings searches the root's view tree,
 * fills a 23-element array with the root itself at index 0, and the private constructor casts
 * every slot into the matching parent parameter. With no variables and no observed fields,
 * rebinding comes down to reading and resetting mDirtyFlags while holding this object's lock.
 */
package net.soldevo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.soldevo.R;

public class PlaceActivityBindingImpl extends PlaceActivityBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance; each lookup in it during construction turns a view id into an
     * array index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must be unique and under 23. The casts in the private constructor assume
        // exactly these numbers, for example txtPlaceTel at 14.
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.imgCover1, 2);
        sViewsWithIds.put(R.id.imgCover2, 3);
        sViewsWithIds.put(R.id.imgCover3, 4);
        sViewsWithIds.put(R.id.txtPlaceScoreRate, 5);
        sViewsWithIds.put(R.id.txtPlaceScoreRateCount, 6);
        sViewsWithIds.put(R.id.txtPlaceScoreLike, 7);
        sViewsWithIds.put(R.id.btnPlaceScoreRate, 8);
        sViewsWithIds.put(R.id.txtBookmark, 9);
        sViewsWithIds.put(R.id.mapLocation, 10);
        sViewsWithIds.put(R.id.txtPlaceName, 11);
        sViewsWithIds.put(R.id.txtPlaceFoodType, 12);
        sViewsWithIds.put(R.id.txtPlaceAddress, 13);
        sViewsWithIds.put(R.id.txtPlaceTel, 14);
        sViewsWithIds.put(R.id.grdPlaceSpecification, 15);
        sViewsWithIds.put(R.id.llyPlaceFoodSection, 16);
        sViewsWithIds.put(R.id.llyPlaceFood, 17);
        sViewsWithIds.put(R.id.llyPostSection, 18);
        sViewsWithIds.put(R.id.postFragmentContainer, 19);
        sViewsWithIds.put(R.id.llySimilarPlaceSection, 20);
        sViewsWithIds.put(R.id.llySimilarPlace, 21);
        sViewsWithIds.put(R.id.commentFragmentContainer, 22);
    }

    public PlaceActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 23 covers the root at index 0 plus the 22 table entries. Any id not
        // found under root leaves its entry null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlaceActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields. bindings[0] is the root and goes to sclMain, so the layout's
        // root must be a ScrollView or this cast throws.
        super(bindingComponent, root, 0
            , (net.soldevo.ui.component.RateTextView) bindings[8]
            , (android.widget.FrameLayout) bindings[22]
            , (net.soldevo.ui.component.optiongrid.OptionGrid) bindings[15]
            , (net.soldevo.ui.component.glide.WebImageView) bindings[1]
            , (net.soldevo.ui.component.glide.WebImageView) bindings[2]
            , (net.soldevo.ui.component.glide.WebImageView) bindings[3]
            , (net.soldevo.ui.component.glide.WebImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (com.google.android.gms.maps.MapView) bindings[10]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (net.soldevo.ui.component.BookmarkTextView) bindings[9]
            , (net.soldevo.ui.component.AppTextView) bindings[13]
            , (net.soldevo.ui.component.AppTextView) bindings[12]
            , (net.soldevo.ui.component.AppTextView) bindings[11]
            , (net.soldevo.ui.component.LikeTextView) bindings[7]
            , (net.soldevo.ui.component.AppTextView) bindings[5]
            , (net.soldevo.ui.component.AppTextView) bindings[6]
            , (net.soldevo.ui.component.AppTextView) bindings[14]
            );
        // Removes the library's layout tag from the root view first, so setRootTag can store this
        // binding on it.
        this.sclMain.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        // Leaves one rebind pending from the start, so hasPendingBindings returns true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the field's all-ones initial value with bit 0 alone, marking that a
                // rebind is needed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked inside the lock so it agrees with concurrent calls to invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised, so every call returns false and the value passed in is
        // ignored.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered, since localFieldCount is 0, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags atomically under the lock. Nothing is applied to the views
        // afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
