/*
 * Concrete binding for setting_activity that collects the root RelativeLayout and six buttons into
 * a seven-slot array, passes the buttons to the base class and tracks one dirty bit. No variables
 * or observable fields exist, so setVariable and onFieldChange return false, and executeBindings
 * only resets the flags. The constructor runs in a set order: mapBindings, then clearing the
 * root's plain tag, then setRootTag, then invalidateAll to request the first rebind.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import net.soldevo.R;

public class SettingActivityBindingImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table for mapBindings; slots 1 to 6 hold the buttons and slot 0 is always the
        // root, which is why the count below is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCheckUpdate, 1);
        sViewsWithIds.put(R.id.btnSignOut, 2);
        sViewsWithIds.put(R.id.btnGuide, 3);
        sViewsWithIds.put(R.id.btnSupport, 4);
        sViewsWithIds.put(R.id.btnMarketScore, 5);
        sViewsWithIds.put(R.id.btnSync, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Set to all ones so a freshly built binding reports pending work; only bit 0x1 is set after
     * that.
     */
    private long mDirtyFlags = -1L;

    public SettingActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters run btnCheckUpdate, btnGuide, btnMarketScore, btnSignOut, btnSupport,
        // btnSync, so the slots are picked as 1, 3, 5, 2, 4, 6 to match.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Cleared only after mapBindings, which ran while the delegating constructor's arguments
        // were evaluated.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Shares the lock with executeBindings so a reset and a new invalidation cannot
                // interleave.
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
        // No layout variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen atomically; no view depends on a variable, so nothing else
            // runs.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
