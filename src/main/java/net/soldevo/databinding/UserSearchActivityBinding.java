/*
 * Public face of the search screen's binding: it holds the user list and the empty-result text,
 * and its static methods inflate or wrap R.layout.user_search_activity. Each overload without a
 * component fills in DataBindingUtil's default component and passes on to the form that takes one.
 * That form lets DataBindingUtil build the concrete binding for the layout variant in use.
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

/**
 * Exposes the user list and the empty-result text of R.layout.user_search_activity.
 */
public abstract class UserSearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvUser;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The two views are
   * the ones its mapBindings call found.
   */
  protected UserSearchActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvUser, AppTextView txtNoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvUser = rcvUser;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static UserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSearchActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the new tree
    // and does not receive it.
    return DataBindingUtil.<UserSearchActivityBinding>inflate(inflater, R.layout.user_search_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return DataBindingUtil.<UserSearchActivityBinding>inflate(inflater, R.layout.user_search_activity, null, false, component);
  }

  @NonNull
  public static UserSearchActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an already inflated copy of this layout, so that its tag
    // selects the binding class.
    return (UserSearchActivityBinding)bind(component, view, R.layout.user_search_activity);
  }
}
