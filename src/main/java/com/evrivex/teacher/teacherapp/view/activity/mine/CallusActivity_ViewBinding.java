/*
 * Fills CallusActivity's count label, return icon and message field from the layout, and sends
 * clicks on the return icon and the commit view to its onClick. Only the two clickable views are
 * kept here, because unbind needs them to detach the listeners. unbind also nulls the activity's
 * three fields, and it may run only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class CallusActivity_ViewBinding implements Unbinder {
  private CallusActivity target;

  private View callusReturnView;

  private View commitCallusView;

  @UiThread
  public CallusActivity_ViewBinding(CallusActivity target) {
    // Uses the window decor view as the root, so all four ids must be found in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallusActivity_ViewBinding(final CallusActivity target, View source) {
    this.target = target;

    View view;
    target.editNumTv = Utils.findRequiredViewAsType(source, R.id.edit_num_tv, "field 'editNumTv'", TextView.class);
    // The return view is both stored in the activity and wired for clicks, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.callus_return, "field 'callusReturn' and method 'onClick'");
    target.callusReturn = Utils.castView(view, R.id.callus_return, "field 'callusReturn'", ImageView.class);
    callusReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editCallus = Utils.findRequiredViewAsType(source, R.id.edit_callus, "field 'editCallus'", EditText.class);
    // The commit view has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.commit_callus, "method 'onClick'");
    commitCallusView = view;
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
    CallusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNumTv = null;
    target.callusReturn = null;
    target.editCallus = null;

    callusReturnView.setOnClickListener(null);
    callusReturnView = null;
    commitCallusView.setOnClickListener(null);
    commitCallusView = null;
  }
}
