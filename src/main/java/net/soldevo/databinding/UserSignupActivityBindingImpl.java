/*
 * Holds the view bindings for the user signup layout. mapBindings fills an eight-slot array: slot
 * 0 is the root ScrollView, and slots 1 to 7 come from the id table below. The private constructor
 * hands those slots, cast, to UserSignupActivityBinding. No variables or observed fields exist, so
 * the binding's work is limited to the mDirtyFlags bookkeeping, guarded by synchronized(this):
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package net.soldevo.databinding;

import android.view.View;

public class UserSignupActivityBindingImpl extends UserSignupActivityBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must agree with the bindings[] indexes cast in the private
        // constructor; 8 in the mapBindings call is this table's seven slots plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.soldevo.R.id.llyInputContainer, 1);
        sViewsWithIds.put(net.soldevo.R.id.etxFirstName, 2);
        sViewsWithIds.put(net.soldevo.R.id.etxLastName, 3);
        sViewsWithIds.put(net.soldevo.R.id.etxEmail, 4);
        sViewsWithIds.put(net.soldevo.R.id.etxPassword, 5);
        sViewsWithIds.put(net.soldevo.R.id.btnDone, 6);
        sViewsWithIds.put(net.soldevo.R.id.google_sign_in_button, 7);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public UserSignupActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserSignupActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (com.google.android.gms.common.SignInButton) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so it can be found from the view again, and
        // invalidateAll then schedules the first rebind through requestRebind.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is rejected, because the binding has none to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock lets a concurrent invalidateAll be seen on
            // the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
