package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/shopping_list_activity holds the same views as layout/shopping_list_activity, so it binds them the same way. */
public class ShoppingListActivityBindingFaImpl extends ShoppingListActivityBindingImpl {

    public ShoppingListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
