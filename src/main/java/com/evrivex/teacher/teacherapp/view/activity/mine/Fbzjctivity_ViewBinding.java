/*
 * Binds Fbzjctivity's views for ButterKnife: it looks up each required view by id in the
 * activity's decor view, casts it and stores it in the matching field of the activity. The four
 * clickable views get listeners that forward to Fbzjctivity.onClick, and each is also kept in a
 * field of this class. unbind nulls the activity's fields, removes those listeners and may run
 * only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class Fbzjctivity_ViewBinding implements Unbinder {
  private Fbzjctivity target;

  private View spinnerClassFbzjView;

  private View spinnerSemesterFbzjView;

  private View spinnerStudentFbzjView;

  private View myzjReturnView;

  @UiThread
  public Fbzjctivity_ViewBinding(Fbzjctivity target) {
    // Binding from an activity uses its whole decor view as the place to look up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Fbzjctivity_ViewBinding(final Fbzjctivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing from the layout or the view has the
    // wrong type, so a layout change fails at bind time.
    target.listMyEvidence = Utils.findRequiredViewAsType(source, R.id.list_my_evidence, "field 'listMyEvidence'", ListView.class);
    target.refreshMyEvidence = Utils.findRequiredViewAsType(source, R.id.refresh_my_evidence, "field 'refreshMyEvidence'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.spinner_class_fbzj, "field 'spinnerClassFbzj' and method 'onClick'");
    target.spinnerClassFbzj = Utils.castView(view, R.id.spinner_class_fbzj, "field 'spinnerClassFbzj'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    spinnerClassFbzjView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_semester_fbzj, "field 'spinnerSemesterFbzj' and method 'onClick'");
    target.spinnerSemesterFbzj = Utils.castView(view, R.id.spinner_semester_fbzj, "field 'spinnerSemesterFbzj'", TextView.class);
    spinnerSemesterFbzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_student_fbzj, "field 'spinnerStudentFbzj' and method 'onClick'");
    target.spinnerStudentFbzj = Utils.castView(view, R.id.spinner_student_fbzj, "field 'spinnerStudentFbzj'", TextView.class);
    spinnerStudentFbzjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myzj_return, "field 'myzjReturn' and method 'onClick'");
    target.myzjReturn = Utils.castView(view, R.id.myzj_return, "field 'myzjReturn'", ImageView.class);
    myzjReturnView = view;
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
    Fbzjctivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyEvidence = null;
    target.refreshMyEvidence = null;
    target.spinnerClassFbzj = null;
    target.spinnerSemesterFbzj = null;
    target.spinnerStudentFbzj = null;
    target.myzjReturn = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    spinnerClassFbzjView.setOnClickListener(null);
    spinnerClassFbzjView = null;
    spinnerSemesterFbzjView.setOnClickListener(null);
    spinnerSemesterFbzjView = null;
    spinnerStudentFbzjView.setOnClickListener(null);
    spinnerStudentFbzjView = null;
    myzjReturnView.setOnClickListener(null);
    myzjReturnView = null;
  }
}
