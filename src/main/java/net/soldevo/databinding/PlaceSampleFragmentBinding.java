/*
 * Wraps the place_sample_fragment layout in a binding object that exposes its LinearLayout and
 * BaseButton as public final fields, so callers reach them without view lookups. The static
 * inflate methods build the view tree through DataBindingUtil, and the bind methods attach to a
 * view tree that already exists. The overloads without a DataBindingComponent pass
 * DataBindingUtil's default component to the full overloads. Concrete subclasses find the views
 * and pass them to the protected constructor.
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
import android.widget.LinearLayout;

import com.garsarel.ui.BaseButton;

import net.soldevo.R;

public abstract class PlaceSampleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final BaseButton btnReadAllPlace;

  @NonNull
  public final LinearLayout llySamplePlace;

  /**
   * Subclasses pass the views they located in the inflated hierarchy. _localFieldCount goes on to
   * ViewDataBinding; both subclasses in this package pass 0.
   */
  protected PlaceSampleFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, BaseButton btnReadAllPlace, LinearLayout llySamplePlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReadAllPlace = btnReadAllPlace;
    this.llySamplePlace = llySamplePlace;
  }

  @NonNull
  public static PlaceSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Delegates to the four-argument overload, so the layout id is resolved in one place.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSampleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSampleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the root is added to viewGroup; the returned binding still refers to
    // the layout's own root.
    return DataBindingUtil.<PlaceSampleFragmentBinding>inflate(inflater, R.layout.place_sample_fragment, viewGroup, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlaceSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false attach flag return the tree detached, so the caller must add
    // binding.getRoot() to a container.
    return DataBindingUtil.<PlaceSampleFragmentBinding>inflate(inflater, R.layout.place_sample_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static PlaceSampleFragmentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Narrows the ViewDataBinding found for this view and layout id to this abstract type.
    return (PlaceSampleFragmentBinding)bind(bindingComponent, view, R.layout.place_sample_fragment);
  }
}
