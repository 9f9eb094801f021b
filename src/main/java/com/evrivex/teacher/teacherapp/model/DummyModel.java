/*
 * Requests subject data: getData hands params and page to getSubject on the shared Retrofit
 * service and enqueues it, returning at once while the callback receives the result.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;

import java.util.HashMap;

import retrofit2.Callback;

public class DummyModel {
    public void getData(HashMap<String, Object> params, int page, Callback<SubjectBean> callback) {
        RetrofitHelper.getInstance().getService().getSubject(params, page).enqueue(callback);
    }
}
