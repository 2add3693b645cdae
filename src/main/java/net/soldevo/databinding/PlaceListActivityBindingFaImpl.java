package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/place_list_activity holds the same views as layout/place_list_activity, so it binds them the same way. */
public class PlaceListActivityBindingFaImpl extends PlaceListActivityBindingImpl {

    public PlaceListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
