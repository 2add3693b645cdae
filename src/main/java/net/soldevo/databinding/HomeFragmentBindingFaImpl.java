/*
 * Concrete binding for home_fragment. One walk of the tree fills a three-slot array: the root
 * NestedScrollView in slot 0, and the search field and list in slots 1 and 2. All three go
 * straight to the parent constructor. With no variables or observed fields, the only state is one
 * dirty-flag word under the instance lock, which invalidateAll sets, hasPendingBindings checks and
 * executeBindings clears.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import net.soldevo.R;

public class HomeFragmentBindingFaImpl extends HomeFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only two ids are listed because the root is always slot 0, which is where nsvHome comes
        // from.
        sViewsWithIds.put(R.id.etxSearch, 1);
        sViewsWithIds.put(R.id.rcvHome, 2);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFragmentBindingFaImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 holds the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // nsvHome is the root, so its layout tag is cleared through the public field.
        this.nsvHome.setTag(null);
        setRootTag(root);
        // The initial all-ones flags become 1, and a first binding pass is scheduled.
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
        boolean variableSet = false;
            // No variables are declared, so every id is refused.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock ensures that a concurrent invalidateAll is
            // either consumed now or left pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
