/*
 * Plain holder for one app's details: name, package name, icon, and size and date kept as text,
 * two flags and an integer mode id, plus a public UsageStats field that has no accessor.
 * SortApplication reads the name and the date through the getters to put lists of these objects in
 * order.
 */
package com.belneria.fps.modules;

import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

public class AppInfo {
    public UsageStats usageStats;
    /**
     * Sort key for SortApplication's name order; if it is null on the left-hand item, that
     * comparator throws NullPointerException.
     */
    private String sName;
    private String sPackageName;
    private Drawable mIcon;
    private String sSize;
    private boolean isCheckBox;
    /**
     * SortApplication compares this as plain text, descending, not as a date value.
     */
    private String sDate;
    private boolean isSelect;
    private int sIdMode;

    // Get set
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPackageName() {
        return sPackageName;
    }

    public void setsPackageName(String sPackageName) {
        this.sPackageName = sPackageName;
    }

    public Drawable getmIcon() {
        return mIcon;
    }

    public void setmIcon(Drawable mIcon) {
        this.mIcon = mIcon;
    }

    public String getsSize() {
        return sSize;
    }

    public void setsSize(String sSize) {
        this.sSize = sSize;
    }

    public boolean isCheckBox() {
        return isCheckBox;
    }

    public void setCheckBox(boolean checkBox) {
        isCheckBox = checkBox;
    }

    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public Boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getsIdMode() {
        return sIdMode;
    }

    public void setsIdMode(int sIdMode) {
        this.sIdMode = sIdMode;
    }
}
