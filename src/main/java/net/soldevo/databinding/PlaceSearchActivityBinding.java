/*
 * Wraps the place_search_activity layout as a binding whose twenty-two public final fields
 * reference its buttons, cards, text views, flow layouts, radio controls and option grid. The
 * static inflate methods create the view tree through DataBindingUtil, and the bind methods attach
 * to an existing tree. Overloads without a DataBindingComponent pass the default component on to
 * the full overloads. Concrete subclasses locate each view and hand them over through the
 * protected constructor, which only stores them.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.optiongrid.OptionGrid;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Every view field is final and set once in the constructor, so a binding keeps referring to one
 * view tree for its whole life.
 */
public abstract class PlaceSearchActivityBinding extends ViewDataBinding {
  /**
   * btnEditCity, btnEditFoodType, btnEditOtherFeature, btnEditRegion and btnSearch share the type
   * ImageButton, so swapping them in a caller compiles but wires the wrong view.
   */
  @NonNull
  public final ImageButton btnEditCity;

  @NonNull
  public final ImageButton btnEditFoodType;

  @NonNull
  public final ImageButton btnEditOtherFeature;

  @NonNull
  public final ImageButton btnEditRegion;

  @NonNull
  public final ImageButton btnSearch;

  /**
   * The three CardView fields come from ids crd_food_type, crd_location and crd_other_feature.
   */
  @NonNull
  public final CardView crdFoodType;

  @NonNull
  public final CardView crdLocation;

  @NonNull
  public final CardView crdOtherFeature;

  @NonNull
  public final AutoCompleteTextView etxPlaceName;

  /**
   * The three FlowLayout fields come from org.apmem.tools.layouts.
   */
  @NonNull
  public final FlowLayout fllFoodType;

  @NonNull
  public final FlowLayout fllOtherFeature;

  @NonNull
  public final FlowLayout fllRegion;

  @NonNull
  public final OptionGrid grdPlaceSpecification;

  @NonNull
  public final LinearLayout llyRegionContainer;

  @NonNull
  public final RadioButton rdbNearMe;

  @NonNull
  public final RadioButton rdbRegion;

  @NonNull
  public final RadioGroup rdgLocation;

  @NonNull
  public final AppTextView txtCityName;

  @NonNull
  public final AppTextView txtCityNameLabel;

  @NonNull
  public final AppTextView txtFoodTypeLabel;

  @NonNull
  public final AppTextView txtOtherFeatureLabel;

  @NonNull
  public final AppTextView txtRegionLabel;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. Subclasses must pass each view in this order; same-typed neighbours such as rdbNearMe
   * and rdbRegion would compile if swapped.
   */
  protected PlaceSearchActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnEditCity, ImageButton btnEditFoodType,
      ImageButton btnEditOtherFeature, ImageButton btnEditRegion, ImageButton btnSearch,
      CardView crdFoodType, CardView crdLocation, CardView crdOtherFeature,
      AutoCompleteTextView etxPlaceName, FlowLayout fllFoodType, FlowLayout fllOtherFeature,
      FlowLayout fllRegion, OptionGrid grdPlaceSpecificatio, LinearLayout llyRegionContainer,
      RadioButton rdbNearMe, RadioButton rdbRegion, RadioGroup rdgLocation, AppTextView txtCityName,
      AppTextView txtCityNameLabel, AppTextView txtFoodTypeLabel, AppTextView txtOtherFeatureLabel,
      AppTextView txtRegionLabel) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks; the subclasses
    // here pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditCity = btnEditCity;
    this.btnEditFoodType = btnEditFoodType;
    this.btnEditOtherFeature = btnEditOtherFeature;
    this.btnEditRegion = btnEditRegion;
    this.btnSearch = btnSearch;
    this.crdFoodType = crdFoodType;
    this.crdLocation = crdLocation;
    this.crdOtherFeature = crdOtherFeature;
    this.etxPlaceName = etxPlaceName;
    this.fllFoodType = fllFoodType;
    this.fllOtherFeature = fllOtherFeature;
    this.fllRegion = fllRegion;
    // The field is filled from the constructor parameter grdPlaceSpecificatio.
    this.grdPlaceSpecification = grdPlaceSpecificatio;
    this.llyRegionContainer = llyRegionContainer;
    this.rdbNearMe = rdbNearMe;
    this.rdbRegion = rdbRegion;
    this.rdgLocation = rdgLocation;
    this.txtCityName = txtCityName;
    this.txtCityNameLabel = txtCityNameLabel;
    this.txtFoodTypeLabel = txtFoodTypeLabel;
    this.txtOtherFeatureLabel = txtOtherFeatureLabel;
    this.txtRegionLabel = txtRegionLabel;
  }

  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, keeping the layout id in
    // one place.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the root is added to viewGroup; the binding is returned either way.
    return DataBindingUtil.<PlaceSearchActivityBinding>inflate(inflater, R.layout.place_search_activity, viewGroup, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlaceSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false attach flag: the caller must add binding.getRoot() to a container
    // itself.
    return DataBindingUtil.<PlaceSearchActivityBinding>inflate(inflater, R.layout.place_search_activity, null, false, bindingComponent);
  }

  @NonNull
  public static PlaceSearchActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Narrows the ViewDataBinding found for this view and layout id to this type.
    return (PlaceSearchActivityBinding)bind(bindingComponent, view, R.layout.place_search_activity);
  }
}
