/*
 * Connects MyPingLunActivity's fields to the views in its layout and sends taps on the return
 * button to the activity's onClick. The two-argument constructor does the work and the
 * one-argument form uses the window's decor view as the root. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class MyPingLunActivity_ViewBinding implements Unbinder {
  private MyPingLunActivity target;

  private View myplReturnView;

  @UiThread
  public MyPingLunActivity_ViewBinding(MyPingLunActivity target) {
    // Views are looked up under the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPingLunActivity_ViewBinding(final MyPingLunActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type.
    target.listMyComments = Utils.findRequiredViewAsType(source, R.id.list_my_comments, "field 'listMyComments'", ListView.class);
    target.refreshMyComments = Utils.findRequiredViewAsType(source, R.id.refresh_my_comments, "field 'refreshMyComments'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mypl_return, "field 'myplReturn' and method 'onClick'");
    target.myplReturn = Utils.castView(view, R.id.mypl_return, "field 'myplReturn'", ImageView.class);
    myplReturnView = view;
    // ButterKnife's debouncing listener ignores taps that come in quick succession before handing
    // the view on to onClick.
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
    MyPingLunActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyComments = null;
    target.refreshMyComments = null;
    target.myplReturn = null;

    // The listener is removed so that the view no longer holds a reference to the activity.
    myplReturnView.setOnClickListener(null);
    myplReturnView = null;
  }
}
