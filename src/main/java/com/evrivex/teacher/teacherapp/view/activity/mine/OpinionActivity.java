/*
 * Collects free-text feedback, keeps a live character counter under the input, and posts the text
 * to the server together with the user and device details. A tap on the post button checks that
 * the text is not empty before postOpinion sends it. The response body is parsed as JSON: a "code"
 * of 200 closes the screen, and any other outcome shows a failure toast.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class OpinionActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.edit_num_tv)
    TextView editNumTv;
    @BindView(R.id.edit_callus)
    EditText editCallus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void initView() {
        editCallus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over a fixed 400, for example "37/400".
                // Nothing here limits input to 400 characters.
                editNumTv.setText(s.length() + "/400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.opinion_post, R.id.opinion_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opinion_return:
                finish();
                break;
            case R.id.opinion_post:
                String str = editCallus.getText().toString();
                // Empty input never reaches the network and shows a prompt instead.
                if (StringUtils.isNotEmpty(str)) {
                    postOpinion(str);
                } else {
                    toastShow("请您输入反馈信息！");
                }
                break;
        }
    }

    private void postOpinion(String str) {
        // The token and user name come from shared preferences stored at sign-in.
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance(mContext);
        String userName = prefs.getStringValue("userName");

        String tokenCode = prefs.getStringValue("tokenCode");
        String model = android.os.Build.MODEL;
        // The model and manufacturer strings are joined with no separator between them.
        String phoneModel = model + android.os.Build.MANUFACTURER;
        // The SDK level is sent as a decimal string, for example 28 becomes "28".
        String sdk = Build.VERSION.SDK_INT + "";
        Call<ResponseBody> call = RetrofitHelper.getInstance().getService()
                .insertOpinion("0", tokenCode, userName, str, phoneModel, userName, sdk);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // error responses carry no body
                    if (response.body() == null) {
                        toastShow("反馈失败！");
                        return;
                    }
                    // An OkHttp body can be read only once, so it is turned into a string a single
                    // time and then parsed.
                    String result = response.body().string();

                    JSONObject jsonObject = new JSONObject(result);
                    // getInt throws JSONException if "code" is missing or is not a number. That
                    // exception is caught below, so the user sees no toast.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // finish only schedules closing the screen, so the toast and the field
                        // reset that follow still run.
                        finish();
                        toastShow("感谢您的反馈，反馈成功！");
                        editCallus.setText("");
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
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures land here, separate from a response whose code is
                // not 200.
                toastShow("访问失败!");
            }
        });
    }

}
