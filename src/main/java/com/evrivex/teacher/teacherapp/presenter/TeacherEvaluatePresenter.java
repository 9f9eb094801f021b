/*
 * Keeps the teacher evaluate view passed to its constructor in a field; the class makes no
 * requests and never calls that view, so it holds no other state.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.ITeacherEvaluateView;

public class TeacherEvaluatePresenter extends BasePresenter<ITeacherEvaluateView> {

    private ITeacherEvaluateView iTeacherEvaluateView;

    public TeacherEvaluatePresenter(ITeacherEvaluateView iTeacherEvaluateView) {
        this.iTeacherEvaluateView = iTeacherEvaluateView;
    }
}
