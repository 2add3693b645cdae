/*
 * Settings screen built on the drawer activity. setupUI reveals optional buttons based on sign-in
 * state and market availability, and the click handlers cover sign-out, the support page, the
 * update check, the guide, place sync and market rating. Sign-out calls the server, then clears
 * the stored user and restarts the app at the dashboard.
 */
package net.soldevo.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garsarel.entity.JsonResult;
import com.garsarel.handler.JsonResultHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.soldevo.App;
import net.soldevo.R;
import net.soldevo.common.market.MarketHelper;
import net.soldevo.controller.SupportController;
import net.soldevo.controller.UserController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.databinding.SettingActivityBinding;
import net.soldevo.ui.component.AppUpdater;
import net.soldevo.ui.dashboard.DashboardActivity;
import net.soldevo.ui.drawer.DrawerActivity;
import net.soldevo.ui.place.PlaceSyncActivity;

public class SettingActivity extends DrawerActivity {
    // binding
    SettingActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.setting_activity, null ,false);
        setContentView(binding.getRoot());
    }

    @Override
    public void setupUI() {
        super.setupUI();

        // The null check comes first so a missing id is never unboxed. The sync button is revealed
        // only when the stored user id is 30.
        if (App.userPreference.id != null && App.userPreference.id == 30) {
            binding.btnSync.setVisibility(View.VISIBLE);
        }
        // Sign-out is offered only while a user id is stored.
        if (App.userPreference.id != null) {
            binding.btnSignOut.setVisibility(View.VISIBLE);
        }
        // Rating is offered only when the market reported by MarketHelper is installed on the
        // device.
        if (MarketHelper.getMarket(this).isMarketInstalled()) {
            binding.btnMarketScore.setVisibility(View.VISIBLE);
        }
    }

    public void onSignOutClick(View view) {
        // Progress is shown on start and hidden on finish. Success needs no work because the local
        // sign-out happens in onFinish.
        new UserController(this).web.readJsonResult(null, null, "json-sign-out", new JsonResultHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JsonResult jsonResult) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                showRequestFailureToast();
            }

            @Override
            public void onFinish() {
                hideLoadingProgress();

                // The stored user is cleared here, not in onSuccess, so the device is signed out
                // locally whether or not the request succeeded, once the handler reaches onFinish.
                new UserPreferenceController(SettingActivity.this).deleteUserPreference();
                Intent intent = new Intent(SettingActivity.this, DashboardActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so back cannot return
                // to screens opened while signed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    public void onSupportClick(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(
            new SupportController(this).web.buildWebPath("index")));
        startActivity(browserIntent);
    }

    public void onCheckUpdate(View view) {
        new AppUpdater(this).checkUpdate(AppUpdater.UPDATE_MODE_MANUAL);
    }

    public void onGuideClick(View view) {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
    }

    public void onSyncClick(View view) {
        Intent intent = new Intent(this, PlaceSyncActivity.class);
        startActivity(intent);
    }

    public void onMarketScoreClick(View view) {
        MarketHelper.getMarket(this).showCommentIntent();
    }
}
