package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/photo_detail_activity holds the same views as layout/photo_detail_activity, so it binds them the same way. */
public class PhotoDetailActivityBindingFaImpl extends PhotoDetailActivityBindingImpl {

    public PhotoDetailActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
