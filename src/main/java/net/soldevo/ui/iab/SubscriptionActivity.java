/*
 * Inflates the subscription layout through data binding and makes its root the activity's content
 * view. The binding stays in a field so its views can be reached later.
 */
package net.soldevo.ui.iab;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import net.soldevo.R;
import net.soldevo.databinding.SubscriptionActivityBinding;
import net.soldevo.ui.AppToolbarActivity;

/**
 * Shows the subscription page (R.layout.subscription_activity) under the app toolbar.
 */
public class SubscriptionActivity extends AppToolbarActivity {
    SubscriptionActivityBinding subscriptionActivityBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptionActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.subscription_activity, null, false);
        setContentView(subscriptionActivityBinding.getRoot());
    }
}
