/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of keyCode,
 * and returns the ciphertext as Base64 text. Any failure is printed and yields an empty string.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final int CODE_KEY = 35;
    public static final String keyCode = "PLACEHOLDER_KEY_";

    public static String Encrypt(String enc) {
        try {
            SecretKeySpec key = new SecretKeySpec(keyCode.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encbyte = enc.getBytes("utf-8");

            byte[] prebyte = cipher.doFinal(encbyte);
            // CODE_KEY is passed as the flags argument of Base64.encode, so changing it changes
            // the text form that receivers must decode.
            return new String(Base64.encode(prebyte, CODE_KEY));

        } catch (Exception e) {
            System.out.println(e.toString() + "---加密失败");
            return "";

        }
    }

}
