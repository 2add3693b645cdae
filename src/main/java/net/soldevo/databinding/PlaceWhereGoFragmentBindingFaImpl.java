/*
 * Connects the place_where_go_fragment view tree to the fields of PlaceWhereGoFragmentBinding and
 * runs an empty rebind cycle. The constructor has mapBindings fill five slots, with the root in
 * slot 0 and each tagged view in the slot sViewsWithIds gives it. It then hands the slots to the
 * base constructor in field order. mDirtyFlags is touched only under the instance lock and marks a
 * pending rebind from invalidateAll until executeBindings clears it.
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

public class PlaceWhereGoFragmentBindingFaImpl extends PlaceWhereGoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, and ids map to slots 1 to 4. For example, R.id.txtNoItem
        // lands in slot 3, which becomes the txtNoItem field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapLocation, 1);
        sViewsWithIds.put(R.id.txtRegionName, 2);
        sViewsWithIds.put(R.id.txtNoItem, 3);
        sViewsWithIds.put(R.id.llyNearPlace, 4);
    }

    private long mDirtyFlags = -1L;

    public PlaceWhereGoFragmentBindingFaImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaceWhereGoFragmentBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, not slot order. Swapping two
        // slots would cast the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (NestedMapView) bindings[1]
            , (NestedScrollView) bindings[0]
            , (AppTextView) bindings[3]
            , (AppTextView) bindings[2]
            );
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
        // The flags are copied and zeroed in one locked step. Nothing then acts on the copy, so a
        // run only ends the pending state that hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
