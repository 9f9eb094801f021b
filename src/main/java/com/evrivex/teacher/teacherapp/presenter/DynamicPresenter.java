/*
 * Drives the dynamic list screen with two requests. getEvidence loads evaluation entries through
 * DynamicModel and maps code "200", code "205" and anything else to success, re-login and failure.
 * pingBiDynamic hides one entry by id through the shared Retrofit service. It passes the list
 * position back so the view can update that one row.
 */
package com.evrivex.teacher.teacherapp.presenter;

import android.util.Log;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.model.DynamicModel;
import com.evrivex.teacher.teacherapp.view.impl.IDynamicView;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicPresenter extends BasePresenter<IDynamicView> {

    private IDynamicView iDynamicView;
    private DynamicModel dynamicModel;


    public DynamicPresenter(IDynamicView iDynamicView) {
        this.iDynamicView = iDynamicView;
        dynamicModel = new DynamicModel();
    }

    public void getEvidence(Map<String, Object> map) {
        dynamicModel.getData(map, new Callback<EvaluateEnity>() {
            @Override
            public void onResponse(Call<EvaluateEnity> call, Response<EvaluateEnity> response) {
                // Retrofit leaves the body null for a non-2xx status, so this treats it as
                // failure; the early return keeps the code checks below from dereferencing null.
                if (response.body() == null) {
                    iDynamicView.onFail();
                    return;
                }
                if (response.body().getCode().equals("200")) {
                    iDynamicView.onSuccess(response.body().getData(), response.body().getMsg());
                } else if (response.body().getCode().equals("205")) {
                    //重新登录
                    iDynamicView.onReLogin();
                } else {
                    iDynamicView.onFail();
                }
            }

            @Override
            public void onFailure(Call<EvaluateEnity> call, Throwable t) {
                Log.i("--->", "onFailure: " + t.getMessage());
                iDynamicView.onFail();
            }
        });
    }

    /**
     * @param id   动态id
     * @param position 列表位置
     */
    public void pingBiDynamic(String id, final int position) {
        RetrofitHelper.getInstance().getService().pingBiDynamic(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only the HTTP status is checked, not any code inside the body; a status other
                // than 200 reaches neither pbSuccess nor pbFail, so the view hears nothing in that
                // case.
                int code = response.code();
                if (code == 200) {
                    // response.message() is the HTTP reason phrase of the response, not text taken
                    // from the body.
                    iDynamicView.pbSuccess(response.message(), position);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only a transport-level failure reaches this fixed message.
                iDynamicView.pbFail("操作失败，稍后重试");
            }
        });
    }
}
