/*
 * Base fragment that inflates the subclass layout, binds its ButterKnife fields, then runs
 * initView before initData, and releases the bindings when the view is destroyed.
 */
package com.evrivex.teacher.teacherapp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局，绑定控件，先 initView 再 initData
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before the two hooks so initView and initData can use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references so they do not outlive the fragment's destroyed view.
        unbinder.unbind();
    }

    public abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();
}
