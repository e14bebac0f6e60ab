package com.applovin.mediation;

/**
 * Stand-in for the ad SDK's error type (the SDK is not served); the stand-in never fails.
 */
public interface MaxError {
}
