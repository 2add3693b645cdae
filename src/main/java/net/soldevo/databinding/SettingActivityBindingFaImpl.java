/*
 * Concrete binding for setting_activity that finds the root RelativeLayout and six buttons, passes
 * the buttons to the base class and keeps one dirty bit. The layout declares no variables or
 * observable fields, so setVariable and onFieldChange reject everything, and executeBindings only
 * clears the flags without touching any view. Construction runs in a fixed order: mapBindings
 * first, then the root's plain tag is cleared and the binding is registered on the root, then
 * invalidateAll requests a first rebind.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import net.soldevo.R;

public class SettingActivityBindingFaImpl extends SettingActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each button id to its slot in the array that mapBindings fills; slot 0 is the root,
        // so six buttons plus the root give the size 7 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnCheckUpdate, 1);
        sViewsWithIds.put(R.id.btnSignOut, 2);
        sViewsWithIds.put(R.id.btnGuide, 3);
        sViewsWithIds.put(R.id.btnSupport, 4);
        sViewsWithIds.put(R.id.btnMarketScore, 5);
        sViewsWithIds.put(R.id.btnSync, 6);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor calls
     * invalidateAll, which narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SettingActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingActivityBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: btnGuide is
        // slot 3 but goes second, and btnSignOut is slot 2 but goes fourth.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[5]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (Button) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The bindings array is built while the arguments of the delegating this(...) call are
        // evaluated, so the tag is cleared only after mapBindings has read the views.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the same lock that executeBindings uses to read and reset the
                // flags.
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
        // The layout has no variables, so every id is reported as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step; nothing follows because no view
            // depends on bound data.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
