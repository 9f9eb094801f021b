/*
 * Login form for the teacher app. It pre-fills the last saved username. On submit it encrypts the
 * password, checks that both inputs are non-empty, and passes the username, encrypted password and
 * device JSON to LoginPresenter. On success it opens MainActivity and stores the username,
 * encrypted password, token, school id and user id, which FirstActivity later reads for
 * auto-login. The forgot-password link opens ForgetActivity only after the user confirms an
 * explanatory dialog.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.bean.ResultEnity;
import com.evrivex.teacher.teacherapp.presenter.LoginPresenter;
import com.evrivex.teacher.teacherapp.utils.AESUtils;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;
import com.evrivex.teacher.teacherapp.view.impl.ILoginView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {

  @BindView(R.id.edit_username_login)
  EditText editUsernameLogin;
  @BindView(R.id.edit_password_login)
  EditText editPasswordLogin;
  @BindView(R.id.button_login)
  Button buttonLogin;
  @BindView(R.id.forget_text_login)
  TextView forgetTextLogin;

  private ProgressDialog dialog;
  private String userName;
  private String passWord;
  /**
   * These preference keys are shared with FirstActivity; changing one breaks its lookup of stored
   * credentials or token.
   */
  public static final String USER_NAME = "userName";
  public static final String PASSWORD = "password";
  public static final String USER_ID = "userId";
  public static final String SCHOOL_ID = "schoolId";
  public static final String TOKEN_CODE = "tokenCode";
  private static final String IS_OSS_UPLOAD = "ossUpload";
  private SharedPreferencesHelper sharedPreferencesHelper;


  @Override
  public LoginPresenter initPresenter() {
    return new LoginPresenter(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  public void initView() {
    sharedPreferencesHelper = SharedPreferencesHelper.getInstance(this);
    String name = sharedPreferencesHelper.getStringValue(USER_NAME);
    if (name != null) {
      editUsernameLogin.setText(name);
      // Places the cursor after the pre-filled name.
      editUsernameLogin.setSelection(name.length());
    }
  }

  @Override
  public void onSuccess(String tokenCode, List<ResultEnity.DataBean> list) {
    startActivity(new Intent(this,MainActivity.class));
    // userName and passWord are set only in onClick before presenter.login, so null means no login
    // was submitted from this screen. list.get(0) requires at least one data item.
    if (userName != null && passWord != null) {
      sharedPreferencesHelper.putStringValue(USER_NAME, userName);
      sharedPreferencesHelper.putStringValue(PASSWORD, passWord);
      sharedPreferencesHelper.putStringValue(TOKEN_CODE, tokenCode);
      sharedPreferencesHelper.putStringValue(SCHOOL_ID, list.get(0).getSCHOOLID());
      sharedPreferencesHelper.putStringValue(USER_ID, list.get(0).getID());
    }
    // Finishing removes the login form from the back stack under MainActivity.
    finish();
  }

  @Override
  public void onFail(String msg) {
    toastShow(msg);
  }

  @Override
  public void initData() {
    super.initData();
  }

  @OnClick({R.id.button_login, R.id.forget_text_login})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.button_login:
        userName = editUsernameLogin.getText().toString();
        String psd = editPasswordLogin.getText().toString();
        // Encryption happens before validation. The empty check uses the raw text, while the value
        // sent and later stored is the encrypted one.
        passWord = AESUtils.Encrypt(psd);
        if (userName.length() == 0) {
          toastShow("请输入用户名！");
        } else if (psd.length() == 0) {
          toastShow("请输入密码！");
        } else {
          presenter.login(userName, passWord, getPhoneJson());
        }
        break;
      case R.id.forget_text_login:
        // The link first shows explanatory text, and only the positive button opens
        // ForgetActivity; dismissing the dialog stays on this screen.
        new AlertDialog.Builder(this).setTitle("忘记密码：")
            .setMessage(getString(R.string.forget_psd))
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));
              }
            }).show();
        break;
    }
  }
  /**
   * Same device JSON as FirstActivity: model, OS release and app version. A JSONException is only
   * logged.
   */
  private String getPhoneJson() {
    JSONObject phoneJson = new JSONObject();
    try {
      phoneJson.put("DeviceType", Build.MODEL);
      phoneJson.put("SystemVersion", Build.VERSION.RELEASE);
      phoneJson.put("currentVersion", getAppVersionName(this));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return phoneJson.toString();
  }

  private String getAppVersionName(Context context) {
    String versionName = "";
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
      versionName = packageInfo.versionName;

      if (TextUtils.isEmpty(versionName)) {
        return "";
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return versionName;
  }
}
