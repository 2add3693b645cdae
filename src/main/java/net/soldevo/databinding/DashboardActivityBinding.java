/*
 * Exposes the bottom navigation bar of dashboard_activity as a final field, plus static factories
 * that inflate the layout or bind a view already inflated from it. Each overload without a
 * DataBindingComponent forwards to its counterpart with DataBindingUtil.getDefaultComponent(). The
 * counterparts hand R.layout.dashboard_activity to the data binding library, which builds the
 * concrete subclass.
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

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import net.soldevo.R;

/**
 * Holds the bottom navigation bar of dashboard_activity.
 */
public abstract class DashboardActivityBinding extends ViewDataBinding {
  @NonNull
  public final AHBottomNavigation bottomBar;

  /**
   * Subclasses pass the bar view found by mapBindings and their count of observed fields, which is
   * 0 for DashboardActivityBindingImpl.
   */
  protected DashboardActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AHBottomNavigation bottomBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used for any binding adapters the library looks up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<DashboardActivityBinding>inflate(inflater, R.layout.dashboard_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and attachToRoot false: the returned root is detached and the caller must add it
    // to a view group.
    return DataBindingUtil.<DashboardActivityBinding>inflate(inflater, R.layout.dashboard_activity, null, false, component);
  }

  @NonNull
  public static DashboardActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only if view is the root of an inflated dashboard_activity layout.
    return (DashboardActivityBinding)bind(component, view, R.layout.dashboard_activity);
  }
}
