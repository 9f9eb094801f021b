package com.evrivex.teacher.teacherapp.model.impl;

import com.evrivex.teacher.teacherapp.bean.ResultEnity;

import java.util.List;

/**
 * 登录
 */

public interface OnLoginListener {

    //成功回调
    void loginSuccess(String msg, List<ResultEnity.DataBean> data);

    //失败回调
    void loginFail(String msg);

}
