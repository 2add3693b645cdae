/*
 * Concrete binding for place_search_activity: mapBindings fills a 23-slot array from the
 * ScrollView root and twenty-two views with ids, and the private constructor casts each slot into
 * the base class's parameter order. No variables or observable fields are bound, so setVariable
 * and onFieldChange return false. The single dirty bit only signals that a binding pass is
 * pending, and executeBindings clears it.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import net.soldevo.R;

public class PlaceSearchActivityBindingFaImpl extends PlaceSearchActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so ids run from 1 to 22 in layout order. Snake-case ids
    // such as R.id.crd_location feed the camel-case field crdLocation.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etxPlaceName, 1);
    sViewsWithIds.put(R.id.btnSearch, 2);
    sViewsWithIds.put(R.id.crd_location, 3);
    sViewsWithIds.put(R.id.rdgLocation, 4);
    sViewsWithIds.put(R.id.rdbNearMe, 5);
    sViewsWithIds.put(R.id.rdbRegion, 6);
    sViewsWithIds.put(R.id.llyRegionContainer, 7);
    sViewsWithIds.put(R.id.txtCityNameLabel, 8);
    sViewsWithIds.put(R.id.btnEditCity, 9);
    sViewsWithIds.put(R.id.txtCityName, 10);
    sViewsWithIds.put(R.id.txtRegionLabel, 11);
    sViewsWithIds.put(R.id.btnEditRegion, 12);
    sViewsWithIds.put(R.id.fllRegion, 13);
    sViewsWithIds.put(R.id.crd_food_type, 14);
    sViewsWithIds.put(R.id.btnEditFoodType, 15);
    sViewsWithIds.put(R.id.txtFoodTypeLabel, 16);
    sViewsWithIds.put(R.id.fllFoodType, 17);
    sViewsWithIds.put(R.id.crd_other_feature, 18);
    sViewsWithIds.put(R.id.btnEditOtherFeature, 19);
    sViewsWithIds.put(R.id.txtOtherFeatureLabel, 20);
    sViewsWithIds.put(R.id.fllOtherFeature, 21);
    sViewsWithIds.put(R.id.grdPlaceSpecification, 22);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public PlaceSearchActivityBindingFaImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the array length: the root plus 22 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private PlaceSearchActivityBindingFaImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's alphabetical field order, so the indexes jump.
    // btnEditCity comes first but reads bindings[9], because R.id.btnEditCity was put at 9.
    // Changing sViewsWithIds without these indexes breaks the casts.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[15]
        , (android.widget.ImageButton) bindings[19]
        , (android.widget.ImageButton) bindings[12]
        , (android.widget.ImageButton) bindings[2]
        , (android.support.v7.widget.CardView) bindings[14]
        , (android.support.v7.widget.CardView) bindings[3]
        , (android.support.v7.widget.CardView) bindings[18]
        , (android.widget.AutoCompleteTextView) bindings[1]
        , (org.apmem.tools.layouts.FlowLayout) bindings[17]
        , (org.apmem.tools.layouts.FlowLayout) bindings[21]
        , (org.apmem.tools.layouts.FlowLayout) bindings[13]
        , (net.soldevo.ui.component.optiongrid.OptionGrid) bindings[22]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[4]
        , (net.soldevo.ui.component.AppTextView) bindings[10]
        , (net.soldevo.ui.component.AppTextView) bindings[8]
        , (net.soldevo.ui.component.AppTextView) bindings[16]
        , (net.soldevo.ui.component.AppTextView) bindings[20]
        , (net.soldevo.ui.component.AppTextView) bindings[11]
        );
    // The root sits in slot 0 and is a ScrollView. It is kept privately because no base-class
    // field refers to it.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x1 and schedules a pass, so hasPendingBindings is true until
    // executeBindings runs.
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
        // Nonzero means pending, including the all-ones value held before the constructor's
        // invalidateAll.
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
        // Reads and zeroes the flag in one locked step. Example: 0x1 after construction becomes 0
        // here, and hasPendingBindings then returns false.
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
