/*
 * Posts a launch request through LaunchModel and reports the reply to the view: onSuccess with the
 * msg string when code is 200, otherwise onFail.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.model.LaunchModel;
import com.evrivex.teacher.teacherapp.view.impl.ILaunchTopicView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发起活动，成功时 msg 是活动的 id
 */
public class LaunchPresenter extends BasePresenter<ILaunchTopicView> {
    private ILaunchTopicView iLaunchTopicView;
    private LaunchModel model;

    public LaunchPresenter(ILaunchTopicView iLaunchTopicView) {
        this.iLaunchTopicView = iLaunchTopicView;
        model = new LaunchModel();
    }

    public void postActivity(Map<String, String> map) {
        // The map is copied, so later changes by the caller do not reach the request.
        model.getData(new HashMap<>(map), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // getInt also accepts a string "200", since org.json coerces numeric strings;
                    // a missing code or a null body throws and ends in onFail.
                    if (jsonObject.getInt("code") == 200) {
                        iLaunchTopicView.onSuccess(jsonObject.getString("msg"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for any code other than 200 and after any exception above.
                iLaunchTopicView.onFail();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                iLaunchTopicView.onFail();
            }
        });
    }
}
