/*
 * Keeps the evaluate view passed to its constructor in a field; the class makes no requests and
 * never calls the view.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.IEvaluateView;

public class EvaluatePresenter extends BasePresenter<IEvaluateView> {

    private IEvaluateView iEvaluateView;

    public EvaluatePresenter(IEvaluateView iEvaluateView) {
        this.iEvaluateView = iEvaluateView;
    }
}
