/*
 * Connects EventDetailActivity's recycler field and back-button handler to views, and releases
 * them again on unbind.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View backEventDetailView;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // Uses the window's decor view as the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.listEventDetail = Utils.findRequiredViewAsType(source, R.id.list_event_detail, "field 'listEventDetail'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_event_detail, "method 'onClick'");
    backEventDetailView = view;
    // The debouncing listener drops rapid repeat taps before calling onClick, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // unbind may run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listEventDetail = null;

    // The listener is removed so the view no longer refers back to the activity.
    backEventDetailView.setOnClickListener(null);
    backEventDetailView = null;
  }
}
