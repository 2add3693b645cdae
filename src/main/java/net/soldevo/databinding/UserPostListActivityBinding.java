/*
 * Typed handle for the user_post_list_activity layout that exposes one FrameLayout,
 * fragmentContainer, as a final field. Static factories inflate R.layout.user_post_list_activity
 * through DataBindingUtil or bind an already inflated tree through ViewDataBinding.bind. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Because the class is
 * abstract, the object returned is a subclass that supplies the container view.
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
import android.widget.FrameLayout;

import net.soldevo.R;

public abstract class UserPostListActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Stores the container view found by a subclass and forwards the other arguments to
   * ViewDataBinding unchanged.
   */
  protected UserPostListActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static UserPostListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserPostListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserPostListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserPostListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // LayoutInflater ignores attachToRoot when root is null, so passing true with a null root
    // still yields an unattached tree.
    return DataBindingUtil.<UserPostListActivityBinding>inflate(inflater, R.layout.user_post_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserPostListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false for attachToRoot match the one-argument inflate.
    return DataBindingUtil.<UserPostListActivityBinding>inflate(inflater, R.layout.user_post_list_activity, null, false, component);
  }

  @NonNull
  public static UserPostListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of a user_post_list_activity tree; the result is cast from the base
    // type that bind returns.
    return (UserPostListActivityBinding)bind(component, view, R.layout.user_post_list_activity);
  }
}
