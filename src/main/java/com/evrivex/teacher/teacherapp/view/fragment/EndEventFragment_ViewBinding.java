/*
 * When built from the inflated view, binds the fragment's list view and pull-to-refresh layout by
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

public class EndEventFragment_ViewBinding implements Unbinder {
    private EndEventFragment target;

    @UiThread
    public EndEventFragment_ViewBinding(EndEventFragment target, View source) {
        this.target = target;

        target.listEndEvent = Utils.findRequiredViewAsType(source, R.id.list_end_event, "field 'listEndEvent'", ListView.class);
        target.refreshEndEvent = Utils.findRequiredViewAsType(source, R.id.refresh_end_event, "field 'refreshEndEvent'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EndEventFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listEndEvent = null;
        target.refreshEndEvent = null;
    }
}
