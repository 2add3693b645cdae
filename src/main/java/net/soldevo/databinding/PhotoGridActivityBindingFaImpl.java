package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/photo_grid_activity holds the same views as layout/photo_grid_activity, so it binds them the same way. */
public class PhotoGridActivityBindingFaImpl extends PhotoGridActivityBindingImpl {

    public PhotoGridActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
