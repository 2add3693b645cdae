/*
 * Concrete binding for subscription_activity that tracks only the root LinearLayout, because no
 * views are looked up by id and no variables exist. mapBindings fills one slot, the root, which is
 * kept in mboundView0. After construction, invalidateAll sets a single dirty bit, and
 * executeBindings clears it without changing any view.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SubscriptionActivityBindingFaImpl extends SubscriptionActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left null because no child view has an id to collect; mapBindings then fills only the
        // root slot, which is why the size below is 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits start set, so a pending rebind is reported until the constructor narrows the flags
     * to 0x1 and executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SubscriptionActivityBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes no view arguments, only the component, the root and a local field
        // count of 0.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapBindings has read it, and setRootTag then
        // registers this binding.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so any id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared under the lock shared with invalidateAll; nothing else happens.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
