package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/dashboard_activity holds the same views as layout/dashboard_activity, so it binds them the same way. */
public class DashboardActivityBindingFaImpl extends DashboardActivityBindingImpl {

    public DashboardActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
