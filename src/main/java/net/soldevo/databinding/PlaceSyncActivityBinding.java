/*
 * Wraps the place_sync_activity layout in a binding that exposes its ListView as a public final
 * field. The static inflate methods inflate the layout through DataBindingUtil, and the bind
 * methods attach to an existing view. Overloads without a DataBindingComponent pass the default
 * component on to the full overloads.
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
import android.widget.ListView;

import net.soldevo.R;

public abstract class PlaceSyncActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView lsvPlaceSync;

  /**
   * Subclasses pass the ListView they found; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected PlaceSyncActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ListView lsvPlaceSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lsvPlaceSync = lsvPlaceSync;
  }

  @NonNull
  public static PlaceSyncActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSyncActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSyncActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSyncActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the root is added to viewGroup; the binding is returned either way.
    return DataBindingUtil.<PlaceSyncActivityBinding>inflate(inflater, R.layout.place_sync_activity, viewGroup, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlaceSyncActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false attach flag: the caller adds binding.getRoot() to a container.
    return DataBindingUtil.<PlaceSyncActivityBinding>inflate(inflater, R.layout.place_sync_activity, null, false, bindingComponent);
  }

  @NonNull
  public static PlaceSyncActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Narrows the binding found for this view and layout id to this type.
    return (PlaceSyncActivityBinding)bind(bindingComponent, view, R.layout.place_sync_activity);
  }
}
