/*
 * Gives typed access to six id-bearing views of app_toolbar_activity: the toolbar, its counter
 * text and progress bar, the content frame, and the full-screen loading panel with its text. The
 * static inflate and bind methods pass the layout resource to DataBindingUtil, which builds the
 * concrete binding whose constructor fills these final fields. Overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(), so each entry point ends in one
 * of the three calls that name R.layout.app_toolbar_activity.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.soldevo.R;

/**
 * Holds the toolbar, its counter and small progress, the content frame and the full-screen
 * loading view of app_toolbar_activity.
 */
public abstract class AppToolbarActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseContentFrame;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final LinearLayout lnyBaseFullLoading;

  @NonNull
  public final ProgressBar prgBaseToolbarLoading;

  @NonNull
  public final TextView txtBaseFullLoading;

  @NonNull
  public final TextView txtBaseToolbarCounter;

  /**
   * The parameters come in field-name order, not in the layout's view order. The concrete
   * constructor picks each view from its slot, so baseContentFrame arrives from slot 4 and
   * baseToolbar from slot 1.
   */
  protected AppToolbarActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout baseContentFrame, Toolbar baseToolbar,
      LinearLayout lnyBaseFullLoading, ProgressBar prgBaseToolbarLoading,
      TextView txtBaseFullLoading, TextView txtBaseToolbarCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseContentFrame = baseContentFrame;
    this.baseToolbar = baseToolbar;
    this.lnyBaseFullLoading = lnyBaseFullLoading;
    this.prgBaseToolbarLoading = prgBaseToolbarLoading;
    this.txtBaseFullLoading = txtBaseFullLoading;
    this.txtBaseToolbarCounter = txtBaseToolbarCounter;
  }

  @NonNull
  public static AppToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppToolbarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Every inflate overload that takes a parent ends here, with the default or the given
    // component.
    return DataBindingUtil.<AppToolbarActivityBinding>inflate(inflater, R.layout.app_toolbar_activity, root, attachToRoot, component);
  }

  @NonNull
  public static AppToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return DataBindingUtil.<AppToolbarActivityBinding>inflate(inflater, R.layout.app_toolbar_activity, null, false, component);
  }

  @NonNull
  public static AppToolbarActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (AppToolbarActivityBinding)bind(component, view, R.layout.app_toolbar_activity);
  }
}
