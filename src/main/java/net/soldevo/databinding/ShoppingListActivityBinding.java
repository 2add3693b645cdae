/*
 * Typed handle for the shopping_list_activity layout that exposes its RecyclerView and an
 * AppTextView as final fields. Static factories either inflate R.layout.shopping_list_activity
 * through DataBindingUtil or wrap an already inflated tree through ViewDataBinding.bind. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so the returned object is a subclass that supplies the two views.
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

public abstract class ShoppingListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvShopping;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * The subclass passes views it has already found, and these fields are fixed for the binding's
   * lifetime.
   */
  protected ShoppingListActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvShopping, AppTextView txtNoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvShopping = rcvShopping;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree that is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With root null, attachToRoot has no effect in LayoutInflater.
    return DataBindingUtil.<ShoppingListActivityBinding>inflate(inflater, R.layout.shopping_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and false for attachToRoot keep the result unattached.
    return DataBindingUtil.<ShoppingListActivityBinding>inflate(inflater, R.layout.shopping_list_activity, null, false, component);
  }

  @NonNull
  public static ShoppingListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast is needed because ViewDataBinding.bind is declared to return the base type.
    return (ShoppingListActivityBinding)bind(component, view, R.layout.shopping_list_activity);
  }
}
