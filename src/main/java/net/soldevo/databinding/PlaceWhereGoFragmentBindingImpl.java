/*
 * Builds a PlaceWhereGoFragmentBinding from an inflated place_where_go_fragment tree, matching
 * PlaceWhereGoFragmentBindingFaImpl line for line. mapBindings collects five views into an array
 * indexed by sViewsWithIds, with the root at index 0, and the private constructor casts them into
 * the base fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.NestedMapView;

public class PlaceWhereGoFragmentBindingImpl extends PlaceWhereGoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 4 because slot 0 is the root. Here the root is the NestedScrollView
        // that becomes nsvMain.
        sViewsWithIds.put(R.id.mapLocation, 1);
        sViewsWithIds.put(R.id.txtRegionName, 2);
        sViewsWithIds.put(R.id.txtNoItem, 3);
        sViewsWithIds.put(R.id.llyNearPlace, 4);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1, so
     * hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlaceWhereGoFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaceWhereGoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, consistent with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (NestedMapView) bindings[1]
            , (NestedScrollView) bindings[0]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[2]
            );
        // mapBindings has already read the root's tag, so it is cleared here. setRootTag then
        // records this binding on the root so it can later be found from the view.
        this.nsvMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        {
            return variableSet;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
