/*
 * Connects EvaluateFragment's annotated fields to the views in its layout and routes clicks on the
 * four selector texts to its onClick. The constructor looks up each view by id in the source view
 * and fails if a required view is missing or has the wrong type. It also keeps the four clickable
 * views so that unbind can detach their listeners. unbind nulls every bound field and listener,
 * and it may run only once for each binding object.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EvaluateFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first but still needs
   * these views to remove their listeners.
   */
  private View textClassEvaluateView;
  private View textTypeEvaluateView;
  private View textSessionEvaluateView;
  private View textStudentEvaluateView;

  @UiThread
  public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the quoted text in its message if the id is absent from the layout
    // or the view is not a TextView.
    target.classEvaTxt = Utils.findRequiredViewAsType(source, R.id.class_eva_txt, "field 'classEvaTxt'", TextView.class);
    target.typeEvaTxt = Utils.findRequiredViewAsType(source, R.id.type_eva_txt, "field 'typeEvaTxt'", TextView.class);
    target.sessionEvaTxt = Utils.findRequiredViewAsType(source, R.id.session_eva_txt, "field 'sessionEvaTxt'", TextView.class);
    target.studentEvaTxt = Utils.findRequiredViewAsType(source, R.id.student_eva_txt, "field 'studentEvaTxt'", TextView.class);
    // The lookup and the cast are split so the same View reference can be stored and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.text_class_evaluate, "field 'textClassEvaluate' and method 'onClick'");
    target.textClassEvaluate = Utils.castView(view, R.id.text_class_evaluate, "field 'textClassEvaluate'", TextView.class);
    textClassEvaluateView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap opens a selector only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which chooses the action from the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_type_evaluate, "field 'textTypeEvaluate' and method 'onClick'");
    target.textTypeEvaluate = Utils.castView(view, R.id.text_type_evaluate, "field 'textTypeEvaluate'", TextView.class);
    textTypeEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_session_evaluate, "field 'textSessionEvaluate' and method 'onClick'");
    target.textSessionEvaluate = Utils.castView(view, R.id.text_session_evaluate, "field 'textSessionEvaluate'", TextView.class);
    textSessionEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_student_evaluate, "field 'textStudentEvaluate' and method 'onClick'");
    target.textStudentEvaluate = Utils.castView(view, R.id.text_student_evaluate, "field 'textStudentEvaluate'", TextView.class);
    textStudentEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tablayoutEvaluate = Utils.findRequiredViewAsType(source, R.id.tablayout_evaluate, "field 'tablayoutEvaluate'", TabLayout.class);
    target.viewpagerEvaluate = Utils.findRequiredViewAsType(source, R.id.viewpager_evaluate, "field 'viewpagerEvaluate'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    // Catches a second unbind call, or one made after the binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classEvaTxt = null;
    target.typeEvaTxt = null;
    target.sessionEvaTxt = null;
    target.studentEvaTxt = null;
    target.textClassEvaluate = null;
    target.textTypeEvaluate = null;
    target.textSessionEvaluate = null;
    target.textStudentEvaluate = null;
    target.tablayoutEvaluate = null;
    target.viewpagerEvaluate = null;

    // Each anonymous listener holds the fragment, so removing the listeners lets these views stop
    // referring to it.
    textClassEvaluateView.setOnClickListener(null);
    textClassEvaluateView = null;
    textTypeEvaluateView.setOnClickListener(null);
    textTypeEvaluateView = null;
    textSessionEvaluateView.setOnClickListener(null);
    textSessionEvaluateView = null;
    textStudentEvaluateView.setOnClickListener(null);
    textStudentEvaluateView = null;
  }
}
