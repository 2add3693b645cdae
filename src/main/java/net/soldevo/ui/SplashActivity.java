/*
 * Startup screen with no layout. It restores the database backup, calls the crash controller and
 * counts this launch, then opens either the guide or the dashboard and finishes.
 */
package net.soldevo.ui;

import android.content.Intent;
import android.os.Bundle;

import net.soldevo.App;
import net.soldevo.common.DBBackup;
import net.soldevo.controller.CrashController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.ui.dashboard.DashboardActivity;

public class SplashActivity extends AppBaseActivity {
    /**
     * Raising this number makes the guide show once more on every device whose stored
     * last_guide_version differs from it.
     */
    final static int GUIDE_VERSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restore db backup
        DBBackup dbBackup = new DBBackup(this);
        // The restore runs before the crash controller call and the preference writes below.
        dbBackup.restore(App.appSqLiteOpenHelper);

        new CrashController(this).webCreate();

        // increase app run times
        App.devicePreference.run_times++;
        // The in-memory counter and the stored value are updated together, e.g. 4 becomes 5 in
        // both.
        new DevicePreferenceController(this).preference.write("run_times", App.devicePreference.run_times);

        if (shouldShowGuide()) {
            showGuide();
        } else {
            Intent intent = new Intent(this, DashboardActivity.class);
            startActivity(intent);
            finish();
        }
    }

    boolean shouldShowGuide() {
        // For example, a stored 0 differs from 1, so the guide shows; once showGuide writes 1,
        // later launches skip it.
        return App.devicePreference.last_guide_version != GUIDE_VERSION;
    }

    void showGuide() {
        // The version is saved before the guide opens, so leaving the guide early still counts as
        // seen.
        App.devicePreference.last_guide_version = GUIDE_VERSION;
        new DevicePreferenceController(this).preference.write(
            "last_guide_version", App.devicePreference.last_guide_version);
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }
}
