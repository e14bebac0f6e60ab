/*
 * String keys for shared preferences. SHAREPER names the file that SharePerfense opens, and
 * SettingService reads NOTIFICATION through it.
 */
package com.belneria.fps.shareperfencese;

public class KeyShare {
    public static final String SAVE_POSITION = "save_position";
    public static final String APP_SELECTED = "app_selected";
    public static final String NOTIFICATION = "notification";
    public static final String SHAREPER = "share_per";
    public final static String LOAD_TEXT_SORT = "load_text_sort";

}
