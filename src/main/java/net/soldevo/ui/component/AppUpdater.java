/*
 * Compares the installed version code with the latest version the server reports and, when the
 * server's is newer, offers to open its download link. checkUpdate picks one of two response
 * handlers by mode and sends a DistInfo query. In manual mode it also shows a progress dialog,
 * which the manual handler closes when the request finishes. The manual handler shows either an
 * update dialog or a toast saying the app is current; the auto handler stays silent unless the
 * newer version has high priority. Both handlers compare against currentAppVersion, which the
 * constructor sets once.
 */
package net.soldevo.ui.component;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.Toast;

import com.garsarel.handler.GenericHttpResponseHandler;
import com.garsarel.helper.Log;

import cz.msebera.android.httpclient.Header;

import net.soldevo.R;
import net.soldevo.controller.DistInfoController;
import net.soldevo.entity.DistInfo;

/**
 * this app_updater update application to new version if exists. it can be check manually or automatically.
 */

public class AppUpdater {

    public final static int UPDATE_MODE_MANUAL = 1;
    public final static int UPDATE_MODE_AUTO = 2;

    public final static int UPDATE_PRIORITY_LOW = 1;
    public final static int UPDATE_PRIORITY_NORMAL = 2;
    public final static int UPDATE_PRIORITY_HIGH = 3;

    ProgressDialog progressDialog;
    Context context;
    int currentAppVersion;

    public AppUpdater(Context context) {
        try {
            this.context = context;
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, the error is only logged and currentAppVersion stays 0,
            // so any server version above 0 counts as newer.
            currentAppVersion = pInfo.versionCode;
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    public void checkUpdate(int updateMode) {

        GenericHttpResponseHandler handler;
        if (updateMode == UPDATE_MODE_MANUAL) {
            // Shown before the request is sent; the last argument makes it indeterminate, and
            // setCancelable lets the user close it, which this code does not tie to the request.
            progressDialog = ProgressDialog.show(context, context.getString(R.string.check_update), context.getString(R.string.please_wait), true);
            progressDialog.setCancelable(true);
            handler = manualCheckForUpdateHandler;

        } else {
            handler = autoCheckForUpdateHandler;
        }

        // The query carries the platform and distribution flavor as fixed values.
        DistInfo distInfo = new DistInfo();
        distInfo.os = "android";
        distInfo.flavor = "cafebazaar";

        new DistInfoController(context).web.read(distInfo, null, "json-check-update", handler);
    }

    GenericHttpResponseHandler manualCheckForUpdateHandler
            = new GenericHttpResponseHandler<DistInfo>(DistInfo.class) {

        @Override
        public void onSuccess(int statusCode, Header[] headers, final DistInfo distInfo) {
            // Example: installed 41 and server 42 gives the update dialog; a server version of 41
            // or lower gives the toast.
            if (distInfo.version > currentAppVersion) {
                showAskForUpdateDialog(distInfo);
            } else {
                Toast.makeText(context, R.string.you_have_latest_version, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            try {
                // The progress dialog opened by checkUpdate in manual mode is closed here; any
                // exception from dismiss is logged instead of thrown.
                progressDialog.dismiss();
            } catch (Exception ex) {
                Log.e(ex);
            }
        }
    };

    GenericHttpResponseHandler autoCheckForUpdateHandler
            = new GenericHttpResponseHandler<DistInfo>(DistInfo.class) {

        @Override
        public void onSuccess(int statusCode, Header[] headers, final DistInfo distInfo) {
            if (distInfo.version > currentAppVersion) {
                // Automatic checks interrupt the user only for high-priority releases; lower
                // priorities surface only through a manual check.
                if (distInfo.priority == UPDATE_PRIORITY_HIGH) {
                    showAskForUpdateDialog(distInfo);
                }
            }
        }
    };

    private void showAskForUpdateDialog(final DistInfo distInfo) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(R.string.new_version);

        // Only the message differs by priority; both cases offer the same yes and no buttons.
        if (distInfo.priority == UPDATE_PRIORITY_HIGH) {
            alertDialog.setMessage(R.string.force_download_new_version);
        } else {
            alertDialog.setMessage(R.string.ask_download_new_version);
        }

        alertDialog.setPositiveButton(context.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The first download link is opened with ACTION_VIEW, so whichever app handles
                // that URI does the download.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(distInfo.download_link.get(0)));
                context.startActivity(browserIntent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
