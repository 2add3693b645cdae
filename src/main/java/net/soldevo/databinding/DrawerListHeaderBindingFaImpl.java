package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/drawer_list_header holds the same views as layout/drawer_list_header, so it binds them the same way. */
public class DrawerListHeaderBindingFaImpl extends DrawerListHeaderBindingImpl {

    public DrawerListHeaderBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
