package com.evrivex.teacher.teacherapp.model.impl;

/**
 * 忘记密码
 */

public interface OnForgetListener {

    //成功回调
    void onSuccess();

    //失败回调
    void onFail();

}
