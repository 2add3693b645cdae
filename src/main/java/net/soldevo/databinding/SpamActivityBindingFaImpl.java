/*
 * Concrete binding for spam_activity in which the root LinearLayout is itself the llyMain field,
 * so no separate root field is kept. mapBindings fills three slots: the root, the header and the
 * description field. The layout has no variables, so setVariable and onFieldChange return false
 * and executeBindings only clears the single dirty bit that invalidateAll sets.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.soldevo.R;

public class SpamActivityBindingFaImpl extends SpamActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so these two ids give the array size of 3 used below.
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.etxDescription, 2);
    }

    /**
     * All bits start set, so a pending rebind is reported before the constructor's invalidateAll
     * narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SpamActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpamActivityBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameters: etxDescription comes from slot 2,
        // llyMain from root slot 0, and txtHeader from slot 1.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // llyMain is the root view, so this clears the root's plain tag after mapBindings has read
        // it.
        this.llyMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock that executeBindings uses to read and reset.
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
        // Reads and clears the flags atomically; no view depends on a variable, so nothing else
        // runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
