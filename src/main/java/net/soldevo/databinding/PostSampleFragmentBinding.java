/*
 * Gives typed access to the two named views of R.layout.post_sample_fragment: a BaseButton and a
 * LinearLayout for sample posts. The static factories pass the layout id to
 * DataBindingUtil.inflate or ViewDataBinding.bind, and the default-component overloads forward to
 * the component-taking ones. The subclass created there calls the protected constructor, which
 * stores the two views in public final fields.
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
import android.widget.LinearLayout;

import com.garsarel.ui.BaseButton;

import net.soldevo.R;

public abstract class PostSampleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BaseButton btnReadAllPost;

    @NonNull
    public final LinearLayout llySamplePost;

    /**
     * Subclasses pass views already found in the inflated tree, and each field is set once.
     */
    protected PostSampleFragmentBinding(DataBindingComponent bindingComponent,
                                        View root, int localFieldCount,
                                        BaseButton btnReadAllPost,
                                        LinearLayout llySamplePost) {
        super(bindingComponent, root, localFieldCount);
        this.btnReadAllPost = btnReadAllPost;
        this.llySamplePost = llySamplePost;
    }

    /**
     * Forwards with DataBindingUtil.getDefaultComponent(), so callers without a custom component
     * share one inflation path.
     */
    @NonNull
    public static PostSampleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PostSampleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PostSampleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public static PostSampleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters. DataBindingUtil decides
        // which subclass is returned.
        return DataBindingUtil.<PostSampleFragmentBinding>inflate(inflater, R.layout.post_sample_fragment, root, attachToRoot, bindingComponent);
    }

    @Nullable
    public static PostSampleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the returned root is detached, and the caller must add getRoot() to a
        // container itself.
        return DataBindingUtil.<PostSampleFragmentBinding>inflate(inflater, R.layout.post_sample_fragment, null, false, bindingComponent);
    }

    @Nullable
    public static PostSampleFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from R.layout.post_sample_fragment.
        return (PostSampleFragmentBinding)bind(bindingComponent, view, R.layout.post_sample_fragment);
    }
}
