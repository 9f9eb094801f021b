/*
 * Assigns StatisticsFragment's two view fields by id from its inflated layout, and clears them
 * again in unbind.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
  private StatisticsFragment target;

  @UiThread
  public StatisticsFragment_ViewBinding(StatisticsFragment target, View source) {
    this.target = target;

    // Both lookups fail if fragment_statistics lacks either id.
    target.statisticsEmpty = Utils.findRequiredViewAsType(source, R.id.statistics_empty, "field 'statisticsEmpty'", TextView.class);
    target.listViewStatistics = Utils.findRequiredViewAsType(source, R.id.listView_statistics, "field 'listViewStatistics'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a repeated unbind throws instead of nulling the fields twice.
    StatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsEmpty = null;
    target.listViewStatistics = null;
  }
}
