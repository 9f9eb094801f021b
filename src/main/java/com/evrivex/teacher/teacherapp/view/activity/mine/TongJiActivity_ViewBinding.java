/*
 * Binds TongJiActivity's return button. The constructor finds tongji_return in the source tree,
 * stores it in tongjiReturn and sends its clicks to the activity's onClick; unbind later clears
 * that field and the listener, and throws if called a second time.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class TongJiActivity_ViewBinding implements Unbinder {
  private TongJiActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewTongjiReturn;

  @UiThread
  public TongJiActivity_ViewBinding(TongJiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TongJiActivity_ViewBinding(final TongJiActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no tongji_return view of type ImageView.
    view = Utils.findRequiredView(source, R.id.tongji_return, "field 'tongjiReturn' and method 'onClick'");
    target.tongjiReturn = Utils.castView(view, R.id.tongji_return, "field 'tongjiReturn'", ImageView.class);
    viewTongjiReturn = view;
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
    TongJiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tongjiReturn = null;

    viewTongjiReturn.setOnClickListener(null);
    viewTongjiReturn = null;
  }
}
