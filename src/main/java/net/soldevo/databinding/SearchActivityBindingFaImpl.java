/*
 * Concrete binding for search_activity with no variables and no observed fields. Its constructor
 * lets mapBindings fill an array from an id-to-slot table, casts the slots into the parent's view
 * fields, and then sets a single dirty bit and requests a rebind. executeBindings takes and clears
 * that bit but updates no view, so after the first pass hasPendingBindings reports false until
 * invalidateAll is called again.
 */
package net.soldevo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class SearchActivityBindingFaImpl extends SearchActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id a slot from 1 to 11; slot 0 belongs to the root LinearLayout, which
        // mapBindings places by its binding tag instead.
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

    public SearchActivityBindingFaImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: eleven from the id table plus slot 0 for the root; sIncludes is null since
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchActivityBindingFaImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must agree with the slot table, for example imgPlace maps to 9, so
        // bindings[9] is cast to CircularImageView; a mismatch gives the wrong view to a field or
        // fails the cast. The 0 declares no observable local fields.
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
        // Drops the root's binding tag after mapBindings has used it.
        this.mboundView0.setTag(null);
        // Associates this binding with root, so fetching the binding from that view later yields
        // this object.
        setRootTag(root);
        // Runs after the field initializer set every flag bit; it leaves only bit 0 set and asks
        // for the first rebind.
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
        // With no declared variables, every id is rejected and false is returned.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because zero local fields were declared, so this always returns
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share the lock with invalidateAll so no invalidation slips between
        // them; the copied flags are not used afterwards.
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
