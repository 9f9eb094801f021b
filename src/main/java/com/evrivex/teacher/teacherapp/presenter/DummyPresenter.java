/*
 * Fetches subject data through DummyModel and turns the Retrofit result into one view callback. A
 * "200" code sends the data and message to the view, and "205" asks the view to log in again. Any
 * other code, a null body or a network failure calls onFail.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.model.DummyModel;
import com.evrivex.teacher.teacherapp.view.impl.IDummyView;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DummyPresenter extends BasePresenter<IDummyView> {

    private IDummyView iDummyView;
    private DummyModel model;

    public DummyPresenter(IDummyView iDummyView) {
        this.iDummyView = iDummyView;
        model = new DummyModel();
    }

    /**
     * The params map and page number go to the model as given; each call makes a new callback, so
     * overlapping calls each report to the view on their own.
     */
    public void getSubject(HashMap<String, Object> params, int page) {
        model.getData(params, page, new Callback<SubjectBean>() {
            @Override
            public void onResponse(Call<SubjectBean> call, Response<SubjectBean> response) {
                SubjectBean body = response.body();
                if (body != null) {
                    if (body.getCode().equals("200")) {
                        // response.body() returns the same object already checked as body, so this
                        // is not null here.
                        iDummyView.onSuccess(response.body().getData(), response.body().getMsg());
                    } else if (body.getCode().equals("205")) {
                        //重新登录
                        iDummyView.onReLogin();
                    } else {
                        iDummyView.onFail();
                    }
                } else {
                    iDummyView.onFail();
                }
            }

            @Override
            public void onFailure(Call<SubjectBean> call, Throwable t) {
                iDummyView.onFail();
            }
        });
    }
}
