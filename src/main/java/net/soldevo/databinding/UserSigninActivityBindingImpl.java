/*
 * Binds the sign-in layout. mapBindings fills four slots, the root and three views found by the
 * ids in sViewsWithIds, and the constructor casts slots 1 to 3 into the parent's fields. With no
 * variables or observed fields, the remaining methods only manage the dirty flag: invalidateAll
 * sets it and schedules a pass, hasPendingBindings reads it, and executeBindings clears it.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.google.android.gms.common.SignInButton;

import net.soldevo.R;

/**
 * Slot 0 is the root ScrollView, then email, password and the Google button.
 */
public class UserSigninActivityBindingImpl extends UserSigninActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etxEmail, 1);
        sViewsWithIds.put(R.id.etxPassword, 2);
        // The id google_sign_in_button maps to slot 3, which the constructor casts to
        // SignInButton.
        sViewsWithIds.put(R.id.google_sign_in_button, 3);
    }
    @NonNull
    private final ScrollView mboundView0;

    private long mDirtyFlags = -1L;

    public UserSigninActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        // A size of 4 covers the root plus the three mapped ids; a new id needs a larger size and
        // a new slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserSigninActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AutoCompleteTextView) bindings[1]
            , (EditText) bindings[2]
            , (SignInButton) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the layout tag used to locate the root, before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a pass is scheduled right after
        // construction.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so there are no observed fields to
        // react to.
        return false;
    }
}
