package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout/home_fragment holds the same views as layout-fa/home_fragment, so it binds them the same way. */
public class HomeFragmentBindingImpl extends HomeFragmentBindingFaImpl {

    public HomeFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
