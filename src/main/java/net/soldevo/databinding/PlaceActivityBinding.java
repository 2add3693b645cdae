/*
 * Gives typed, non-null access to the 23 named views of the place_activity layout. These include a
 * scroll root, cover images, score widgets, a map, text fields, section layouts and two
 * containers. The static inflate and bind overloads supply DataBindingUtil's default component and
 * then pass R.layout.place_activity to DataBindingUtil. That call returns a concrete subclass,
 * which collects the views and passes them to the protected constructor. The constructor copies
 * each view into the final field of the same name. After that, callers read the views directly
 * from the fields and never look them up by id.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.maps.MapView;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.BookmarkTextView;
import net.soldevo.ui.component.LikeTextView;
import net.soldevo.ui.component.RateTextView;
import net.soldevo.ui.component.glide.WebImageView;
import net.soldevo.ui.component.optiongrid.OptionGrid;

public abstract class PlaceActivityBinding extends ViewDataBinding {
  @NonNull
  public final RateTextView btnPlaceScoreRate;

  /**
   * A FrameLayout holding no content of its own in this layout; code elsewhere can place a
   * fragment's view inside it by its id.
   */
  @NonNull
  public final FrameLayout commentFragmentContainer;

  @NonNull
  public final OptionGrid grdPlaceSpecification;

  /**
   * Four image views of the same type, imgCover through imgCover3. They are told apart only by
   * field name and by their slot in the concrete binding's id table.
   */
  @NonNull
  public final WebImageView imgCover;

  @NonNull
  public final WebImageView imgCover1;

  @NonNull
  public final WebImageView imgCover2;

  @NonNull
  public final WebImageView imgCover3;

  @NonNull
  public final LinearLayout llyPlaceFood;

  @NonNull
  public final LinearLayout llyPlaceFoodSection;

  @NonNull
  public final LinearLayout llyPostSection;

  @NonNull
  public final LinearLayout llySimilarPlace;

  @NonNull
  public final LinearLayout llySimilarPlaceSection;

  /**
   * A Google Maps MapView only draws its map when the host forwards lifecycle calls to it, such as
   * onCreate, onResume and onDestroy.
   */
  @NonNull
  public final MapView mapLocation;

  @NonNull
  public final FrameLayout postFragmentContainer;

  /**
   * The ScrollView is the layout's root: the concrete subclass passes binding slot 0, the root,
   * into this parameter.
   */
  @NonNull
  public final ScrollView sclMain;

  @NonNull
  public final BookmarkTextView txtBookmark;

  @NonNull
  public final AppTextView txtPlaceAddress;

  @NonNull
  public final AppTextView txtPlaceFoodType;

  @NonNull
  public final AppTextView txtPlaceName;

  @NonNull
  public final LikeTextView txtPlaceScoreLike;

  @NonNull
  public final AppTextView txtPlaceScoreRate;

  @NonNull
  public final AppTextView txtPlaceScoreRateCount;

  @NonNull
  public final AppTextView txtPlaceTel;

  /**
   * Parameters arrive sorted by field name, not in screen order. A subclass must match this order
   * exactly, because several share a type: four WebImageView, five LinearLayout and six
   * AppTextView. If two same-typed arguments were swapped, the code would still compile, but the
   * fields would point at the wrong views. localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected PlaceActivityBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, RateTextView btnPlaceScoreRate, FrameLayout commentFragmentContainer,
      OptionGrid grdPlaceSpecification, WebImageView imgCover, WebImageView imgCover1,
      WebImageView imgCover2, WebImageView imgCover3, LinearLayout llyPlaceFood,
      LinearLayout llyPlaceFoodSection, LinearLayout llyPostSection, LinearLayout llySimilarPlace,
      LinearLayout llySimilarPlaceSection, MapView mapLocation,
      FrameLayout postFragmentContainer, ScrollView sclMain, BookmarkTextView txtBookmark,
      AppTextView txtPlaceAddress, AppTextView txtPlaceFoodType, AppTextView txtPlaceName,
      LikeTextView txtPlaceScoreLike, AppTextView txtPlaceScoreRate,
      AppTextView txtPlaceScoreRateCount, AppTextView txtPlaceTel) {
    super(bindingComponent, root, localFieldCount);
    this.btnPlaceScoreRate = btnPlaceScoreRate;
    this.commentFragmentContainer = commentFragmentContainer;
    this.grdPlaceSpecification = grdPlaceSpecification;
    this.imgCover = imgCover;
    this.imgCover1 = imgCover1;
    this.imgCover2 = imgCover2;
    this.imgCover3 = imgCover3;
    this.llyPlaceFood = llyPlaceFood;
    this.llyPlaceFoodSection = llyPlaceFoodSection;
    this.llyPostSection = llyPostSection;
    this.llySimilarPlace = llySimilarPlace;
    this.llySimilarPlaceSection = llySimilarPlaceSection;
    this.mapLocation = mapLocation;
    this.postFragmentContainer = postFragmentContainer;
    this.sclMain = sclMain;
    this.txtBookmark = txtBookmark;
    this.txtPlaceAddress = txtPlaceAddress;
    this.txtPlaceFoodType = txtPlaceFoodType;
    this.txtPlaceName = txtPlaceName;
    this.txtPlaceScoreLike = txtPlaceScoreLike;
    this.txtPlaceScoreRate = txtPlaceScoreRate;
    this.txtPlaceScoreRateCount = txtPlaceScoreRateCount;
    this.txtPlaceTel = txtPlaceTel;
  }

  @NonNull
  public static PlaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil.getDefaultComponent(). A null root here
    // means no layout params are applied and nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // A non-null root supplies layout params to the inflated ScrollView. With attachToRoot true,
    // the view is also added to root.
    return DataBindingUtil.<PlaceActivityBinding>inflate(inflater, R.layout.place_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The result is detached; the caller must add getRoot() to a parent or set it as content
    // itself.
    return DataBindingUtil.<PlaceActivityBinding>inflate(inflater, R.layout.place_activity, null, false, component);
  }

  @NonNull
  public static PlaceActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Expects the root view of a place_activity inflation. The cast assumes the binding looked up
    // for that layout id is a PlaceActivityBinding.
    return (PlaceActivityBinding)bind(component, view, R.layout.place_activity);
  }
}
