/*
 * Small string helpers for blank checks, an email pattern, comma joining and trimming a timestamp
 * to its date.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty: "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 邮箱格式
     */
    public static boolean checkMail(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 图片地址用逗号连起来
     */
    public static String split(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * 只留日期：2017-05-06 12:00:00 → 2017-05-06
     */
    public static String cutTime(String time) {
        return time != null && time.length() > 10 ? time.substring(0, 10) : time;
    }
}
