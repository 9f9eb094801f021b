/*
 * Converts between yyyy-MM-dd text and epoch milliseconds in the device's default time zone.
 */
package com.evrivex.teacher.teacherapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 服务器的日期文字（yyyy-MM-dd）与毫秒互换
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd";

    public static long toMillis(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            // Unparseable text maps to 0, the epoch, so callers cannot tell it from a real date.
            return 0;
        }
    }

    public static String toTimeString(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
