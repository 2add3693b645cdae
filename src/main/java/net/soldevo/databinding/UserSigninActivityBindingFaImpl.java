package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/user_signin_activity holds the same views as layout/user_signin_activity, so it binds them the same way. */
public class UserSigninActivityBindingFaImpl extends UserSigninActivityBindingImpl {

    public UserSigninActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
