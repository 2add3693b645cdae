/*
 * Gives typed access to the views of R.layout.place_where_go_fragment and provides the static
 * factories that build that access. Every factory ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind for this layout. The concrete subclass created there fills the five public
 * final view fields through the protected constructor. Callers inflate once and then reach the
 * map, scroll view, text views and near-place list straight from the fields.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;
import net.soldevo.ui.component.NestedMapView;

public abstract class PlaceWhereGoFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llyNearPlace;

    @NonNull
    public final NestedMapView mapLocation;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final AppTextView txtNoItem;

    @NonNull
    public final AppTextView txtRegionName;

    /**
     * Only subclasses call this, passing views already found in the inflated tree. Each field is
     * set once here and cannot be reassigned afterwards.
     */
    protected PlaceWhereGoFragmentBinding(DataBindingComponent bindingComponent,
                                          View root, int localFieldCount,
                                          LinearLayout llyNearPlace,
                                          NestedMapView mapLocation,
                                          NestedScrollView nsvMain,
                                          AppTextView txtNoItem,
                                          AppTextView txtRegionName) {
        super(bindingComponent, root, localFieldCount);
        this.llyNearPlace = llyNearPlace;
        this.mapLocation = mapLocation;
        this.nsvMain = nsvMain;
        this.txtNoItem = txtNoItem;
        this.txtRegionName = txtRegionName;
    }

    /**
     * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
     * overloads that take one, so they share a single inflation path.
     */
    @NonNull
    public static PlaceWhereGoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaceWhereGoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaceWhereGoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * parameters. The result is typed as this abstract class, and DataBindingUtil decides which
     * subclass is created.
     */
    @Nullable
    public static PlaceWhereGoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PlaceWhereGoFragmentBinding>inflate(inflater, R.layout.place_where_go_fragment, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static PlaceWhereGoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the returned tree has no parent and the caller must
        // add getRoot() itself.
        return DataBindingUtil.<PlaceWhereGoFragmentBinding>inflate(inflater, R.layout.place_where_go_fragment, null, false, bindingComponent);
    }

    @Nullable
    public static PlaceWhereGoFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from R.layout.place_where_go_fragment.
        return (PlaceWhereGoFragmentBinding)bind(bindingComponent, view, R.layout.place_where_go_fragment);
    }
}
