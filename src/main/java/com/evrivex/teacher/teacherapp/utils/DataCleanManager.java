/*
 * Measures and empties the app's internal and external cache directories, walking each tree
 * recursively.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部和外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Below 1 MiB the size shows in KB: 524288 bytes gives "512.00 KB", while 3145728 bytes
        // gives "3.00 MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2f KB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2f MB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        // getExternalCacheDir can return null when external storage is unavailable; that case
        // counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += folderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            deleteContents(child);
            // Children are emptied first because File.delete fails on a non-empty directory; the
            // two cache directories themselves are kept.
            child.delete();
        }
    }
}
