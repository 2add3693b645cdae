/*
 * Binds the video layout. mapBindings fills two slots, the root FrameLayout and the view with id
 * video, and the constructor passes slot 1 to the parent as a VideoView. With no variables, the
 * rest keeps only a dirty flag: invalidateAll sets it and schedules a pass, hasPendingBindings
 * reads it, and executeBindings clears it.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import net.soldevo.R;

/**
 * Slot 0 is the root FrameLayout and slot 1 the VideoView.
 */
public class VideoActivityBindingImpl extends VideoActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must hold a VideoView, because the constructor casts it to that type.
        sViewsWithIds.put(R.id.video, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Every bit is set, so a pending pass is reported before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public VideoActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        // A size of 2 covers the root plus the single mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VideoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (VideoView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that mapBindings matched; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a pass as soon as the views exist.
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
        // No variables are declared, so any id is refused.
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
        return false;
    }
}
