/*
 * Builds the bookmark_activity binding from an inflated view tree. mapBindings fills a three-slot
 * array: the root LinearLayout in slot 0, sltBookmark in 1 and pgrBookmark in 2. The private
 * constructor passes the pager and the tab strip to the base class. With no layout variables, the
 * dirty flag only tracks the first binding pass.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.slidingtab.SlidingTabLayout;

public class BookmarkActivityBindingImpl extends BookmarkActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tab strip takes slot 1 and the pager slot 2, the order in which they are put here.
        sViewsWithIds.put(R.id.sltBookmark, 1);
        sViewsWithIds.put(R.id.pgrBookmark, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits set keeps the binding pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BookmarkActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BookmarkActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the base constructor takes the pager before the tab strip.
        super(bindingComponent, root, 0
            , (ViewPager) bindings[2]
            , (SlidingTabLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a binding pass.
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
        // No layout variables exist, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags to 0 makes hasPendingBindings false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
