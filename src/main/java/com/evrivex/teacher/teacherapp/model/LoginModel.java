/*
 * Logs a user in with two chained asynchronous requests: getData first asks a host-lookup service
 * about the user, and only when that call completes does getLogin send the credentials. A
 * successful lookup rewrites the base and image URLs in UrlConfig and saves a value under ossKey
 * in shared preferences before getLogin runs. Results reach the caller only through loginSuccess
 * or loginFail on the listener.
 */
package com.evrivex.teacher.teacherapp.model;

import android.util.Log;

import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.HostBean;
import com.evrivex.teacher.teacherapp.bean.ResultEnity;
import com.evrivex.teacher.teacherapp.model.impl.ILoginBiz;
import com.evrivex.teacher.teacherapp.model.impl.OnLoginListener;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginBiz {

    @Override
    public void getData(final String userName, final String password, final String phoneInfo,
                        final OnLoginListener loginListener) {
        // Does not log in directly; it starts the host lookup, whose response handler calls
        // getLogin.
        getAppHost(userName, password, phoneInfo, loginListener);
    }


    private void getLogin(String userName, String password, String phoneInfo, final OnLoginListener loginListener) {
        RetrofitHelper.getInstance().getService().getLoginBean("0", userName, password, phoneInfo).enqueue(new Callback<ResultEnity>() {
            @Override
            public void onResponse(Call<ResultEnity> call, Response<ResultEnity> response) {
                if (response.body() != null) {
                    String code = response.body().getCode();
                    String msg = response.body().getMsg();
                    // Only the exact string "200" counts as success; any other code, such as
                    // "500", passes the server's msg to loginFail.
                    if (code.equals("200")) {
                        loginListener.loginSuccess(msg, response.body().getData());
                    } else {
                        loginListener.loginFail(msg);
                    }
                } else {
                    // A missing body, as Retrofit gives for an unsuccessful HTTP status, yields a
                    // fixed failure message instead of the server's.
                    loginListener.loginFail("登陆失败了");
                }
            }

            @Override
            public void onFailure(Call<ResultEnity> call, Throwable t) {
                loginListener.loginFail("网络加载失败了！");
            }
        });
    }

    public void getAppHost(final String userName, final String password, final String phoneInfo, final OnLoginListener loginListener) {
        // Looks up the school's server and image host before logging in
        RetrofitHelper.getInstance().getService(UrlConfig.RequestUrl.GET_HOST_BASE_URL).getAppHost(userName).enqueue(new Callback<HostBean>() {
            @Override
            public void onResponse(Call<HostBean> call, Response<HostBean> response) {
                HostBean bean = response.body();
                // The null check comes first so getCode is only called on a real bean.
                if (bean != null && bean.getCode().equals("200")) {
                    UrlConfig.RequestUrl.setBaseUrl(bean.getMsg());
                    UrlConfig.RequestUrl.setBaseImgUrl(bean.getImgPath());
                    String isLocalUpload = bean.getIsLocalUpload();
                    // The isLocalUpload value is kept under the key ossKey for later readers of
                    // shared preferences.
                    SharedPreferencesHelper.getInstance(null).putStringValue("ossKey", isLocalUpload);
                }
                // Login proceeds even when the lookup returned no body or a non-200 code; then the
                // URLs and ossKey keep whatever values they already had.
                getLogin(userName, password, phoneInfo, loginListener);
            }

            @Override
            public void onFailure(Call<HostBean> call, Throwable t) {
                // A lookup failure ends the chain: getLogin is never called and the listener gets
                // the network-failure message.
                Log.i("--->", "onFailure: " + t);
                loginListener.loginFail("网络加载失败了！");
            }
        });
    }
}
