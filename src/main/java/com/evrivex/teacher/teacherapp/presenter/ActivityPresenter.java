/*
 * Keeps the activity view passed to its constructor in its own field; the class makes no requests
 * and calls nothing on that view.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.IActivityView;

public class ActivityPresenter extends BasePresenter<IActivityView> {

    private IActivityView iActivityView;

    public ActivityPresenter(IActivityView iActivityView) {
        this.iActivityView = iActivityView;
    }
}
