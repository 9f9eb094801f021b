/*
 * Posts the string map through postActivity on the shared Retrofit service, enqueued so the raw
 * ResponseBody reaches the callback.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class LaunchModel {
    public void getData(HashMap<String, String> mParams, Callback<ResponseBody> callback) {
        RetrofitHelper.getInstance().getService().postActivity(mParams).enqueue(callback);
    }
}
