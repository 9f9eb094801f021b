/*
 * Callbacks for a subject list load: data with a message, failure, or re-login needed.
 */
package com.evrivex.teacher.teacherapp.view.impl;

import com.evrivex.teacher.teacherapp.bean.SubjectBean;

import java.util.List;

public interface IDummyView {

    void onSuccess(List<SubjectBean.DataBean> list, String msg);

    void onFail();

    void onReLogin();
}
