/*
 * Binding for place_sample_fragment with the same code as PlaceSampleFragmentBindingFaImpl. It
 * fills a three-slot view array, passes the button and the inner LinearLayout to the base class,
 * and keeps a one-bit dirty flag. No variables are bound: setVariable returns false and
 * executeBindings only clears the flag.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import net.soldevo.R;

public class PlaceSampleFragmentBindingImpl extends PlaceSampleFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so ids are numbered 1 and 2. These numbers are the indexes read in the
    // private constructor.
    sViewsWithIds.put(R.id.llySamplePlace, 1);
    sViewsWithIds.put(R.id.btnReadAllPlace, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PlaceSampleFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 = root + two ids. mapBindings walks root and places each matched view at its slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PlaceSampleFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is llySamplePlace and bindings[2] is btnReadAllPlace, following sViewsWithIds. A
    // wrong index would fail the cast.
    super(bindingComponent, root, 0
        , (com.garsarel.ui.BaseButton) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x1 and requests a rebind, so a pass is pending until executeBindings
    // runs.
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
        // Any nonzero value, including the all-ones start value, counts as pending.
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
        // Clearing under the lock keeps this in step with invalidateAll. Example: after
        // construction the flag is 0x1, and after this block it is 0, so hasPendingBindings
        // returns false.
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
