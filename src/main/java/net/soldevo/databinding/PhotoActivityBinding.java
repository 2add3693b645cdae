/*
 * Gives typed access to the views of the photo_activity layout, here a single ViewPager. Callers
 * either inflate the layout or attach to a view that is already inflated. The short inflate and
 * bind overloads fill in DataBindingUtil's default component and hand off to the full overloads.
 * Those pass R.layout.photo_activity to the data binding library, which finds the concrete
 * subclass for that layout id and returns it through the constructor below.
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

public abstract class PhotoActivityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so the same ViewPager instance is seen for
   * the binding's whole life.
   */
  @NonNull
  public final ViewPager vpgPhotoSlider;

  protected PhotoActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ViewPager vpgPhotoSlider) {
    super(bindingComponent, root, localFieldCount);
    this.vpgPhotoSlider = vpgPhotoSlider;
  }

  @NonNull
  public static PhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set on DataBindingUtil, so any binding adapters
    // registered there apply here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PhotoActivityBinding>inflate(inflater, R.layout.photo_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The parent is null and attachToRoot is false, so the view comes back detached and without
    // parent layout params. The caller must add getRoot() to a window or parent itself.
    return DataBindingUtil.<PhotoActivityBinding>inflate(inflater, R.layout.photo_activity, null, false, component);
  }

  @NonNull
  public static PhotoActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (PhotoActivityBinding)bind(component, view, R.layout.photo_activity);
  }
}
