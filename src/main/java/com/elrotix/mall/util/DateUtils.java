/*
 * Formats a millisecond duration with a date pattern that is read as clock time.
 */
package com.elrotix.mall.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 把毫秒时长格式化，如 3725000 按 "HH:mm:ss" 显示为 01:02:05
     */
    public static String formatTime(long millis, String pattern) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe; HH wraps
        // at 24 hours, so 90000000 ms shows as 01.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // 按UTC格式化，时长不受时区偏移影响
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
