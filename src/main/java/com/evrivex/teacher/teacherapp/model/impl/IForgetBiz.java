package com.evrivex.teacher.teacherapp.model.impl;

/**
 * 忘记密码接口
 */
public interface IForgetBiz {

    /**
     * 请求数据
     */
    void checkNum(String name, String userCode, String email, OnForgetListener forgetListener);
}
