/*
 * Gives typed access to the follow_activity layout: a search button, a user-name
 * AutoCompleteTextView, a ViewPager and a SlidingTabLayout. Entry is through the static inflate
 * and bind overloads. Those without a component argument fill in the default DataBindingComponent
 * and forward to the variants that call DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.follow_activity. The object that comes back is a concrete subclass, which hands the
 * views it located to the protected constructor for storage in final fields.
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
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;

import net.soldevo.R;
import net.soldevo.ui.component.slidingtab.SlidingTabLayout;

public abstract class FollowActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnSearch;
    @NonNull
    public final AutoCompleteTextView etxUserName;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final SlidingTabLayout slidingTabs;
    /**
     * The parameter types fix which located view goes into which field. The base constructor runs
     * first with the root and the observed-field count.
     */
    protected FollowActivityBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ImageButton btnSearch, AutoCompleteTextView etxUserName,
        ViewPager pager, SlidingTabLayout slidingTabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSearch = btnSearch;
        this.etxUserName = etxUserName;
        this.pager = pager;
        this.slidingTabs = slidingTabs;
    }
    @NonNull
    public static FollowActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This is the same as the four-argument form with the default component, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the new tree is added to root or only takes layout
        // parameters from it.
        return DataBindingUtil.<FollowActivityBinding>inflate(inflater, R.layout.follow_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FollowActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated detached and without parent layout parameters, so the caller
        // attaches the root view itself.
        return DataBindingUtil.<FollowActivityBinding>inflate(inflater, R.layout.follow_activity, null, false, bindingComponent);
    }
    @NonNull
    public static FollowActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // This wraps a view tree that already exists; it fails on the cast unless the tree came
        // from R.layout.follow_activity.
        return (FollowActivityBinding)bind(bindingComponent, view, R.layout.follow_activity);
    }
}
