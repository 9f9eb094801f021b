/*
 * Routes clicks on BugActivity's return and submit views to its onClick. Both views are held here
 * so that unbind can clear their listeners afterward, and unbind may be called only once per
 * instance.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class BugActivity_ViewBinding implements Unbinder {
  private BugActivity target;

  private View bugReturnView;

  private View postBugView;

  @UiThread
  public BugActivity_ViewBinding(BugActivity target) {
    // Searches from the window decor view, so both ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BugActivity_ViewBinding(final BugActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming onClick when the id cannot be found.
    view = Utils.findRequiredView(source, R.id.bug_return, "method 'onClick'");
    bugReturnView = view;
    // Debounced: a second tap before the main thread's next pass is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_bug, "method 'onClick'");
    postBugView = view;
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
    BugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    bugReturnView.setOnClickListener(null);
    bugReturnView = null;
    postBugView.setOnClickListener(null);
    postBugView = null;
  }
}
