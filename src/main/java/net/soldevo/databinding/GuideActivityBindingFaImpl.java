package net.soldevo.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;

/** layout-fa/guide_activity holds the same views as layout/guide_activity, so it binds them the same way. */
public class GuideActivityBindingFaImpl extends GuideActivityBindingImpl {

    public GuideActivityBindingFaImpl(@NonNull DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
