/*
 * Converts loosely typed values into numbers and display strings. Numeric converters never throw:
 * null or unparsable input gives 0. Date helpers parse "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd" text,
 * reformat it, and return the input unchanged when it cannot be parsed. A formatter for each
 * output pattern is created once and kept in a static map.
 */
package com.evrivex.teacher.teacherapp.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConvertUtil {

    /**
     * Keeps one optional decimal and rounds half-up, so 2.25 gives "2.3" and 3.0 gives "3".
     */
    private static DecimalFormat df1 = new DecimalFormat("#.#");

    static {
        df1.setRoundingMode(RoundingMode.HALF_UP);
    }

    private static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat defaultDateFormatYMD = new SimpleDateFormat(
            "yyyy-MM-dd");
    private static final Map<String, SimpleDateFormat> dateFormatters = new HashMap<String, SimpleDateFormat>();

    /**
     * Empty input gives "". Parsed text is shown as "MM-dd HH:mm", which drops the year and the
     * seconds.
     */
    public static String formatDate(String str) {
        if (StringUtils.isNotEmpty(str)) {
            try {
                Date date = ConvertUtil.convert2Date(str);
                str = formatDate(date, "MM-dd HH:mm");
            } catch (Exception ex) {

            }
            return str;
        }
        return "";
    }

    /**
     * Dates in the current calendar year show month, day and time; dates in other years show the
     * full date without the time. Both years come from Date.getYear in the default time zone.
     */
    public static String formatDateWithRelative(String str) {
        if (StringUtils.isNotEmpty(str)) {
            try {
                Date date = ConvertUtil.convert2Date(str);
                Date nowDate=new Date();
                int date_year=date.getYear();
                int now_year=nowDate.getYear();
                if(date_year == now_year){
                    str = formatDate(date, "MM-dd HH:mm");
                }else{
                    str = formatDate(date, "yyyy-MM-dd");
                }
            } catch (Exception ex) {

            }
            return str;
        }
        return "";
    }

    public static String formatDataCNYMD(String str) {
        if (StringUtils.isNotEmpty(str)) {
            try {
                Date date = ConvertUtil.convert2Date(str);
                str = formatDate(date, "yyyy年MM月dd日");
            } catch (Exception ex) {

            }
            return str;
        }
        return "";
    }

    private static double convert2Double(Object text) {
        if (text == null) {
            return 0;
        }
        try {
            // Commas are stripped first, so "1,234.5" parses to 1234.5. convert2int and
            // convert2long do not strip commas and give 0 for such text.
            Double dText = Double.parseDouble(text.toString().replace(",", ""));
            if (dText == null) {
                return 0;
            }
            return dText;
        } catch (Exception ex) {
            return 0;
        }
    }

    public static int convert2int(Object text) {
        if (text == null) {
            return 0;
        }
        try {
            // Parsing as a double accepts decimals, which are then truncated toward zero: "3.9"
            // gives 3 and "-3.9" gives -3.
            Double dText = Double.parseDouble(text.toString());
            if (dText == null) {
                return 0;
            }
            return dText.intValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    public static String convert2IntString(Object text) {
        return convert2int(text) + "";
    }

    public static String convert2LongString(Object text) {
        return convert2long(text) + "";
    }

    public static String convert2NumStringWith1Suffix(Object text) {
        String str = "";
        double v = convert2Double(text);
        str = df1.format(v);
        return str;
    }

    public static long convert2long(Object text) {
        if (text == null) {
            return 0;
        }
        try {
            // Only whole-number text parses, so "3.0" fails and yields 0.
            Long dText = Long.parseLong(text.toString());
            if (dText == null) {
                return 0;
            }
            return dText;
        } catch (Exception ex) {
            return 0;
        }
    }

    private static Date convert2Date(String str) throws ParseException {
        // A colon after the first character selects the date-time format. Otherwise only a date is
        // parsed, and the time is midnight.
        if (str.indexOf(':') > 0) {
            return defaultDateFormat.parse(str);
        } else {
            return defaultDateFormatYMD.parse(str);
        }
    }

    private static String formatDate(Date date, String pattern) {
        // Each pattern is built once and reused by all later calls with the same pattern.
        SimpleDateFormat dateFormat = dateFormatters.get(pattern);
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(pattern);
            dateFormatters.put(pattern, dateFormat);
        }
        return dateFormat.format(date);
    }

    public static String convertSecond2TimeFormat(String second) {
        return convertSecond2TimeFormat(convert2int(second));
    }

    /**
     * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05". Zero or a
     * negative value gives "00:00".
     */
    public static String convertSecond2TimeFormat(int second) {
        if (second <= 0) {
            return "00:00";
        }
        int s = second % 60;
        int m = (second - s) / 60;
        String ms;
        if (m > 9) {
            ms = m + "";
        } else {
            ms = "0" + m;
        }
        if (s > 9) {
            return ms + ":" + s;
        } else {
            return ms + ":0" + s;
        }
    }

    public static String convertDayHour(String inputData){
        // Takes characters 5 to 15, which for "yyyy-MM-dd HH:mm:ss" text is "MM-dd HH:mm". Shorter
        // input throws StringIndexOutOfBoundsException.
        String date = inputData.substring(5,16);
        return date;
    }
}
