/*
 * Typed handle for the subscription_activity layout that exposes no child views, only the root
 * that ViewDataBinding already holds. Static factories inflate R.layout.subscription_activity
 * through DataBindingUtil or bind an existing tree through ViewDataBinding.bind. Overloads without
 * a component use DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the
 * instance.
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

import net.soldevo.R;

public abstract class SubscriptionActivityBinding extends ViewDataBinding {
  /**
   * No view fields to set; component, root and field count go straight to ViewDataBinding.
   */
  protected SubscriptionActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is null, LayoutInflater ignores attachToRoot.
    return DataBindingUtil.<SubscriptionActivityBinding>inflate(inflater, R.layout.subscription_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SubscriptionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<SubscriptionActivityBinding>inflate(inflater, R.layout.subscription_activity, null, false, component);
  }

  @NonNull
  public static SubscriptionActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Casts the base type that bind returns; view should be the root of a subscription_activity
    // tree.
    return (SubscriptionActivityBinding)bind(component, view, R.layout.subscription_activity);
  }
}
