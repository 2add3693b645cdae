package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/bookmark_activity holds the same views as layout/bookmark_activity, so it binds them the same way. */
public class BookmarkActivityBindingFaImpl extends BookmarkActivityBindingImpl {

    public BookmarkActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
