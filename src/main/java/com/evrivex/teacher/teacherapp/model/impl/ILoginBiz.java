package com.evrivex.teacher.teacherapp.model.impl;

/**
 * 登录接口
 */

public interface ILoginBiz {

    /**
     * 请求数据
     */
    void getData(String userName, String password, String phoneInfo, OnLoginListener loginListener);
}
