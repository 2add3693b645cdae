package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/user_search_activity holds the same views as layout/user_search_activity, so it binds them the same way. */
public class UserSearchActivityBindingFaImpl extends UserSearchActivityBindingImpl {

    public UserSearchActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
