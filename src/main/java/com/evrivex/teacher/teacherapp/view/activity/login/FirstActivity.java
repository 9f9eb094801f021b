/*
 * Splash screen that attempts automatic sign-in from credentials saved by LoginActivity. If both
 * username and password are stored, it first fetches host settings, which may replace the global
 * base and image URLs, and then posts a login with those credentials. A stored token and user id
 * lead to MainActivity; missing credentials, any failure or a non-200 code lead to LoginActivity.
 * Every exit waits two seconds on a Handler and then finishes this activity.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.bean.HostBean;
import com.evrivex.teacher.teacherapp.bean.ResultEnity;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class FirstActivity extends AppCompatActivity {

    /**
     * Kept so the anonymous Runnable and Retrofit callbacks can reach the activity, since `this`
     * inside them is the callback.
     */
    private Context mContext = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        initData();
    }

    public void initData() {
        String mUsername = SharedPreferencesHelper.getInstance(this).getStringValue(LoginActivity.USER_NAME);
        String mPassword = SharedPreferencesHelper.getInstance(this).getStringValue(LoginActivity.PASSWORD);
        // Both values must be present to try auto-login. The password stored by LoginActivity is
        // already the encrypted form, so it is sent unchanged.
        if (mUsername != null && mPassword != null) {
            getAppHost(mUsername, mPassword);
        } else {
            //延迟2秒启动LoginActivity，并且关闭当前activity
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The delayed Runnable checks isFinishing so it does not open a screen after
                    // this activity has already been closed during the wait.
                    if (!isFinishing()) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(loginIntent);
                        finish();
                    }
                }
            }, 2000);
        }
    }

    public void getAppHost(final String username, final String password) {
        // The host lookup uses its own fixed base URL. Only a "200" reply rewrites the shared base
        // URLs that the plain getService() call in login picks up.
        RetrofitHelper.getInstance().getService(UrlConfig.RequestUrl.GET_HOST_BASE_URL)
                .getAppHost(username)
                .enqueue(new retrofit2.Callback<HostBean>() {
                    @Override
                    public void onResponse(Call<HostBean> call, Response<HostBean> response) {
                        HostBean result = response.body();
                        if (result != null && result.getCode().equals("200")) {
                            UrlConfig.RequestUrl.setBaseUrl(result.getMsg());
                            UrlConfig.RequestUrl.setBaseImgUrl(result.getImgPath());
                            String ossKey = result.getIsLocalUpload();
                            SharedPreferencesHelper.getInstance(null).putStringValue("ossKey",ossKey);
                        }
                        // login runs after any parsed response, not just "200". A non-200 host
                        // reply therefore logs in against whatever base URL is already configured;
                        // only a transport failure skips login.
                        login(username, password);
                    }

                    @Override
                    public void onFailure(Call<HostBean> call, Throwable t) {
                        onFail();
                    }
                });
    }

    private void login(String username, String password) {
        RetrofitHelper.getInstance().getService()
                .getLoginBean("0", username, password, getPhoneJson())
                .enqueue(new retrofit2.Callback<ResultEnity>() {
                    @Override
                    public void onResponse(Call<ResultEnity> call, Response<ResultEnity> response) {
                        ResultEnity result = response.body();
                        if (result != null) {
                            // Only code "200" counts as success. The token comes from getMsg and
                            // the user id from the first data item, so the data list must be
                            // non-empty. Code "205", any other code or a null body all go to
                            // onFail.
                            if (result.getCode().equals("200")) {
                                SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext);
                                sharedPreferencesHelper.putStringValue(LoginActivity.TOKEN_CODE, result.getMsg());
                                sharedPreferencesHelper.putStringValue(LoginActivity.USER_ID, result.getData().get(0).getID());
                                onSuccess();
                            } else if (result.getCode().equals("205")) {
                                onFail();
                            } else {
                                onFail();
                            }
                        }else {
                            onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultEnity> call, Throwable t) {
                        onFail();
                        // On a network failure the toast appears at once, while the redirect
                        // scheduled by onFail happens two seconds later.
                        Toast.makeText(FirstActivity.this,"访问网络失败!",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void onSuccess() {
        //延迟2秒启动mainctivity，并且关闭当前activity
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    Intent mainIntent = new Intent(mContext, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }
        }, 2000);
    }

    public void onFail() {
        //延迟2秒启动LoginActivity，并且关闭当前activity
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isFinishing()) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Builds JSON with keys DeviceType, SystemVersion and currentVersion. A JSONException is only
     * logged, so whatever keys were already added are still returned.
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

    /**
     * Returns "" when the package lookup throws or the version name is empty. The isEmpty branch
     * also turns a null versionName into "".
     */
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
