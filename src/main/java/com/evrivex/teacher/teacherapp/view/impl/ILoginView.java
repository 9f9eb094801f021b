/*
 * Reports success with a token code and a list of result entries, or failure with a message.
 */
package com.evrivex.teacher.teacherapp.view.impl;

import com.evrivex.teacher.teacherapp.bean.ResultEnity;

import java.util.List;

public interface ILoginView {

    void onSuccess(String tokenCode, List<ResultEnity.DataBean> list);

    void onFail(String msg);
}
