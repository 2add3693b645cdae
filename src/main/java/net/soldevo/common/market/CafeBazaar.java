package net.soldevo.common.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The CafeBazaar store: installed when its app package is present, and its comment screen is the
 * store's rating page for this app.
 */
public class CafeBazaar extends Market {

    public static final String PACKAGE_NAME = "com.farsitel.bazaar";

    public CafeBazaar(Context context) {
        super(context);
    }

    @Override
    public boolean isMarketInstalled() {
        return isPackageInstalled(PACKAGE_NAME);
    }

    @Override
    public void showCommentIntent() {
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(Uri.parse("bazaar://details?id=" + context.getPackageName()));
        intent.setPackage(PACKAGE_NAME);
        context.startActivity(intent);
    }
}
