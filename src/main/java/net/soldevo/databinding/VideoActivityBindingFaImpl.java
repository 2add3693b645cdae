package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/video_activity holds the same views as layout/video_activity, so it binds them the same way. */
public class VideoActivityBindingFaImpl extends VideoActivityBindingImpl {

    public VideoActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
