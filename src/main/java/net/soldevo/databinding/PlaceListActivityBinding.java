/*
 * Gives typed access to the place_list_activity layout's RecyclerView and AppTextView. The short
 * static overloads add DataBindingUtil's default component and delegate to the full inflate and
 * bind overloads. Those pass R.layout.place_list_activity to DataBindingUtil, which returns the
 * concrete subclass registered for that id, and the protected constructor stores both views in
 * final fields.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

public abstract class PlaceListActivityBinding extends ViewDataBinding {
  /**
   * A RecyclerView shows nothing until a LayoutManager and an adapter are set on it.
   */
  @NonNull
  public final RecyclerView rcvPlace;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * The list comes before the text view; a subclass must pass the views in this order.
   * localFieldCount sets how many observable fields the base class tracks.
   */
  protected PlaceListActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView rcvPlace, AppTextView txtNoItem) {
    super(bindingComponent, root, localFieldCount);
    this.rcvPlace = rcvPlace;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static PlaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Equal to calling the four-argument form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root lends layout params to the inflated view. With attachToRoot true, the view
    // is also added to root.
    return DataBindingUtil.<PlaceListActivityBinding>inflate(inflater, R.layout.place_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The view is returned detached; the caller must add getRoot() to a parent or window.
    return DataBindingUtil.<PlaceListActivityBinding>inflate(inflater, R.layout.place_list_activity, null, false, component);
  }

  @NonNull
  public static PlaceListActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a place_list_activity inflation. The cast assumes the binding
    // found for that layout id is of this type.
    return (PlaceListActivityBinding)bind(component, view, R.layout.place_list_activity);
  }
}
