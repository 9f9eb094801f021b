/*
 * Holds shared constants: a cache directory name and a network cache limit of 52,428,800 bytes.
 */
package com.evrivex.teacher.teacherapp.utils;

public class AppConfig
{
    public final static String DEFAULT_JOSN_CACHE = "temp";

    /**
     * 网络缓存的大小 50M
     */
    public final static long DEFAULT_CACHE_SIZE = 50 * 1024 * 1024;
}
