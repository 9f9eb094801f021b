/*
 * Starts the forgot-password check by passing name, user code and email to ForgetModel. It relays
 * the model's success or failure callback to the view unchanged, with no extra data.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.model.ForgetModel;
import com.evrivex.teacher.teacherapp.model.impl.OnForgetListener;
import com.evrivex.teacher.teacherapp.view.impl.IForgetView;

/**
 * 忘记密码
 */

public class ForgetPresenter extends BasePresenter<IForgetView> {
    private IForgetView forgetView;

    private ForgetModel forgetModel;

    public ForgetPresenter(IForgetView forgetView) {
        this.forgetView = forgetView;
        forgetModel = new ForgetModel();
    }

    /**
     * The three values reach the model as given, with no checks here; each call makes a new
     * listener, so overlapping calls each report separately.
     */
    public void getForget(String name, String userCode, String email) {
        forgetModel.checkNum(name, userCode, email, new OnForgetListener() {
            @Override
            public void onSuccess() {
                forgetView.onSuccess();
            }

            @Override
            public void onFail() {
                forgetView.onFail();
            }
        });
    }
}
