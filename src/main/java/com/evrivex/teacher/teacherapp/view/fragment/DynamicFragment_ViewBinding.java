/*
 * When built from the inflated view, binds the fragment's pull-to-refresh layout and list view by
 * id into its fields, and clears both fields again on unbind. findRequiredViewAsType fails if a
 * view with that id is missing or has a different type.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        target.swipeRefreshDynamic = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_dynamic, "field 'swipeRefreshDynamic'", SwipeRefreshLayout.class);
        target.recyclerViewDynamicTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_dynamic_top, "field 'recyclerViewDynamicTop'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshDynamic = null;
        target.recyclerViewDynamicTop = null;
    }
}
