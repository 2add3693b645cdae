/*
 * Gives typed access to the two id-bearing views of comment_list_activity: the RecyclerView
 * rcvComment and the AppTextView txtNoItem. The static inflate and bind methods pass the layout
 * resource to DataBindingUtil, which builds the concrete binding whose constructor fills both
 * final fields. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(), so each entry point ends in one of the three calls that
 * name R.layout.comment_list_activity.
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
 * Holds the comment list of comment_list_activity and its empty-list text.
 */
public abstract class CommentListActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvComment;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * The list and the text arrive already cast by the concrete constructor and are stored once, so
   * they never change afterwards.
   */
  protected CommentListActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvComment, AppTextView txtNoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvComment = rcvComment;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static CommentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<CommentListActivityBinding>inflate(inflater, R.layout.comment_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CommentListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return DataBindingUtil.<CommentListActivityBinding>inflate(inflater, R.layout.comment_list_activity, null, false, component);
  }

  @NonNull
  public static CommentListActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (CommentListActivityBinding)bind(component, view, R.layout.comment_list_activity);
  }
}
