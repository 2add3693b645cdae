/*
 * Typed handle for the spam_activity layout that exposes an EditText, the LinearLayout llyMain and
 * a TextView header as final fields. Static factories inflate R.layout.spam_activity through
 * DataBindingUtil or bind an existing tree through ViewDataBinding.bind. Overloads that omit the
 * component use DataBindingUtil.getDefaultComponent(). Instances come from a concrete subclass,
 * because this class is abstract.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.soldevo.R;

public abstract class SpamActivityBinding extends ViewDataBinding {
  @NonNull
  public final EditText etxDescription;

  @NonNull
  public final LinearLayout llyMain;

  @NonNull
  public final TextView txtHeader;

  /**
   * Keeps the view references supplied by a subclass, and passes _localFieldCount straight to
   * ViewDataBinding.
   */
  protected SpamActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etxDescription, LinearLayout llyMain, TextView txtHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etxDescription = etxDescription;
    this.llyMain = llyMain;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public static SpamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpamActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // LayoutInflater ignores attachToRoot when root is null.
    return DataBindingUtil.<SpamActivityBinding>inflate(inflater, R.layout.spam_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SpamActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Same result as the one-argument inflate, with a caller-chosen component.
    return DataBindingUtil.<SpamActivityBinding>inflate(inflater, R.layout.spam_activity, null, false, component);
  }

  @NonNull
  public static SpamActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // view should be the root of a spam_activity tree; the cast narrows the base type that bind
    // returns.
    return (SpamActivityBinding)bind(component, view, R.layout.spam_activity);
  }
}
