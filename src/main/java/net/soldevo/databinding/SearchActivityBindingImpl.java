/*
 * Concrete binding for search_activity that declares no variables and tracks no observable fields.
 * mapBindings walks the view tree once, using a table from view id to slot, and the constructor
 * casts those slots into the parent's fields. It then raises the only dirty bit and schedules a
 * rebind. executeBindings consumes that bit without writing to any view, so hasPendingBindings
 * becomes false after the first pass.
 */
package net.soldevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SearchActivityBindingImpl extends SearchActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // View ids map to slots 1 through 11; slot 0 is reserved for the root, located by its
        // binding tag rather than by an id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(net.soldevo.R.id.rllSearch, 1);
        sViewsWithIds.put(net.soldevo.R.id.etxSearch, 2);
        sViewsWithIds.put(net.soldevo.R.id.btnSearch, 3);
        sViewsWithIds.put(net.soldevo.R.id.rcvResult, 4);
        sViewsWithIds.put(net.soldevo.R.id.llySearchResult, 5);
        sViewsWithIds.put(net.soldevo.R.id.imgUser, 6);
        sViewsWithIds.put(net.soldevo.R.id.txtSearchUserCount, 7);
        sViewsWithIds.put(net.soldevo.R.id.prgUser, 8);
        sViewsWithIds.put(net.soldevo.R.id.imgPlace, 9);
        sViewsWithIds.put(net.soldevo.R.id.txtSearchPlaceCount, 10);
        sViewsWithIds.put(net.soldevo.R.id.prgPlace, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SearchActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 12 entries: the eleven id slots plus the root at 0; no layouts are
        // included, hence the null sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the slot table, for example txtSearchUserCount maps to 7, so bindings[7]
        // is cast to TextView; if the table and a cast disagree, a field gets the wrong view or a
        // ClassCastException is thrown. No observable fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (net.soldevo.ui.component.glide.CircularImageView) bindings[9]
            , (net.soldevo.ui.component.glide.CircularImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that let mapBindings place the root in slot 0.
        this.mboundView0.setTag(null);
        // Records the binding on root so later lookups through that view find this instance.
        setRootTag(root);
        // The field initializer has already set all bits; this reduces them to bit 0 and schedules
        // the first rebind.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the method accepts none and always reports false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means no observed field exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock shared with invalidateAll keeps a
        // concurrent invalidation from being lost; the value taken is not used.
        synchronized(this) {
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
