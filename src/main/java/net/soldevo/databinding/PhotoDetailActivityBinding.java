/*
 * Gives typed access to the three views of the photo_detail_activity layout: an
 * AutoCompleteTextView, an EditText and an ImageView. The short inflate and bind overloads supply
 * DataBindingUtil's default component and delegate to the full overloads. Those pass
 * R.layout.photo_detail_activity to DataBindingUtil, which returns the concrete subclass for that
 * id. That subclass then fills the final fields through the protected constructor.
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
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import net.soldevo.R;

public abstract class PhotoDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView etxName;

  @NonNull
  public final EditText etxPrice;

  @NonNull
  public final ImageView imgPhoto;

  /**
   * Views are taken in the fixed order name field, price field, image. A subclass must keep that
   * order, because the two text widgets share the EditText base type and a swap could still
   * compile. localFieldCount tells the base class how many observable fields it will track.
   */
  protected PhotoDetailActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, AutoCompleteTextView etxName, EditText etxPrice, ImageView imgPhoto) {
    super(bindingComponent, root, localFieldCount);
    this.etxName = etxName;
    this.etxPrice = etxPrice;
    this.imgPhoto = imgPhoto;
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When root is given it supplies layout params to the inflated view even if attachToRoot is
    // false. With attachToRoot true, the view is also added to root.
    return DataBindingUtil.<PhotoDetailActivityBinding>inflate(inflater, R.layout.photo_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PhotoDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<PhotoDetailActivityBinding>inflate(inflater, R.layout.photo_detail_activity, null, false, component);
  }

  @NonNull
  public static PhotoDetailActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view should be the root of a photo_detail_activity inflation. The cast assumes the
    // binding found for that layout id is of this type.
    return (PhotoDetailActivityBinding)bind(component, view, R.layout.photo_detail_activity);
  }
}
