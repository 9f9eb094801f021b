package com.evrivex.teacher.teacherapp.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson getGson(){
        return new Gson();
    }

    public static  <T> T getObjectfromJson(String jsonData , Class<T> className){
        String replaceEnter = jsonData;
        if (replaceEnter.startsWith("{\"")){
            return  getGson().fromJson(replaceEnter,className);
        }
        return null;
    }

}
