/*
 * Shared string constants used as keys and values across the app, plus one integer request code.
 */
package com.belneria.fps.modules;

public class EventKeys {
    public static final String ID = "id";
    public static final String ADD = "add";
    public static final String TITLE = "title";
    public static final String BLUETOOTH_ON = "bluetooth_on";
    public static final String BLUETOOTH_OFF = "bluetooth_off";
    public static final String BACKUP_ON = "backup_on";
    public static final String BACKUP_OFF = "backup_off";
    public static final String ROTATION_ON = "rotation_on";
    public static final String ROTATION_OFF = "rotation_off";
    public static final String MOBIDATA_ON = "mobidata_on";
    public static final String MOBIDATA_OFF = "mobidata_off";
    public static final String MOBIDATA = "mobidata";
    public static final String BLUETOOTH = "bluetooth";
    public static final String BRIGHY = "brighy";
    public static final String ROTATION = "rotation";
    public static final String AUTO_BACK_UP = "auto_back_up";
    public static final String SOUND = "sound";
    /**
     * These are the exact strings DialogFragmentBottom passes to its Brighymess listener for the
     * two fixed choices.
     */
    public static final String PERCENT_50 = "50%";
    public static final String PERCENT_100 = "100%";
    public static final String DIALOG_FRAGMENT_BOTTOM = "dialog_fragment_bottom";
    public static final int REQUEST_CODE = 200;
    /**
     * sName and sInstall are the only keys that SortApplication.setSortApp acts on; any other key
     * leaves the list unsorted.
     */
    public static final String sName = "name";
    public static final String sInstall = "install";
    public static final String SEND_VIEW = "send_view";
    public static final String UPDATE = "update";
    public static final String sRecently = "recent";
    public static final String NAMEMODE = "name_mode";
    public static final String POSITION_IMAGE = "positon";
}
