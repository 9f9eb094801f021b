/*
 * Reports success with a returned id string, or failure without details.
 */
package com.evrivex.teacher.teacherapp.view.impl;

public interface ILaunchTopicView {

    void onSuccess(String id);

    void onFail();
}
