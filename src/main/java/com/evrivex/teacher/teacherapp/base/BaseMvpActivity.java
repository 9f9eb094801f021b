/*
 * Creates the presenter and attaches this activity to it before BaseActivity's onCreate runs
 * initView and initData, so both can use the presenter. The cast to IV is unchecked, so subclasses
 * must implement IV.
 */
package com.evrivex.teacher.teacherapp.base;

import android.os.Bundle;

public abstract class BaseMvpActivity<IV, P extends BasePresenter<IV>>
        extends BasePermissionActivity {


    public P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.presenter = initPresenter();
        this.presenter.attachView((IV)this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public abstract P initPresenter();
}
