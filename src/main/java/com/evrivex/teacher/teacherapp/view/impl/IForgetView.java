/*
 * Two callbacks without arguments: one for success, one for failure.
 */
package com.evrivex.teacher.teacherapp.view.impl;

public interface IForgetView {

    void onSuccess();

    void onFail();
}
