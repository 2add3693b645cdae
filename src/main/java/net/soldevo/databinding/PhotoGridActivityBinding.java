/*
 * Gives typed access to the GridView of the photo_grid_activity layout. The short inflate and bind
 * overloads supply DataBindingUtil's default component and call the full overloads. Those hand
 * R.layout.photo_grid_activity to DataBindingUtil, which returns the matching concrete subclass.
 * Its constructor then stores the grid in the final field below.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import net.soldevo.R;

public abstract class PhotoGridActivityBinding extends ViewDataBinding {
  /**
   * Non-null and final: it is assigned only in the constructor, so callers can keep the reference
   * after binding.
   */
  @NonNull
  public final GridView grdPhoto;

  protected PhotoGridActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, GridView grdPhoto) {
    super(bindingComponent, root, localFieldCount);
    this.grdPhoto = grdPhoto;
  }

  @NonNull
  public static PhotoGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps these three-argument calls equal to the four-argument
    // form with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoGridActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PhotoGridActivityBinding>inflate(inflater, R.layout.photo_grid_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so layout params from the root tag are not applied until the caller adds
    // getRoot() to a container.
    return DataBindingUtil.<PhotoGridActivityBinding>inflate(inflater, R.layout.photo_grid_activity, null, false, component);
  }

  @NonNull
  public static PhotoGridActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PhotoGridActivityBinding)bind(component, view, R.layout.photo_grid_activity);
  }
}
