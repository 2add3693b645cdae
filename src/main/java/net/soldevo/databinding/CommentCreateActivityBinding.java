/*
 * Binds comment_create_activity without exposing any child view. It offers only the inflate and
 * bind entry points and, through ViewDataBinding, the root view. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(), so each path ends in one of the
 * three calls that name R.layout.comment_create_activity.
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
 * Binding of comment_create_activity. The screen finds its views by id, so no view is held here.
 */
public abstract class CommentCreateActivityBinding extends ViewDataBinding {
  /**
   * No view fields are held, so only the component, the root and the field count reach the base
   * class.
   */
  protected CommentCreateActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CommentCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentCreateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentCreateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CommentCreateActivityBinding>inflate(inflater, R.layout.comment_create_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommentCreateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return DataBindingUtil.<CommentCreateActivityBinding>inflate(inflater, R.layout.comment_create_activity, null, false, component);
  }

  @NonNull
  public static CommentCreateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (CommentCreateActivityBinding)bind(component, view, R.layout.comment_create_activity);
  }
}
