/*
 * Binds the drawer header views: a cover image, a circular user photo and two text views.
 * mapBindings places the FrameLayout root in slot 0 and the four named views in slots 1 to 4. The
 * private constructor passes those views to the superclass, ties the binding to the root and
 * requests a first pass. Nothing is bound from variables, so setVariable and onFieldChange return
 * false and a pass only clears the dirty flag.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.soldevo.R;
import net.soldevo.ui.component.glide.CircularImageView;

public class DrawerListHeaderBindingImpl extends DrawerListHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: imgDrawerHeaderCover 1, imgDrawerHeaderUserPhoto 2, txtDrawerHeaderUserName 3,
        // txtDrawerHeaderAboutMe 4; with the root in slot 0 that makes the 5 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.imgDrawerHeaderCover, 1);
        sViewsWithIds.put(R.id.imgDrawerHeaderUserPhoto, 2);
        sViewsWithIds.put(R.id.txtDrawerHeaderUserName, 3);
        sViewsWithIds.put(R.id.txtDrawerHeaderAboutMe, 4);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Every bit set at first, so hasPendingBindings is true before any pass has run.
     */
    private long mDirtyFlags = -1L;

    public DrawerListHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DrawerListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 4 (txtDrawerHeaderAboutMe) comes
        // before slot 3 (txtDrawerHeaderUserName), so swapping them would hand each text field the
        // other view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (CircularImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, so the scheduled pass sees a fully built
        // binding.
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
        // No variable ids exist for this layout, so each call is refused with false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags here is what lets hasPendingBindings report false afterward.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
