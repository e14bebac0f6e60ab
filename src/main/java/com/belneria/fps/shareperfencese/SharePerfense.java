/*
 * Static read and write helpers over one private shared-preferences file named by
 * KeyShare.SHAREPER; every call fetches that file from the given context again. Writes use commit,
 * which blocks until the value is stored and returns a success flag that these helpers ignore.
 */
package com.belneria.fps.shareperfencese;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePerfense {
    public static SharedPreferences sharedPerView(Context context) {
        return context.getSharedPreferences(KeyShare.SHAREPER, Context.MODE_PRIVATE);
    }

    // get String
    public static String getStr(Context context, String key, String value) {
        return sharedPerView(context).getString(key, value);
    }

    // set String
    public static void setStr(Context context, String key, String value) {
        SharedPreferences.Editor editor = sharedPerView(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    // get Integer
    public static int getInteger(Context context, String key, Integer value) {
        // The Integer default is unboxed, so passing null throws NullPointerException.
        return sharedPerView(context).getInt(key, value);
    }

    // set Integer
    public static void setInteger(Context context, String key, Integer value) {
        SharedPreferences.Editor editor = sharedPerView(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    // Get Boolean, true if reading fails
    public static boolean isBoolean(Context context, String key, boolean value) {
        try {
            return sharedPerView(context).getBoolean(key, value);
        } catch (Exception e) {
            return true;
        }
    }

    // set Boolean
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = sharedPerView(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
}
