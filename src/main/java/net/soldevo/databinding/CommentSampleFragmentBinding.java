/*
 * Exposes the four named views of comment_sample_fragment as final fields, plus static factories
 * that either inflate that layout or bind a view already inflated from it. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() to the matching overload. The
 * final overloads give the layout id to DataBindingUtil.inflate or ViewDataBinding.bind, which
 * create the concrete subclass.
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
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.AppButton;
import net.soldevo.ui.component.AppTextView;

/**
 * Holds the sample comment rows, the empty text and the two buttons of comment_sample_fragment.
 */
public abstract class CommentSampleFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppButton btnCreateComment;

  @NonNull
  public final AppButton btnReadAllComment;

  @NonNull
  public final LinearLayout llySampleComment;

  @NonNull
  public final AppTextView txtNoItem;

  /**
   * Subclasses call this once mapBindings has found the views; _localFieldCount is how many
   * observed fields the subclass tracks, 0 in CommentSampleFragmentBindingImpl.
   */
  protected CommentSampleFragmentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppButton btnCreateComment, AppButton btnReadAllComment,
      LinearLayout llySampleComment, AppTextView txtNoItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateComment = btnCreateComment;
    this.btnReadAllComment = btnReadAllComment;
    this.llySampleComment = llySampleComment;
    this.txtNoItem = txtNoItem;
  }

  @NonNull
  public static CommentSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentSampleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentSampleFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is non-null, LayoutInflater uses it for the inflated root's layout params, and
    // with attachToRoot true it also adds the tree to root.
    return DataBindingUtil.<CommentSampleFragmentBinding>inflate(inflater, R.layout.comment_sample_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommentSampleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the inflated tree is not added to any view group, so
    // the caller has to attach it.
    return DataBindingUtil.<CommentSampleFragmentBinding>inflate(inflater, R.layout.comment_sample_fragment, null, false, component);
  }

  @NonNull
  public static CommentSampleFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The library returns a plain ViewDataBinding; the cast relies on view being the root of a
    // comment_sample_fragment layout.
    return (CommentSampleFragmentBinding)bind(component, view, R.layout.comment_sample_fragment);
  }
}
