/*
 * Keeps the statistics view passed to its constructor in a field; the class makes no requests and
 * never calls that view.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.IStatisticsView;

public class StatisticsPresenter extends BasePresenter<IStatisticsView> {

    private IStatisticsView iStatisticsView;

    public StatisticsPresenter(IStatisticsView iStatisticsView) {
        this.iStatisticsView = iStatisticsView;
    }
}
