/*
 * Binds ForgetActivity's three input fields and its next button, and routes clicks on the next
 * button and the header image to the activity's onClick(View). Lookups go through the window decor
 * view unless a source view is given, and a missing view fails with a message naming the field.
 * unbind() nulls the activity fields and removes both listeners, and it may be called only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * These two references exist only so unbind can detach the click listeners.
   */
  private View buttonNextForgetView;

  private View forgetImgView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.editNameForget = Utils.findRequiredViewAsType(source, R.id.edit_name_forget, "field 'editNameForget'", EditText.class);
    target.editNumberForget = Utils.findRequiredViewAsType(source, R.id.edit_number_forget, "field 'editNumberForget'", EditText.class);
    target.editEmailForget = Utils.findRequiredViewAsType(source, R.id.edit_email_forget, "field 'editEmailForget'", EditText.class);
    // button_next_forget both fills a field and receives clicks, whereas forget_img only receives
    // clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.button_next_forget, "field 'buttonNextForget' and method 'onClick'");
    target.buttonNextForget = Utils.castView(view, R.id.button_next_forget, "field 'buttonNextForget'", TextView.class);
    buttonNextForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_img, "method 'onClick'");
    forgetImgView = view;
    // Both listeners call the same onClick, which tells the two views apart by id.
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
    ForgetActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNameForget = null;
    target.editNumberForget = null;
    target.editEmailForget = null;
    target.buttonNextForget = null;

    // Removing the listeners drops their captured reference to the activity.
    buttonNextForgetView.setOnClickListener(null);
    buttonNextForgetView = null;
    forgetImgView.setOnClickListener(null);
    forgetImgView = null;
  }
}
