/*
 * Makes random UUID strings for use as ids, and stamps the current local time as yyyy-MM-dd
 * HH:mm:ss.
 */
package com.ixbenex.xiaspeakcounter.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class TimeUtils {

    public static String createID() {
        return UUID.randomUUID().toString();
    }

    public static String getCurrentTime() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
