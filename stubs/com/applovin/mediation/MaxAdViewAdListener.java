package com.applovin.mediation;

/**
 * Stand-in for the ad SDK's banner listener (the SDK is not served); the stand-in banner never
 * expands or collapses.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
