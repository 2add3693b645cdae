/*
 * Wraps the linear_selector_activity layout, whose single typed field is a ListView. The static
 * inflate overloads create it from R.layout.linear_selector_activity, and the bind overloads
 * attach to a view that was already inflated. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default and delegate to the ones that call the library. The library supplies a
 * concrete subclass that finds the ListView and passes it to the protected constructor.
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
import android.widget.ListView;

import net.soldevo.R;

public abstract class LinearSelectorActivityBinding extends ViewDataBinding {
    @NonNull
    public final ListView lsvSelector;
    /**
     * The base class receives the root and observed-field count before the ListView is stored in
     * its final field.
     */
    protected LinearSelectorActivityBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ListView lsvSelector) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lsvSelector = lsvSelector;
    }
    @NonNull
    public static LinearSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the app-wide default component, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinearSelectorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinearSelectorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LinearSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, a non-null root still supplies layout parameters for the new
        // tree.
        return DataBindingUtil.<LinearSelectorActivityBinding>inflate(inflater, R.layout.linear_selector_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LinearSelectorActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The caller gets a detached root with no parent layout parameters and must add it to a
        // container.
        return DataBindingUtil.<LinearSelectorActivityBinding>inflate(inflater, R.layout.linear_selector_activity, null, false, bindingComponent);
    }
    @NonNull
    public static LinearSelectorActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // This works only on a tree inflated from R.layout.linear_selector_activity; the cast
        // fails otherwise.
        return (LinearSelectorActivityBinding)bind(bindingComponent, view, R.layout.linear_selector_activity);
    }
}
