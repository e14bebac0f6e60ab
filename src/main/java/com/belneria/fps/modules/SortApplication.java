/*
 * Sorts a list of AppInfo in place by the key given: by name ascending, or by date text
 * descending.
 */
package com.belneria.fps.modules;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortApplication {
    // sort app list
    public static void setSortApp(String getKey, final List<AppInfo> listApp) {
        // Any other key leaves the list unchanged, and a null key throws NullPointerException.
        if (getKey.equals(EventKeys.sName)) {
            // sort name app
            Collections.sort(listApp, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo k1, AppInfo k2) {
                    return k1.getsName().compareTo(k2.getsName());
                }
            });
        } else if (getKey.equals(EventKeys.sInstall)) {
            // sort install app nearby
            Collections.sort(listApp, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo k1, AppInfo k2) {
                    // The arguments are swapped so the list runs from the largest date string to
                    // the smallest, e.g. "b" before "a".
                    return k2.getsDate().compareTo(k1.getsDate());
                }
            });
        }
    }
}
