/*
 * Typed handle for the setting_activity layout that exposes its six buttons as final fields and
 * provides static factories to inflate the layout or bind an existing view tree. Each factory ends
 * in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.setting_activity. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so the instances these factories return belong to a subclass that locates the buttons.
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
import android.widget.Button;

import net.soldevo.R;

public abstract class SettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final Button btnGuide;

  @NonNull
  public final Button btnMarketScore;

  @NonNull
  public final Button btnSignOut;

  @NonNull
  public final Button btnSupport;

  @NonNull
  public final Button btnSync;

  /**
   * Stores button views that a subclass has already located in the inflated tree, and forwards
   * _localFieldCount unchanged to ViewDataBinding.
   */
  protected SettingActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnCheckUpdate, Button btnGuide, Button btnMarketScore,
      Button btnSignOut, Button btnSupport, Button btnSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnGuide = btnGuide;
    this.btnMarketScore = btnMarketScore;
    this.btnSignOut = btnSignOut;
    this.btnSupport = btnSupport;
    this.btnSync = btnSync;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and the caller must add
    // binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is null, LayoutInflater ignores attachToRoot and the tree comes back unattached.
    return DataBindingUtil.<SettingActivityBinding>inflate(inflater, R.layout.setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, matching the one-argument inflate above.
    return DataBindingUtil.<SettingActivityBinding>inflate(inflater, R.layout.setting_activity, null, false, component);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // ViewDataBinding.bind returns the base type, so the result is cast back; view should be the
    // root of a setting_activity tree.
    return (SettingActivityBinding)bind(component, view, R.layout.setting_activity);
  }
}
