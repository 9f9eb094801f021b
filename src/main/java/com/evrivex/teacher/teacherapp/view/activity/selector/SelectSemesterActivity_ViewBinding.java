/*
 * Binds SelectSemesterActivity's list view by id for ButterKnife; only the list is bound here,
 * since the back image and its listener are set up in the activity itself.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class SelectSemesterActivity_ViewBinding implements Unbinder {
  private SelectSemesterActivity target;

  @UiThread
  public SelectSemesterActivity_ViewBinding(SelectSemesterActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSemesterActivity_ViewBinding(SelectSemesterActivity target, View source) {
    this.target = target;

    target.semesterNameSelector = Utils.findRequiredViewAsType(source, R.id.semester_name_selector, "field 'semesterNameSelector'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSemesterActivity target = this.target;
    // Unbinding twice throws; clearing the field drops the activity's reference to the list.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.semesterNameSelector = null;
  }
}
