/*
 * On each broadcast it receives, checks network connectivity and, when the device is connected,
 * starts JobService so that queued photo uploads are tried. When it is not connected it only logs.
 */
package net.soldevo.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsarel.helper.Tools;

public class InternetConnectionReceiver extends BroadcastReceiver
{
    //..............................................................................................
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (Tools.isConnectToNetwork(context)) {
            com.garsarel.helper.Log.d( "Connected to internet");

            Intent intentNew = new Intent(context,JobService.class);
            // If the service is already running, startService delivers another onStartCommand to
            // it.
            context.startService(intentNew);
        }
        else {
            com.garsarel.helper.Log.d( "Disconnected from internet.");
        }
    }
    //..............................................................................................
}
