/*
 * Exposes the follow_invite_fragment layout through three typed fields: a Google SignInButton, a
 * RecyclerView of users and an AppTextView shown for an empty state. The static inflate overloads
 * create the view tree, and the bind overloads attach to a tree that was inflated elsewhere.
 * Versions without a component use DataBindingUtil's default and delegate to the ones that pass
 * R.layout.follow_invite_fragment to the library. The library builds one of the concrete
 * subclasses, which resolves the views and passes them to the protected constructor.
 */
package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.SignInButton;

import net.soldevo.R;
import net.soldevo.ui.component.AppTextView;

public abstract class FollowInviteFragmentBinding extends ViewDataBinding {
    @NonNull
    public final SignInButton googleSignInButton;
    @NonNull
    public final RecyclerView rcvUser;
    @NonNull
    public final AppTextView txtNoItem;
    /**
     * Subclasses pass the views they looked up. The assignment order does not matter, because each
     * view has its own field.
     */
    protected FollowInviteFragmentBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, SignInButton googleSignInButton, RecyclerView rcvUser,
        AppTextView txtNoItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.googleSignInButton = googleSignInButton;
        this.rcvUser = rcvUser;
        this.txtNoItem = txtNoItem;
    }
    @NonNull
    public static FollowInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The component resolves to the app-wide default, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowInviteFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FollowInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root may still size the layout parameters of the inflated tree.
        return DataBindingUtil.<FollowInviteFragmentBinding>inflate(inflater, R.layout.follow_invite_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FollowInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Neither a parent nor attachment is used, so the caller must place the returned root
        // view.
        return DataBindingUtil.<FollowInviteFragmentBinding>inflate(inflater, R.layout.follow_invite_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static FollowInviteFragmentBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only for views inflated from R.layout.follow_invite_fragment.
        return (FollowInviteFragmentBinding)bind(bindingComponent, view, R.layout.follow_invite_fragment);
    }
}
