package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/user_profile_edit_activity holds the same views as layout/user_profile_edit_activity, so it binds them the same way. */
public class UserProfileEditActivityBindingFaImpl extends UserProfileEditActivityBindingImpl {

    public UserProfileEditActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
