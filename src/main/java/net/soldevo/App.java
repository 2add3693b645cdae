/*
 * Sets up process-wide state in onCreate in a fixed order: crash reporting, a default uncaught
 * exception handler that records each crash locally before handing it on, the app locale and
 * default font, framework settings, the SQLite helper, stored preferences, and finally user
 * identity for analytics and crash reports. Static fields hold the name, database helper,
 * preferences and locale for other code to read. setLocale is applied at startup and again on
 * every configuration change, and analytics trackers are created lazily and cached per
 * TrackerName.
 */
package net.soldevo;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;

import com.garsarel.Config;
import com.garsarel.helper.Log;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;

import net.soldevo.common.AppSQLiteOpenHelper;
import net.soldevo.controller.CrashController;
import net.soldevo.controller.DevicePreferenceController;
import net.soldevo.controller.UserPreferenceController;
import net.soldevo.entity.DevicePreference;
import net.soldevo.entity.UserPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    /**
     * Asset path of the default font handed to CalligraphyConfig.
     */
    public static final String FONT_PATH_IRANSANSMOBILE = "fonts/IRANSansMobile.ttf";

    public static final String GOOGLE_CONSOLE_PROJECT_NUMBER = "YOUR_PROJECT_NUMBER";
    public static final String GOOGLE_CONSOLE_WEB_APP_CLIENT_ID = "YOUR_WEB_APP_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Keys for mTrackers; getTracker builds each one from the same R.xml.app_tracker config, so
     * the names only give separate cached instances.
     */
    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    // region Google console Analytics Tracker
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();
    // endregion

    public static String name;
    public static AppSQLiteOpenHelper appSqLiteOpenHelper;
    public static UserPreference userPreference;
    public static DevicePreference devicePreference;
    /**
     * Persian; applied in onCreate and re-applied whenever the configuration changes.
     */
    public static Locale locale = new Locale("fa");

    @Override
    public void onCreate() {
        super.onCreate();

        // region Crashlytics Kit
        Crashlytics crashlyticsKit = new Crashlytics.Builder()
                .core(new CrashlyticsCore.Builder().disabled(BuildConfig.DEBUG).build())
                .build();
        // Crash reporting core is disabled when BuildConfig.DEBUG is true.
        Fabric.with(this, crashlyticsKit);
        // endregion

        // region GLOBAL OVERALL cache for exception to log on DB
        androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is saved first so the custom handler can forward each crash to it.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        // endregion

        // region init global change language => (system configuration) + Any Persian
        App.setLocale(locale, this);
        // endregion

        // region init Global default font for app
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(FONT_PATH_IRANSANSMOBILE)
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        // endregion

        // region Application Framework Initial
        name = getString(R.string.app_name);
        // File name follows the build type, e.g. BUILD_TYPE "release" loads
        // framework_release.properties.
        Config.loadFromPropertyFile(this, "framework_" + BuildConfig.BUILD_TYPE + ".properties");
        Log.d("--- Application Started ---");
        // endregion

        // region init Application SQLite
        appSqLiteOpenHelper = new AppSQLiteOpenHelper(this);
        // The database is opened once at startup and closed straight away, so no connection is
        // held open.
        appSqLiteOpenHelper.getReadableDatabase().close(); // close helper to clear memory
        // endregion

        // region Load user preference and device preference for app
        new UserPreferenceController(App.this).load();
        new DevicePreferenceController(App.this).load();
        // endregion

        // region Add user id to Google Analytics if user logged in
        Tracker googleTracker = getTracker();
        // Only a stored user id tags the analytics "&uid" field and the crash report identity;
        // without one both stay anonymous.
        if (userPreference.id != null) {
            googleTracker.set("&uid", String.valueOf(userPreference.id));
            googleTracker.enableAdvertisingIdCollection(true);

            Crashlytics.setUserIdentifier(String.valueOf(userPreference.id));
            Crashlytics.setUserEmail(userPreference.email);
            Crashlytics.setUserName(userPreference.full_name);
        }
        // endregion
    }

    /**
     * Null until onCreate stores the handler that was installed before this one.
     */
    Thread.UncaughtExceptionHandler androidDefaultUEH;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            // Logs, records message and stack trace locally, then forwards to the previous handler
            // so the process still ends as it would otherwise.
            Log.e(e);

            final StringWriter result = new StringWriter();
            e.printStackTrace(new PrintWriter(result));
            String stacktrace = result.toString();
            String message = e.toString();

            // Message is e.toString(), the exception class plus its message; the full trace is
            // stored beside it.
            new CrashController(App.this).localCreate(message, stacktrace);

            // re-throw critical exception further to the os (important)
            App.this.androidDefaultUEH.uncaughtException(t, e);
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies App.locale so a system configuration change does not leave resources on the
        // device locale.
        setLocale(locale, this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Updates the static field, the JVM default locale and the resources configuration together,
     * so later getString calls and date or number formatting use the same locale.
     */
    public static void setLocale(Locale locale, Context context) {
        App.locale = locale;
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale.setDefault(locale);
        config.locale = locale;
        // JELLY_BEAN_MR1 is API 17, where layout direction was added; older versions only get the
        // locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(locale);
        }
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void reloadLocale(Context context) {
        setLocale(locale, context);
    }

    public static String getDefaultPictureDir() {
        // Public Pictures folder plus the app name and a trailing slash.
        String appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + name + "/";
        File appDirFile = new File(appDir);
        // mkdirs returns false when the folder already exists, so isDirectory tells an existing
        // folder from a failure; the path is returned either way.
        if (!appDirFile.mkdirs() && !appDirFile.isDirectory()) {
            Log.e("Can not create default picture dir in " + appDir);
        } else {
            Log.i(appDir + " is ready as default picture dir.");
        }

        return appDir;
    }

    // Access Google Analytics
    public synchronized Tracker getTracker() {
        return getTracker(null);
    }

    /**
     * Null means APP_TRACKER; each name gets one tracker, made on first request, and synchronized
     * keeps two threads from both creating it.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (trackerId == null) {
            trackerId = TrackerName.APP_TRACKER;
        }
        if (!mTrackers.containsKey(trackerId)) {
            Tracker t = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
}
