/*
 * Gives callers static ways to inflate the user_profile_edit_activity layout or to bind an
 * existing view of it, typed as this abstract binding. The overloads without a component pass
 * DataBindingUtil's default component to the ones that take one. Those hand the layout id to
 * DataBindingUtil or to the inherited bind.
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

/**
 * The screen looks its views up by id, so this type names none of them.
 */
public abstract class UserProfileEditActivityBinding extends ViewDataBinding {
  protected UserProfileEditActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // Subclasses supply the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserProfileEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The type argument sets the return type; DataBindingUtil chooses the concrete binding class
    // for the layout.
    return DataBindingUtil.<UserProfileEditActivityBinding>inflate(inflater, R.layout.user_profile_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserProfileEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent with attachToRoot false, so the view is inflated without being
    // attached.
    return DataBindingUtil.<UserProfileEditActivityBinding>inflate(inflater, R.layout.user_profile_edit_activity, null, false, component);
  }

  @NonNull
  public static UserProfileEditActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast needs the binding created for this view to be of this type.
    return (UserProfileEditActivityBinding)bind(component, view, R.layout.user_profile_edit_activity);
  }
}
