/*
 * Connects OpinionActivity's input field and counter to the views in its layout and sends taps on
 * both the return button and the post button to the activity's single onClick. The constructors
 * look the views up under the given root, or under the window's decor view. unbind clears the
 * fields and removes both click listeners, and it can run only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View opinionReturnView;

  private View opinionPostView;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    // The activity's window decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups fail at once if a view is missing from the layout or has a different type.
    target.editCallus = Utils.findRequiredViewAsType(source, R.id.edit_callus, "field 'editCallus'", EditText.class);
    target.editNumTv = Utils.findRequiredViewAsType(source, R.id.edit_num_tv, "field 'editNumTv'", TextView.class);
    // Neither button is stored in a field of the activity. Each is kept here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.opinion_return, "method 'onClick'");
    opinionReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.opinion_post, "method 'onClick'");
    opinionPostView = view;
    // Both buttons share one onClick, which tells them apart by view id.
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
    OpinionActivity target = this.target;
    // A second call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCallus = null;
    target.editNumTv = null;

    // Removing the listeners stops the buttons from keeping the activity alive after unbind.
    opinionReturnView.setOnClickListener(null);
    opinionReturnView = null;
    opinionPostView.setOnClickListener(null);
    opinionPostView = null;
  }
}
