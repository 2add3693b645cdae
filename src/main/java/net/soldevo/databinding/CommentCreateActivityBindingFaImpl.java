package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/comment_create_activity holds the same views as layout/comment_create_activity, so it binds them the same way. */
public class CommentCreateActivityBindingFaImpl extends CommentCreateActivityBindingImpl {

    public CommentCreateActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
