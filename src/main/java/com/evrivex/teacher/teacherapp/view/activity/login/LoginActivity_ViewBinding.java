/*
 * Connects LoginActivity's views to its fields and routes clicks on the forgotten-password text
 * and the login button to the activity's onClick. The constructor looks up each required view
 * under a root view, casts it and stores it in the activity. It also keeps the two clickable views
 * here so that unbind can later detach their listeners. unbind must run at most once after
 * construction; it nulls the activity's four fields and these references.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgetTextLoginView;

  private View buttonLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editUsernameLogin = Utils.findRequiredViewAsType(source, R.id.edit_username_login, "field 'editUsernameLogin'", EditText.class);
    target.editPasswordLogin = Utils.findRequiredViewAsType(source, R.id.edit_password_login, "field 'editPasswordLogin'", EditText.class);
    // If the id is missing, the lookup throws with a message naming the field and method, rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.forget_text_login, "field 'forgetTextLogin' and method 'onClick'");
    target.forgetTextLogin = Utils.castView(view, R.id.forget_text_login, "field 'forgetTextLogin'", TextView.class);
    forgetTextLoginView = view;
    // The debouncing listener ignores a second tap that arrives before the main thread's next
    // pass, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onClick'");
    target.buttonLogin = Utils.castView(view, R.id.button_login, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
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
    LoginActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUsernameLogin = null;
    target.editPasswordLogin = null;
    target.forgetTextLogin = null;
    target.buttonLogin = null;

    forgetTextLoginView.setOnClickListener(null);
    forgetTextLoginView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
