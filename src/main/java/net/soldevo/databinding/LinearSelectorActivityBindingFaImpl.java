package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/linear_selector_activity holds the same views as layout/linear_selector_activity, so it binds them the same way. */
public class LinearSelectorActivityBindingFaImpl extends LinearSelectorActivityBindingImpl {

    public LinearSelectorActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
