/*
 * Sends body through getEvidence on the shared Retrofit service and enqueues it; getData returns
 * at once and the result arrives in the callback.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;

import java.util.Map;

import retrofit2.Callback;

public class DynamicModel {
    public void getData(Map<String,Object> body, Callback<EvaluateEnity> callback) {
        RetrofitHelper.getInstance().getService().getEvidence(body).enqueue(callback);
    }
}
