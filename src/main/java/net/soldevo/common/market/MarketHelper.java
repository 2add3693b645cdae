/*
 * Factory that always builds the same Market subclass around the given Context.
 */
package net.soldevo.common.market;

import android.content.Context;

public class MarketHelper {

    public static final String FLAVOR_CAFEBAZAAR = "cafebazaar";

    public static Market getMarket(Context context) {
        return new CafeBazaar(context);
    }

}
