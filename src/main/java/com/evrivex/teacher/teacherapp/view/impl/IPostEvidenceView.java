/*
 * Reports success with a message string, or failure without any details.
 */
package com.evrivex.teacher.teacherapp.view.impl;

public interface IPostEvidenceView {

    void onSuccess(String msg);

    void onFail();
}
