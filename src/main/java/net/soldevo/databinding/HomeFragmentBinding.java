/*
 * Offers typed access to the home_fragment layout: a search EditText, a NestedScrollView and a
 * RecyclerView. Instances come from the static inflate overloads, which build the tree from
 * R.layout.home_fragment, or from bind, which uses an inflated view. Overloads lacking a component
 * substitute DataBindingUtil.getDefaultComponent() and forward to the versions that call the
 * library. The library returns a concrete subclass that passes its located views into the
 * protected constructor.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.soldevo.R;

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final EditText etxSearch;
    @NonNull
    public final NestedScrollView nsvHome;
    @NonNull
    public final RecyclerView rcvHome;
    /**
     * The fields are filled once from the views the subclass found; one of them may also be the
     * layout root.
     */
    protected HomeFragmentBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, EditText etxSearch, NestedScrollView nsvHome, RecyclerView rcvHome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etxSearch = etxSearch;
        this.nsvHome = nsvHome;
        this.rcvHome = rcvHome;
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with the default component, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot chooses between adding the tree to root and only borrowing root's layout
        // parameters.
        return DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated standalone, so the caller is responsible for attaching the returned
        // root.
        return DataBindingUtil.<HomeFragmentBinding>inflate(inflater, R.layout.home_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // This expects a view tree from R.layout.home_fragment; any other layout fails on the
        // cast.
        return (HomeFragmentBinding)bind(bindingComponent, view, R.layout.home_fragment);
    }
}
