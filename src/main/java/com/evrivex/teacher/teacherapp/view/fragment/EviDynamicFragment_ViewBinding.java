/*
 * Connects an EviDynamicFragment to its layout: the constructor finds the evidence list and its
 * swipe-refresh container by id in the given root view and stores them in the fragment's fields,
 * and unbind sets those fields to null again.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class EviDynamicFragment_ViewBinding implements Unbinder {
  private EviDynamicFragment target;

  @UiThread
  public EviDynamicFragment_ViewBinding(EviDynamicFragment target, View source) {
    this.target = target;

    target.recyclerViewEviDynamicTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_evi_dynamic_top, "field 'recyclerViewEviDynamicTop'", ListView.class);
    target.swipeRefreshEviDynamic = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_evi_dynamic, "field 'swipeRefreshEviDynamic'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EviDynamicFragment target = this.target;
    // Calling unbind a second time throws, because target was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewEviDynamicTop = null;
    target.swipeRefreshEviDynamic = null;
  }
}
