/*
 * Sends the string map through postTheme on the shared Retrofit service, enqueued so the raw
 * ResponseBody reaches the callback.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class PostThemeModel {
    public void getData(HashMap<String, String> hashMap, Callback<ResponseBody> callback) {
        RetrofitHelper.getInstance().getService().postTheme(hashMap).enqueue(callback);
    }
}
