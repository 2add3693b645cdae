package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/comment_list_activity holds the same views as layout/comment_list_activity, so it binds them the same way. */
public class CommentListActivityBindingFaImpl extends CommentListActivityBindingImpl {

    public CommentListActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
