/*
 * Callbacks for loading evaluation entries or asking for re-login, plus the result of blocking or
 * unblocking one entry, with its position on success.
 */
package com.evrivex.teacher.teacherapp.view.impl;

import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;

import java.util.List;

public interface IDynamicView {

    void onSuccess(List<EvaluateEnity.DataBean> data, String msg);

    void onFail();

    void onReLogin();

    /**
     * 屏蔽或取消屏蔽成功
     */
    void pbSuccess(String msg, int position);

    void pbFail(String msg);
}
