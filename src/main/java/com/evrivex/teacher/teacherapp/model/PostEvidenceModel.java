/*
 * Submits params through postEvaluate on the shared Retrofit service; the call is enqueued and its
 * raw ResponseBody goes to the callback.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Callback;

public class PostEvidenceModel {
    public void getData(HashMap<String, Object> params, Callback<ResponseBody> callback) {
        RetrofitHelper.getInstance().getService().postEvaluate(params).enqueue(callback);
    }
}
