/*
 * Lets the user type a message, shows a live character count, and on submit posts the message to
 * the server along with stored credentials and device details. Submitting empty text shows a
 * prompt instead of sending. Non-empty text goes to postOpinion, whose asynchronous callback
 * reports the outcome. When the server reports code 200, the callback also clears the text and
 * closes the screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 联系我们
 */
public class CallusActivity extends BaseActivity {
    @BindView(R.id.callus_return)
    ImageView callusReturn;
    @BindView(R.id.edit_callus)
    EditText editCallus;
    @BindView(R.id.edit_num_tv)
    TextView editNumTv;
    /**
     * Initialised with the activity itself and used to reach the shared preferences helper.
     */
    private Context mContext = this;
    @Override
    public int getLayoutId() {
        return R.layout.activity_callus;
    }

    @Override
    public void initView() {
        editCallus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 400, so 12 typed characters display as
                // 12/400.
                int num = s.length();
                editNumTv.setText(num + "/" + 400);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void postOpinion(String msg) {
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(mContext);
        // Reads the user name and token saved under these keys in shared preferences.
        String userName = sp.getStringValue("userName");
        String token = sp.getStringValue("tokenCode");
        // Model and manufacturer are joined with no separator, so model "A1" from maker "Acme"
        // becomes "A1Acme".
        String devices = Build.MODEL + Build.MANUFACTURER;
        String sdk = Build.VERSION.SDK_INT + "";
        Call<ResponseBody> call = RetrofitHelper.getInstance().getService().insertOpinion(
                "0", token, userName, msg, devices, userName, sdk);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body, which is what Retrofit gives for a non-success HTTP status, is
                // reported the same way as a network failure.
                if (response.body() == null) {
                    toastShow("网络访问失败!");
                    return;
                }
                try {
                    // The response body can be read only once, so it is read into a string before
                    // parsing.
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 200) {
                        toastShow("感谢您的反馈，反馈成功！");
                        editCallus.setText("");
                        finish();
                    } else {
                        toastShow("反馈失败！");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                toastShow("网络访问失败!");
            }
        });
    }

    @OnClick({R.id.callus_return, R.id.commit_callus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callus_return:
                finish();
                break;
            case R.id.commit_callus:
                String msg = editCallus.getText().toString();
                if (StringUtils.isNotEmpty(msg)) {
                    postOpinion(msg);
                } else {
                    toastShow("请您输入反馈信息！");
                }
                break;
            default:
                break;
        }
    }
}
