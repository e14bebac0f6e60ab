package com.applovin.sdk;

/**
 * Stand-in for the ad SDK's configuration (the SDK is not served); the app reads none of it.
 */
public interface AppLovinSdkConfiguration {
}
