package com.safedk.android.utils;

import android.util.Log;

/**
 * Stand-in for the SDK's call logger (the SDK is not served): writes each line to android.util.Log.
 */
public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
