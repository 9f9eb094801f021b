/*
 * Parses JSON into the given class only when the text starts with {" followed by a key. Anything
 * else, such as an array or "{}", yields null, and each call builds a new Gson.
 */
package com.evrivex.teacher.teacherapp.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson getGson(){
        return new Gson();
    }

    public static  <T> T getObjectfromJson(String jsonData , Class<T> className){
        if (jsonData.startsWith("{\"")){
            return  getGson().fromJson(jsonData,className);
        }
        return null;
    }

}
