/*
 * Password-recovery form. It checks name, student number and email locally, then shows a progress
 * dialog and passes the three values to ForgetPresenter. The presenter answers through onSuccess
 * or onFail, and each of these closes the dialog. On success the screen moves to
 * PostSuccessActivity and finishes itself.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.presenter.ForgetPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.view.impl.IForgetView;

/**
 * 忘记密码界面
 */

public class ForgetActivity extends BaseMvpActivity<IForgetView, ForgetPresenter> implements IForgetView {

  @BindView(R.id.edit_name_forget)
  EditText editNameForget;
  @BindView(R.id.edit_number_forget)
  EditText editNumberForget;
  @BindView(R.id.edit_email_forget)
  EditText editEmailForget;
  @BindView(R.id.button_next_forget)
  TextView buttonNextForget;
  /**
   * Created in initView, shown only once validation passes, and dismissed in both presenter
   * callbacks.
   */
  private ProgressDialog dialog;
  private Context mContext = this;

  @Override
  public ForgetPresenter initPresenter() {
    return new ForgetPresenter(this);
  }

  @Override
  public void initView() {
    dialog = new ProgressDialog(this);
    dialog.setTitle("忘记密码");
    dialog.setMessage("正在验证。。。");
  }

  @Override
  public void onSuccess() {
    // Finishing after starting PostSuccessActivity removes the form from the back stack.
    toastShow("密码已发送到您的邮箱！");
    ActivityTools.goNextActivity(this,PostSuccessActivity.class);
    dialog.dismiss();
    finish();
  }

  @Override
  public void onFail() {
    toastShow("您输入的有误！");
    dialog.dismiss();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_forget;
  }

  @OnClick({R.id.forget_img, R.id.button_next_forget})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.forget_img:
        // The header image acts as a back button and just closes the screen.
        finish();
        break;
      case R.id.button_next_forget:
        String name = editNameForget.getText().toString();
        String number = editNumberForget.getText().toString();
        String email = editEmailForget.getText().toString();
        // Checks run in order and only the first failing message is shown. The email test only
        // needs an "@" somewhere, so "a@" passes.
        if (name.length() < 1) {
          toastShow("您输入的名字不能为空！");
        } else if (number.length() < 1) {
          toastShow("您输入的学籍号码不能为空！");
        } else if (!email.contains("@")) {
          toastShow("您输入的是非法邮箱！");
        } else {
          dialog.show();
          presenter.getForget(name, number, email);
        }
        break;
    }
  }
}
