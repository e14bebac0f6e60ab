/*
 * Static helpers that turn a millisecond timestamp into day-month-year text and a byte count into
 * megabytes.
 */
package com.belneria.fps.modules;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConvertInfoApp {
    // convert date
    public static String fomartTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
        String sConvert = formatDate.format(date);
        return sConvert;
    }

    // convert size
    public static String formatFileSize(long size) {
        // Divides by 1024 twice and keeps two decimals, so 5242880 bytes gives "5.00 MB".
        DecimalFormat format = new DecimalFormat("0.00");
        return new StringBuilder(format.format((size / 1024.0) / 1024.0)).append(" MB").toString();
    }

}
