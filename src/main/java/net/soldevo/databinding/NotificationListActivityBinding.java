/*
 * Gives typed access to the notification_list_activity layout: a ListView of notifications, a
 * SwipeRefreshLayout and a TextView for the empty case. The static inflate overloads build the
 * view tree from R.layout.notification_list_activity, and bind wraps a tree built elsewhere.
 * Overloads that take no DataBindingComponent use DataBindingUtil.getDefaultComponent() and
 * forward to the variants that call DataBindingUtil.inflate or ViewDataBinding.bind. The object
 * returned is a concrete subclass, which hands the three located views to the protected
 * constructor.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import net.soldevo.R;

public abstract class NotificationListActivityBinding extends ViewDataBinding {
    @NonNull
    public final ListView lsvNotification;
    @NonNull
    public final SwipeRefreshLayout swpNotification;
    @NonNull
    public final TextView txtNoItem;
    /**
     * Each view is stored once in a final field after the base class has received the root and
     * observed-field count.
     */
    protected NotificationListActivityBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, ListView lsvNotification, SwipeRefreshLayout swpNotification,
        TextView txtNoItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lsvNotification = lsvNotification;
        this.swpNotification = swpNotification;
        this.txtNoItem = txtNoItem;
    }
    @NonNull
    public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component used here may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the tree joins root or only takes root's layout parameters;
        // a null root gives no parameters.
        return DataBindingUtil.<NotificationListActivityBinding>inflate(inflater, R.layout.notification_list_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NotificationListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // The root is returned detached and without parent layout parameters.
        return DataBindingUtil.<NotificationListActivityBinding>inflate(inflater, R.layout.notification_list_activity, null, false, bindingComponent);
    }
    @NonNull
    public static NotificationListActivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from R.layout.notification_list_activity.
        return (NotificationListActivityBinding)bind(bindingComponent, view, R.layout.notification_list_activity);
    }
}
