package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/app_list_layout holds the same views as layout/app_list_layout, so it binds them the same way. */
public class AppListLayoutBindingFaImpl extends AppListLayoutBindingImpl {

    public AppListLayoutBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
