/*
 * Presenter for the mine screen that holds the IMineView given to its constructor in its own
 * field.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.IMineView;

public class MinePresenter extends BasePresenter<IMineView> {

    private IMineView iMineView;

    public MinePresenter(IMineView iMineView) {
        this.iMineView = iMineView;
    }
}
