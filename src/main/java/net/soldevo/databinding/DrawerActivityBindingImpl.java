/*
 * Binds drawer_activity, whose root is the DrawerLayout itself, so there is no separate root
 * field. mapBindings fills a three-slot array: the DrawerLayout in slot 0, the content frame in
 * slot 1 and the menu list in slot 2. The constructor passes all three to the superclass, clears
 * the root tag through the drawerLayout field and requests a first pass. With no variables and no
 * observed fields, that pass just resets the dirty flag.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import net.soldevo.R;

public class DrawerActivityBindingImpl extends DrawerActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // drawerLayout has no entry because as the root it takes slot 0; the two ids listed here
        // fill slots 1 and 2, giving the size 3 passed to mapBindings.
        sViewsWithIds.put(R.id.drawerContentFrame, 1);
        sViewsWithIds.put(R.id.lsvDrawerMenu, 2);
    }

    /**
     * Starts fully set so the binding reports pending work before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DrawerActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrawerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes drawerLayout through the superclass's second view parameter.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (ListView) bindings[2]
            );
        // The root's layout tag is cleared through drawerLayout, since that field holds the root.
        this.drawerLayout.setTag(null);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
