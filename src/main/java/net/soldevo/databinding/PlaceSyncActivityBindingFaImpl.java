package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/place_sync_activity holds the same views as layout/place_sync_activity, so it binds them the same way. */
public class PlaceSyncActivityBindingFaImpl extends PlaceSyncActivityBindingImpl {

    public PlaceSyncActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
