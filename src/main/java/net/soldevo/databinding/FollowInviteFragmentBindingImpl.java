/*
 * Concrete binding for follow_invite_fragment that locates the views by walking the tree once. The
 * LinearLayout root stays in a private field, and the SignInButton, RecyclerView and AppTextView
 * go to the parent constructor. With no variables or observed fields, setVariable always returns
 * false and onFieldChange never asks for a rebind. One long of dirty flags, read and written under
 * the instance lock, links the methods: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings resets it to zero.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.common.SignInButton;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

public class FollowInviteFragmentBindingImpl extends FollowInviteFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because mapBindings stores the root view at index 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.googleSignInButton, 1);
        sViewsWithIds.put(R.id.rcvUser, 2);
        sViewsWithIds.put(R.id.txtNoItem, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FollowInviteFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 is the root plus the three ids in sViewsWithIds; a smaller count would
        // overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FollowInviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SignInButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppTextView) bindings[3]
            );
        // The root LinearLayout has no public field, so this class holds it. Setting its tag to
        // null drops the layout marker once the views have been mapped.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After this, looking up the binding for this root view returns this instance.
        setRootTag(root);
        // The initial all-ones flag value becomes 1 here, and a rebind is queued.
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
            // This returns true until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // Nothing is bound by variable, so false is returned for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Since super received 0 observed fields, no field change is ever handled.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping under the lock keeps a concurrent invalidateAll from being lost: it either
            // happens before and is cleared here, or after and stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
