package com.evrivex.teacher.teacherapp.model.impl;

/**
 * 登录接口
 */

public interface ILoginBiz {

    /**
     * 请求数据
     */
    void getData(String account, String password, String role, OnLoginListener loginListener);
}
