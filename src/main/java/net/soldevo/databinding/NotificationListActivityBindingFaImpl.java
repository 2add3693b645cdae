package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/notification_list_activity holds the same views as layout/notification_list_activity, so it binds them the same way. */
public class NotificationListActivityBindingFaImpl extends NotificationListActivityBindingImpl {

    public NotificationListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
