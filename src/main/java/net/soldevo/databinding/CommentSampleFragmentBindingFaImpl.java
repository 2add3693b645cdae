package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/comment_sample_fragment holds the same views as layout/comment_sample_fragment, so it binds them the same way. */
public class CommentSampleFragmentBindingFaImpl extends CommentSampleFragmentBindingImpl {

    public CommentSampleFragmentBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
