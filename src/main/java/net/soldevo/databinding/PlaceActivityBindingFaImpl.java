/*
 * Binds the place_activity layout by resolving its views once and passing them to
 * PlaceActivityBinding's constructor. A static table maps 22 view ids to slots 1 to 22;
 * mapBindings walks the view tree, fills a 23-slot array with the root in slot 0, and the private
 * constructor casts each slot to its field's type. The layout has no variables or observable
 * fields, so setVariable and onFieldChange accept nothing. Rebinding only reads and clears
 * mDirtyFlags under the lock on this object.
 */
package net.soldevo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import net.soldevo.R;

public class PlaceActivityBindingFaImpl extends PlaceActivityBinding  {

    /**
     * Null, so mapBindings treats no child as an included layout with its own binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once per class load and shared by every instance, since the id-to-slot mapping never
     * changes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must stay unique and below the 23 passed to mapBindings; the constructor
        // reads these exact indices.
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

    public PlaceActivityBindingFaImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root in slot 0 plus the 22 table entries. An id missing from the tree leaves
        // its slot null, which the NonNull fields do not expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private PlaceActivityBindingFaImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is tracked. Each cast below must match
        // the slot's entry in the id table, or a ClassCastException is thrown.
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
        // Clears the layout tag that the library checks on the root, before setRootTag stores this
        // binding there.
        this.sclMain.setTag(null);
        // Ties this binding to the root so DataBindingUtil.getBinding(root) can find it later.
        setRootTag(root);
        // Starts with a rebind pending, so hasPendingBindings returns true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; the field's all-ones start value is replaced here by the
                // constructor's call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use, so
            // it never sees a half-finished update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable ids to match, so every call returns false and the value passed in
        // is dropped.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, matching the zero localFieldCount given to the base
        // constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock. No view is written afterwards, so a rebind only
        // clears the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
