/*
 * Binds SelectClassActivity's views for ButterKnife: the constructor looks up the class list and
 * wires the back and commit buttons to the activity's onClick, and unbind reverses that work.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class SelectClassActivity_ViewBinding implements Unbinder {
  private SelectClassActivity target;

  private View backSelectClassView;

  private View commitClassView;

  @UiThread
  public SelectClassActivity_ViewBinding(SelectClassActivity target) {
    // With no source given, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectClassActivity_ViewBinding(final SelectClassActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted field or method name in the message.
    target.listClass = Utils.findRequiredViewAsType(source, R.id.list_class, "field 'listClass'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_select_class, "method 'onClick'");
    backSelectClassView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on commit runs postClass once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_class, "method 'onClick'");
    commitClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassActivity target = this.target;
    // A second unbind throws; clearing the listeners stops the buttons calling into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listClass = null;

    backSelectClassView.setOnClickListener(null);
    backSelectClassView = null;
    commitClassView.setOnClickListener(null);
    commitClassView = null;
  }
}
