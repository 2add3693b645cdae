package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/app_toolbar_activity holds the same views as layout/app_toolbar_activity, so it binds them the same way. */
public class AppToolbarActivityBindingFaImpl extends AppToolbarActivityBindingImpl {

    public AppToolbarActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
