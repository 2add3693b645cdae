/*
 * Binds the drawer_list_header layout to typed references for a cover image, a circular user photo
 * and two text views. Callers get an instance by inflating the layout with a static inflate
 * overload, or by wrapping an already inflated view with bind. Overloads that take no
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent() and forward to the variants that
 * call the library with R.layout.drawer_list_header. The library returns a concrete subclass,
 * which passes the views it found into the protected constructor to fill the final fields.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.soldevo.R;
import net.soldevo.ui.component.glide.CircularImageView;

public abstract class DrawerListHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgDrawerHeaderCover;
    @NonNull
    public final CircularImageView imgDrawerHeaderUserPhoto;
    @NonNull
    public final TextView txtDrawerHeaderAboutMe;
    @NonNull
    public final TextView txtDrawerHeaderUserName;
    /**
     * _localFieldCount tells the base class how many observable fields it tracks. The four views
     * are stored once, so the fields keep the same view objects for the whole life of the binding.
     */
    protected DrawerListHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgDrawerHeaderCover, CircularImageView imgDrawerHeaderUserPhoto
        , TextView txtDrawerHeaderAboutMe, TextView txtDrawerHeaderUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgDrawerHeaderCover = imgDrawerHeaderCover;
        this.imgDrawerHeaderUserPhoto = imgDrawerHeaderUserPhoto;
        this.txtDrawerHeaderAboutMe = txtDrawerHeaderAboutMe;
        this.txtDrawerHeaderUserName = txtDrawerHeaderUserName;
    }
    @NonNull
    public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerListHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated tree is added to root. When it is false, root
        // only supplies layout parameters, and with a null root the tree gets none.
        return DataBindingUtil.<DrawerListHeaderBinding>inflate(inflater, R.layout.drawer_list_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DrawerListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent and false means the returned root has no parent layout parameters,
        // and the caller must add it to a container.
        return DataBindingUtil.<DrawerListHeaderBinding>inflate(inflater, R.layout.drawer_list_header, null, false, bindingComponent);
    }
    @NonNull
    public static DrawerListHeaderBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from R.layout.drawer_list_header, because
        // the library picks the binding class from that layout id.
        return (DrawerListHeaderBinding)bind(bindingComponent, view, R.layout.drawer_list_header);
    }
}
