/*
 * Fragment counterpart of BaseMvpActivity. Each call to onCreateView builds a new presenter from
 * initPresenter and attaches this fragment as its view before the inherited view creation runs.
 * onDestroy detaches the presenter.
 */
package com.evrivex.teacher.teacherapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseMvpFragment<V,T extends BasePresenter<V>> extends BaseFragment {

    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.presenter = initPresenter();
        this.presenter.attachView((V)this);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onCreateView ever ran, when no
        // presenter exists yet.
        if(presenter != null)
            presenter.detachView();
    }

    public abstract T initPresenter();

}
