/*
 * Provides typed fields for the guide_activity layout: a skip Button, a CirclePageIndicator and
 * the ViewPager it tracks. The static inflate overloads create the views from
 * R.layout.guide_activity, and the bind overloads reuse a view tree that already exists. Overloads
 * without a DataBindingComponent take DataBindingUtil's default and forward to the variants that
 * call the library. The instance returned is a concrete subclass, which passes the views it
 * located to the protected constructor.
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
import android.widget.Button;

import com.viewpagerindicator.CirclePageIndicator;

import net.soldevo.R;

public abstract class GuideActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSkip;
    @NonNull
    public final CirclePageIndicator indGuide;
    @NonNull
    public final ViewPager vpgGuide;
    /**
     * The base class gets the root and the observed-field count first; then the three views are
     * stored in final fields.
     */
    protected GuideActivityBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, Button btnSkip, CirclePageIndicator indGuide, ViewPager vpgGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSkip = btnSkip;
        this.indGuide = indGuide;
        this.vpgGuide = vpgGuide;
    }
    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set app-wide, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is false, root only lends layout parameters, and a null root gives none.
        return DataBindingUtil.<GuideActivityBinding>inflate(inflater, R.layout.guide_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GuideActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The result is detached and has no parent layout parameters; the caller adds it to a
        // container.
        return DataBindingUtil.<GuideActivityBinding>inflate(inflater, R.layout.guide_activity, null, false, bindingComponent);
    }
    @NonNull
    public static GuideActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only when the view was inflated from R.layout.guide_activity.
        return (GuideActivityBinding)bind(bindingComponent, view, R.layout.guide_activity);
    }
}
