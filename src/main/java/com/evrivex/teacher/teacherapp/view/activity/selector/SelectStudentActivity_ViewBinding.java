/*
 * Binds SelectStudentActivity's views for ButterKnife: the student list field and the back and
 * commit buttons, both routed to the activity's single onClick, which tells them apart by view id.
 * unbind undoes each step.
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

public class SelectStudentActivity_ViewBinding implements Unbinder {
  private SelectStudentActivity target;

  private View backSelectStudentView;

  private View commitStudentView;

  @UiThread
  public SelectStudentActivity_ViewBinding(SelectStudentActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStudentActivity_ViewBinding(final SelectStudentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the quoted field or method name in the message.
    target.listCheckStudent = Utils.findRequiredViewAsType(source, R.id.list_check_student, "field 'listCheckStudent'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_select_student, "method 'onClick'");
    backSelectStudentView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so one quick double tap on commit gives one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_student, "method 'onClick'");
    commitStudentView = view;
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
    SelectStudentActivity target = this.target;
    // Calling unbind twice throws; removing listeners stops taps reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCheckStudent = null;

    backSelectStudentView.setOnClickListener(null);
    backSelectStudentView = null;
    commitStudentView.setOnClickListener(null);
    commitStudentView = null;
  }
}
