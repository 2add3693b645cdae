/*
 * Binds the signup layout's views through the Android data binding library. The public constructor
 * has mapBindings collect eight views, with the root ScrollView at index 0 and seven id-bearing
 * views at indexes 1 to 7. The private constructor casts them into UserSignupActivityBinding.
 * Since no variables are bound, the only shared state is mDirtyFlags, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears, each under the same lock.
 */
package net.soldevo.databinding;

import android.view.View;

public class UserSignupActivityBindingFaImpl extends UserSignupActivityBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array mapBindings returns, and the casts in the private
        // constructor rely on these slot numbers, so a change here needs the matching cast changed
        // too.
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

    public UserSignupActivityBindingFaImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserSignupActivityBindingFaImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the root's tag once mapBindings has found the view, then setRootTag records this
        // binding on root; invalidateAll runs last, after every final field is assigned.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            // Copying and zeroing the flags under the lock makes hasPendingBindings return false
            // afterwards; no expressions follow, so nothing else is applied.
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
