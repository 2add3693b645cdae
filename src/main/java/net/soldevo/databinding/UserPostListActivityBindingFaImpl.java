package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/user_post_list_activity holds the same views as layout/user_post_list_activity, so it binds them the same way. */
public class UserPostListActivityBindingFaImpl extends UserPostListActivityBindingImpl {

    public UserPostListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
