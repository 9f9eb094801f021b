/*
 * Sends the name, user code and email to the password-recovery endpoint and tells the listener
 * only whether the server answered with code 200.
 */
package com.evrivex.teacher.teacherapp.model;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.model.impl.IForgetBiz;
import com.evrivex.teacher.teacherapp.model.impl.OnForgetListener;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetModel implements IForgetBiz {

    /**
     * 名字、学籍号（用户名）、邮箱都对上时，服务器把密码发到邮箱；还没登录，问默认的服务器
     */
    @Override
    public void checkNum(String name, String userCode, String email, final OnForgetListener forgetListener) {
        // The call targets GET_HOST_BASE_URL instead of the default BASE_URL used by the
        // no-argument getService.
        RetrofitHelper.getInstance().getService(UrlConfig.RequestUrl.GET_HOST_BASE_URL).forgetPassWord("0", userCode, email, name).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit gives a null body for non-2xx replies, so that case throws here and
                    // falls through to onFail, as do unreadable JSON and a missing code key.
                    if ("200".equals(new JSONObject(response.body().string()).getString("code"))) {
                        forgetListener.onSuccess();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                forgetListener.onFail();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures also end in onFail.
                forgetListener.onFail();
            }
        });
    }
}
