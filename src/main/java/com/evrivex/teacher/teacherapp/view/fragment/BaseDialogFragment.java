/*
 * Base for dialog fragments that build their content from a layout chosen by the subclass.
 * onCreateView inflates attachLayout() without attaching it to the container. It then binds the
 * annotated view fields with ButterKnife and calls initViews and initData in that order, so both
 * hooks can already use the bound views and mContext.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;

    protected int mRows = 15;
    protected int mPage = 1;

    @LayoutRes
    protected abstract int attachLayout();

    protected abstract void initViews();

    protected void initData() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before binding and the hooks, so initViews and initData can use it as the host
        // activity.
        mContext = getActivity();
        mRootView = inflater.inflate(attachLayout(), container, false);
        ButterKnife.bind(this, mRootView);
        initViews();
        initData();
        return mRootView;
    }


    /**
     * Time in milliseconds of the last toast shown. It starts at 0, so the first call always
     * shows.
     */
    private long toastTime;

    protected void showToast(String msg) {
        // Drops messages that come within two seconds of the last shown one: a toast at 10000 ms
        // blocks another at 11500 ms but not one at 12001 ms.
        if ((System.currentTimeMillis() - toastTime) > 2 * 1000) {
            Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            toastTime = System.currentTimeMillis();
        }
    }

    /**
     * Inflates with no parent, so the layout params of the resource's root element are not
     * applied.
     */
    protected View getTouchView(@LayoutRes int resource) {
        return LayoutInflater.from(getContext()).inflate(resource, null);
    }

    protected View getTouchView(@LayoutRes int resource, @Nullable ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(getContext()).inflate(resource, root, attachToRoot);
    }
}
