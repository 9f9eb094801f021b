/*
 * Connects an EventFragment to its layout: the constructor finds the list and swipe-refresh views
 * by id in the given root view and stores them in the fragment's fields, and unbind clears those
 * fields again so the fragment no longer holds the views.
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

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.listEvent = Utils.findRequiredViewAsType(source, R.id.list_event, "field 'listEvent'", ListView.class);
    target.swipeRefreshEvent = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_event, "field 'swipeRefreshEvent'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding clears the fields at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listEvent = null;
    target.swipeRefreshEvent = null;
  }
}
