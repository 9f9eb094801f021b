/*
 * Attaches PostSuccessActivity's onClick to its back view and its main-button view. No fields of
 * the activity are filled; only the two views are kept here, so that unbind can remove their
 * listeners. Construct once, then call unbind at most once.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class PostSuccessActivity_ViewBinding implements Unbinder {
  private PostSuccessActivity target;

  private View backPostSuccessView;

  private View buttonPostSuccessView;

  @UiThread
  public PostSuccessActivity_ViewBinding(PostSuccessActivity target) {
    // The single-argument form searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostSuccessActivity_ViewBinding(final PostSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from the layout, so the layout must keep both ids.
    view = Utils.findRequiredView(source, R.id.back_post_success, "method 'onClick'");
    backPostSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_post_success, "method 'onClick'");
    buttonPostSuccessView = view;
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
    PostSuccessActivity target = this.target;
    // A repeated unbind is rejected because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backPostSuccessView.setOnClickListener(null);
    backPostSuccessView = null;
    buttonPostSuccessView.setOnClickListener(null);
    buttonPostSuccessView = null;
  }
}
