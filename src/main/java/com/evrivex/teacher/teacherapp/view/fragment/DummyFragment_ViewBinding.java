/*
 * Binds DummyFragment's two @BindView fields to the views with the matching ids in the given
 * layout, and clears them again. The constructor fills both fields, and unbind sets them and its
 * own target to null.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.widght.swipemenu.SwipeMenuListView;

public class DummyFragment_ViewBinding implements Unbinder {
  private DummyFragment target;

  @UiThread
  public DummyFragment_ViewBinding(DummyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.recylerListDummy = Utils.findRequiredViewAsType(source, R.id.recyler_list_dummy, "field 'recylerListDummy'", SwipeMenuListView.class);
    target.swipeRefreshDummy = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_dummy, "field 'swipeRefreshDummy'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DummyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.recylerListDummy = null;
    target.swipeRefreshDummy = null;
  }
}
