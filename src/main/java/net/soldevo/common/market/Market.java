/*
 * Holds a Context for market operations and offers a package lookup through PackageManager; the
 * interface methods here return false and do nothing.
 */
package net.soldevo.common.market;

import android.content.Context;
import android.content.pm.PackageManager;

public class Market implements MarketInterface {

    Context context;

    public Market(Context context) {
        this.context = context;
    }

    @Override
    public boolean isMarketInstalled() {
        return false;
    }

    @Override
    public void showCommentIntent() {

    }

    /**
     * Any exception from the lookup, such as an unknown package name, is reported as not
     * installed.
     */
    public boolean isPackageInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
