/*
 * Hosts one UserPostListFragment and passes it the list mode and an optional user id taken from
 * the launch extras. For the own-posts and following-posts modes it calls registeredOnly before
 * the base setup. The fragment is created in initUI, gets its arguments in setupUI and is shown
 * there.
 */
package net.soldevo.ui.post;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import net.soldevo.R;
import net.soldevo.databinding.UserPostListActivityBinding;
import net.soldevo.ui.drawer.DrawerActivity;

public class UserPostListActivity extends DrawerActivity {
    int listMode;
    Long userId;
    UserPostListActivityBinding userPostListActivityBinding;
    UserPostListFragment userPostListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the registration check runs before the base activity's
        // setup.
        listMode = getIntent().getExtras().getInt("LIST_MODE");
        // own and following lists require a registered user
        if (listMode == UserPostListFragment.LIST_MODE_MY_POSTS || listMode == UserPostListFragment.LIST_MODE_FOLLOWING_POSTS) {
            registeredOnly(this.getClass(), getIntent().getExtras());
        }
        super.onCreate(savedInstanceState);
        userPostListActivityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.user_post_list_activity, null, false);
        setContentView(userPostListActivityBinding.getRoot());
    }

    @Override
    public void initUI(Bundle savedInstanceState) {
        super.initUI(savedInstanceState);
        userPostListFragment = new UserPostListFragment();
    }

    @Override
    public void initExtra(Bundle extras) {
        super.initExtra(extras);
        // Checked with containsKey so userId stays null when absent, instead of Bundle's default
        // of 0. setupUI then omits USER_ID.
        if (extras.containsKey("USER_ID")) {
            userId = extras.getLong("USER_ID");
        }
        listMode = extras.getInt("LIST_MODE");
    }

    @Override
    public void setupUI() {
        super.setupUI();
        Bundle bundle = new Bundle();
        if (userId != null) {
            bundle.putLong("USER_ID", userId);
        }
        bundle.putInt("LIST_MODE", listMode);
        // Arguments are set before showFragment so the fragment reads them when it starts.
        userPostListFragment.setArguments(bundle);
        showFragment(R.id.fragmentContainer, userPostListFragment);
    }
}
