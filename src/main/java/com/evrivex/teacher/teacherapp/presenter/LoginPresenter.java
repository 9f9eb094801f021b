/*
 * Sends user name, password and phone info to LoginModel and forwards its result to the login
 * view. On success the view gets the message and the list of result entries; on failure it gets
 * only the message.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.bean.ResultEnity;
import com.evrivex.teacher.teacherapp.model.LoginModel;
import com.evrivex.teacher.teacherapp.model.impl.OnLoginListener;
import com.evrivex.teacher.teacherapp.view.impl.ILoginView;

import java.util.List;

/**
 * 登入
 */

public class LoginPresenter extends BasePresenter<ILoginView> {
    private ILoginView loginView;

    private LoginModel loginModel;

    public LoginPresenter(ILoginView loginView) {
        this.loginView = loginView;
        loginModel = new LoginModel();
    }

    /**
     * Arguments pass to the model unchanged; whether the call returns before the listener fires
     * depends on LoginModel.
     */
    public void login(String userName, String password, String phoneInfo) {
        loginModel.getData(userName, password, phoneInfo, new OnLoginListener() {
            @Override
            public void loginSuccess(String msg, List<ResultEnity.DataBean> data) {
                loginView.onSuccess(msg, data);
            }

            @Override
            public void loginFail(String msg) {
                loginView.onFail(msg);
            }
        });
    }
}
