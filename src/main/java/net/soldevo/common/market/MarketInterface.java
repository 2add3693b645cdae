/*
 * Contract for a market: report whether it is installed and show its comment screen.
 */
package net.soldevo.common.market;

public interface MarketInterface {
    boolean isMarketInstalled();

    void showCommentIntent();
}
