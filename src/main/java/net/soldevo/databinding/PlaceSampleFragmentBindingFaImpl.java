/*
 * Concrete binding for place_sample_fragment: it collects the root LinearLayout and the two views
 * with ids into an array, passes them to the base class, and tracks a single dirty flag. The
 * layout binds no variables or observable fields, so setVariable always returns false and
 * onFieldChange always returns false. executeBindings only clears the pending flag.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import net.soldevo.R;

public class PlaceSampleFragmentBindingFaImpl extends PlaceSampleFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps each view id to its slot in the array filled by mapBindings. Slot 0 is reserved for the
   * root, so the ids start at 1.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llySamplePlace, 1);
    sViewsWithIds.put(R.id.btnReadAllPlace, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PlaceSampleFragmentBindingFaImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array length: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PlaceSampleFragmentBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers must match sViewsWithIds: R.id.btnReadAllPlace was put at 2, so bindings[2] is
    // cast to BaseButton. A mismatch would throw ClassCastException here.
    super(bindingComponent, root, 0
        , (com.garsarel.ui.BaseButton) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the pending flag and schedules a binding pass, so hasPendingBindings is true right
    // after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag. It replaces the all-ones initial value of mDirtyFlags.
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The copy and the reset happen under one lock, so an invalidateAll on another thread
        // falls wholly before or after them. Afterwards hasPendingBindings returns false until the
        // next invalidateAll.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // batch finished
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
