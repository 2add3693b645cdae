/*
 * Shows a three-page swipeable screen of following, followers and friends inside the drawer
 * layout, plus a user-name box that opens a user search. onCreate runs registeredOnly, then the
 * parent's onCreate, inflates the binding and fills a BiTabContainer before it creates the pager
 * adapter. The adapter reads its fragments, count and titles from that container, so the container
 * must be filled before the adapter is set. setupUI sends the keyboard's search action to the same
 * handler as the search button.
 */
package net.soldevo.ui.follow;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garsarel.helper.Tools;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.databinding.FollowActivityBinding;
import net.soldevo.ui.component.bitab.BiTab;
import net.soldevo.ui.component.bitab.BiTabContainer;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.user.UserSearchActivity;

public class FollowActivity extends DrawerActivity {
	FollowActivityBinding followActivityBinding;
	BiTabContainer biTabContainer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		registeredOnly(this.getClass(), getIntent().getExtras());
		
		super.onCreate(savedInstanceState);

		followActivityBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.follow_activity, null, false);
		setContentView(followActivityBinding.getRoot());
		
		// The container is built with App.locale, and the pager opens at the position it reports
		// for tab id 0, which need not be index 0.
		biTabContainer = new BiTabContainer(App.locale);
		biTabContainer.addBiTab(new BiTab(0, getString(R.string.following), new FollowingFragment()));
		biTabContainer.addBiTab(new BiTab(1, getString(R.string.followers), new FollowerFragment()));
		biTabContainer.addBiTab(new BiTab(2, getString(R.string.friends), new FollowInviteFragment()));
		
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
		followActivityBinding.pager.setAdapter(mAdapter);
		// A limit of 2 keeps pages up to two steps from the current one alive, so with three pages
		// all three fragments stay created.
		followActivityBinding.pager.setOffscreenPageLimit(2);
		followActivityBinding.pager.setCurrentItem(biTabContainer.getBiPosition(0));
		followActivityBinding.slidingTabs.setViewPager(followActivityBinding.pager);
		
	}
	@Override
	public void setupUI() {
		super.setupUI();
		followActivityBinding.etxUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		    	boolean isActionRun = false;
		        // Only the search key runs a search. Returning false for any other action leaves
		        // it to the default handling.
		        if (actionId == EditorInfo.IME_ACTION_SEARCH){
		        	onBtnSearchClick(v);
		        	isActionRun = true;
		        }
		        return isActionRun;
		    }
		});
	}
	public void onBtnSearchClick(View btnSearch){
		// A query shorter than three characters, for example "ab", puts an error on the field and
		// focuses it instead of starting a search.
		if(Tools.isNullOrEmpty(followActivityBinding.etxUserName)
				|| followActivityBinding.etxUserName.length() < 3){
			followActivityBinding.etxUserName.setError(getResources().getString(R.string.too_short));
			followActivityBinding.etxUserName.requestFocus();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, UserSearchActivity.class);
		intent.putExtra("search_query",followActivityBinding.etxUserName.getText().toString());
		startActivity(intent);
	}
	public class TabsPagerAdapter extends FragmentPagerAdapter {
		 public TabsPagerAdapter(FragmentManager fm) {
		    super(fm);
		 }
		 @Override
		 public Fragment getItem(int index) {
			 return biTabContainer.getTabFragment(index);
		 }
		
		 @Override
		 public int getCount() {
		    // get item count
			 return biTabContainer.size();
		 }
		
		 @Override
		 public CharSequence getPageTitle(int position) {
			return biTabContainer.getTabTitle(position);
		 }
	}
	private TabsPagerAdapter mAdapter;
}
