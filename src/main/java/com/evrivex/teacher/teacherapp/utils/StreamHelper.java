/*
 * Reads a stream to its end, closes it, and decodes the bytes as UTF-8.
 */
package com.evrivex.teacher.teacherapp.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamHelper {

    public static String inputStream2String(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // The stream is closed here, so callers must not read from it afterwards.
        inputStream.close();
        return out.toString("utf-8");
    }
}
