/*
 * Keeps the evidence view passed to its constructor in a field; the class makes no requests and
 * never calls the view.
 */
package com.evrivex.teacher.teacherapp.presenter;

import com.evrivex.teacher.teacherapp.base.BasePresenter;
import com.evrivex.teacher.teacherapp.view.impl.IEvidenceView;

public class EvidencePresenter extends BasePresenter<IEvidenceView> {

    private IEvidenceView iEvidenceView;

    public EvidencePresenter(IEvidenceView iEvidenceView) {
        this.iEvidenceView = iEvidenceView;
    }
}
