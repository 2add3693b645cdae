package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/follow_activity holds the same views as layout/follow_activity, so it binds them the same way. */
public class FollowActivityBindingFaImpl extends FollowActivityBindingImpl {

    public FollowActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
