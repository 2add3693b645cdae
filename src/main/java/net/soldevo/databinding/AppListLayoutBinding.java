/*
 * Gives typed access to the three id-bearing views of app_list_layout: rcv, swipeView and
 * txtNoItem. The static inflate and bind methods pass the layout resource to DataBindingUtil,
 * which builds the concrete binding whose constructor fills these final fields. Overloads without
 * a DataBindingComponent pass DataBindingUtil.getDefaultComponent(), so every entry point ends in
 * one of the three calls that name R.layout.app_list_layout.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

/**
 * Holds the pull-to-refresh list of app_list_layout and its empty-list text.
 */
public abstract class AppListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SwipeRefreshLayout swipeView;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The views are stored
   * once here and, being final, never change for the life of the binding.
   */
  protected AppListLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcv, SwipeRefreshLayout swipeView, AppTextView txtNoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.swipeView = swipeView;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<AppListLayoutBinding>inflate(inflater, R.layout.app_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AppListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the layout's root element gets no layout params from a parent, and
    // the caller must attach the returned root itself.
    return DataBindingUtil.<AppListLayoutBinding>inflate(inflater, R.layout.app_list_layout, null, false, component);
  }

  @NonNull
  public static AppListLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (AppListLayoutBinding)bind(component, view, R.layout.app_list_layout);
  }
}
