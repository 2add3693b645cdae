package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/drawer_activity holds the same views as layout/drawer_activity, so it binds them the same way. */
public class DrawerActivityBindingFaImpl extends DrawerActivityBindingImpl {

    public DrawerActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
