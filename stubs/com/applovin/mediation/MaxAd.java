package com.applovin.mediation;

/**
 * Stand-in for the ad SDK's ad handle (the SDK is not served): the stand-in ads carry no data.
 */
public interface MaxAd {
}
