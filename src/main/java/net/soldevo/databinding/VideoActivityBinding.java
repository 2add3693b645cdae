/*
 * Declares the abstract binding for the video_activity layout, exposing its single VideoView as
 * the public field video. The static inflate and bind overloads that take no DataBindingComponent
 * fill in DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads then call DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.video_activity.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

public abstract class VideoActivityBinding extends ViewDataBinding {
    public final VideoView video;
    protected VideoActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , VideoView video
        ) {
        // localFieldCount is handed straight to ViewDataBinding and sets how many observable
        // fields a subclass may track.
        super(bindingComponent, root, localFieldCount);
        this.video = video;
    }
    public static VideoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VideoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static VideoActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static VideoActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<VideoActivityBinding>inflate(inflater, net.soldevo.R.layout.video_activity, root, attachToRoot, bindingComponent);
    }
    public static VideoActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.<VideoActivityBinding>inflate(inflater, net.soldevo.R.layout.video_activity, null, false, bindingComponent);
    }
    public static VideoActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The cast assumes view was inflated from video_activity, the layout id passed here.
        return (VideoActivityBinding) bind(bindingComponent, view, net.soldevo.R.layout.video_activity);
    }
}
