/*
 * Gives typed access to the two id-bearing views of bookmark_activity: the SlidingTabLayout
 * sltBookmark and the ViewPager pgrBookmark. The static inflate and bind methods pass the layout
 * resource to DataBindingUtil, which builds the concrete binding whose constructor fills both
 * final fields. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.soldevo.R;
import net.soldevo.ui.component.slidingtab.SlidingTabLayout;

/**
 * Holds the tab strip and the pager of bookmark_activity.
 */
public abstract class BookmarkActivityBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager pgrBookmark;

  @NonNull
  public final SlidingTabLayout sltBookmark;

  /**
   * The views arrive already cast by the concrete constructor, pager first, and are stored once.
   */
  protected BookmarkActivityBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ViewPager pgrBookmark, SlidingTabLayout sltBookmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pgrBookmark = pgrBookmark;
    this.sltBookmark = sltBookmark;
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, and the binding is returned
    // either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<BookmarkActivityBinding>inflate(inflater, R.layout.bookmark_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BookmarkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return DataBindingUtil.<BookmarkActivityBinding>inflate(inflater, R.layout.bookmark_activity, null, false, component);
  }

  @NonNull
  public static BookmarkActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells DataBindingUtil which binding to build for an already inflated view, and
    // the result is cast to this type.
    return (BookmarkActivityBinding)bind(component, view, R.layout.bookmark_activity);
  }
}
