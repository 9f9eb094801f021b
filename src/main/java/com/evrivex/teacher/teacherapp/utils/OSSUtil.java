package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;

/**
 * OSS 上传
 */
public class OSSUtil {
    private static Context context;

    public static void initOSS(Context ctx) {
        context = ctx;
    }
}
