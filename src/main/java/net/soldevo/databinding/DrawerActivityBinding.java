/*
 * Exposes the drawer layout, its content frame and the drawer menu list of drawer_activity as
 * final fields, plus static factories that inflate the layout or bind a view already inflated from
 * it. Overloads without a DataBindingComponent forward with DataBindingUtil.getDefaultComponent().
 * The others give R.layout.drawer_activity to DataBindingUtil.inflate or ViewDataBinding.bind,
 * which create the concrete subclass.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import net.soldevo.R;

/**
 * Holds the drawer layout of drawer_activity, its content frame and the drawer menu list.
 */
public abstract class DrawerActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout drawerContentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView lsvDrawerMenu;

  /**
   * drawerLayout receives the layout's root in DrawerActivityBindingImpl, so it doubles as the
   * root view; _localFieldCount is 0 there.
   */
  protected DrawerActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout drawerContentFrame, DrawerLayout drawerLayout,
      ListView lsvDrawerMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerContentFrame = drawerContentFrame;
    this.drawerLayout = drawerLayout;
    this.lsvDrawerMenu = lsvDrawerMenu;
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the overload that inflates without a parent, so the result is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerActivityBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root supplies the inflated root's layout params, and with attachToRoot true it
    // also receives the tree as a child.
    return DataBindingUtil.<DrawerActivityBinding>inflate(inflater, R.layout.drawer_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DrawerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The tree is created detached because there is no parent and attachToRoot is false.
    return DataBindingUtil.<DrawerActivityBinding>inflate(inflater, R.layout.drawer_activity, null, false, component);
  }

  @NonNull
  public static DrawerActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Assumes view is the root of a drawer_activity layout; the library's result is cast to this
    // type.
    return (DrawerActivityBinding)bind(component, view, R.layout.drawer_activity);
  }
}
