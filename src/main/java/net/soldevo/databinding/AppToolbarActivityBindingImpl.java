/*
 * Builds the app_toolbar_activity binding from an inflated view tree. mapBindings fills a
 * seven-slot array, with the root LinearLayout in slot 0 and the six views with ids in slots 1 to
 * 6. The private constructor passes those slots to the base class in its parameter order. No
 * variables exist, so the dirty flag only marks whether the first pass has run.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.soldevo.R;

public class AppToolbarActivityBindingImpl extends AppToolbarActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this put order: baseToolbar is 1 and txtBaseFullLoading is 6.
        sViewsWithIds.put(R.id.baseToolbar, 1);
        sViewsWithIds.put(R.id.txtBaseToolbarCounter, 2);
        sViewsWithIds.put(R.id.prgBaseToolbarLoading, 3);
        sViewsWithIds.put(R.id.baseContentFrame, 4);
        sViewsWithIds.put(R.id.lnyBaseFullLoading, 5);
        sViewsWithIds.put(R.id.txtBaseFullLoading, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public AppToolbarActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        // 7 is the array size: the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AppToolbarActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots to match the base constructor. For example, slot 4
        // (baseContentFrame) is passed first and slot 2 (txtBaseToolbarCounter) last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (LinearLayout) bindings[5]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root after its mapping tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags to 0 makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
