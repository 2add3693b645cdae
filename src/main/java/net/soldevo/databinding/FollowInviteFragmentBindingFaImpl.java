/*
 * Concrete binding for follow_invite_fragment. It walks the inflated tree once, picks out the
 * LinearLayout root and three views with ids, passes the three to the parent class and keeps the
 * root for itself. The layout has no binding variables and no observed fields, so setVariable
 * accepts nothing and onFieldChange ignores every change. Its only state is one dirty-flag word
 * guarded by the instance lock: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * tests it for nonzero, and executeBindings clears it.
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

public class FollowInviteFragmentBindingFaImpl extends FollowInviteFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so the ids take slots 1 to 3 and the array needs size 4.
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

    public FollowInviteFragmentBindingFaImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the views indexed by slot. The size of 4 covers
        // the root plus the three id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FollowInviteFragmentBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SignInButton) bindings[1]
            , (RecyclerView) bindings[2]
            , (AppTextView) bindings[3]
            );
        // The root is kept in a private field because the parent class exposes only the three id
        // views. Clearing its tag removes the marker that mapBindings used to find it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This registers the binding on the root view, so a later lookup through DataBindingUtil
        // returns this same instance.
        setRootTag(root);
        // This replaces the all-ones initial value with 1 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one bit that is set marks a full rebind as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work; the check runs under the same lock that the
            // writers hold.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
            // The layout declares no variables, so every id is rejected, and false tells the
            // caller the variable was not used.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the count passed to super is 0), so no change ever
        // triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. An invalidateAll that arrives before
            // this point is consumed here; one that arrives after it leaves the flag set for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
