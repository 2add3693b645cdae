/*
 * Concrete binding for spam_activity that collects three views with mapBindings, where the root
 * LinearLayout fills slot 0 and also serves as llyMain. It keeps one dirty bit and has no
 * variables or observable fields. For that reason setVariable and onFieldChange return false, and
 * executeBindings just resets the flags that invalidateAll set during construction.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.soldevo.R;

public class SpamActivityBindingImpl extends SpamActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header and the description are looked up by id; the root takes slot 0, so the
        // count below is 3.
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.etxDescription, 2);
    }

    /**
     * Set to all ones so a new binding reports pending work until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public SpamActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpamActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameter order is etxDescription, llyMain, txtHeader, so slots 2, 0 and 1 are
        // passed in that order.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // The root's plain tag is cleared only after mapBindings, which ran when the delegating
        // constructor evaluated its arguments.
        this.llyMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the same lock as the read-and-clear in executeBindings.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock; there is no view work afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
