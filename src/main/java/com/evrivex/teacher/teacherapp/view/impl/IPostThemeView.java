/*
 * Reports success with an id string, or failure without any details.
 */
package com.evrivex.teacher.teacherapp.view.impl;

public interface IPostThemeView {

    void onSuccess(String id);

    void onFail();
}
