/*
 * Lets the user pick one medal from a grid and submit it for an activity. initView reads the
 * activityId, publishCode and modelCode extras and attaches the grid adapter to totalList.
 * initData loads the stored user name and token, fetches the medal list through getHonor, and
 * records the chosen id on each item click. The commit button posts the choice through
 * insertHonor: on code "200" the activity returns result 200 and closes, and on "205" it opens the
 * Transparent re-login screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.evaluate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.MedalEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.MedalAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发勋章
 */

public class MedalActivity extends BaseActivity {
    @BindView(R.id.list_img_medal)
    RecyclerView listImgMedal;
    @BindView(R.id.text_medal_commit)
    TextView textMedalCommit;
    /**
     * Holds this activity itself; it is used wherever a Context is needed.
     */
    private Context mContext=this;
    //存储全部数据
    private List<MedalEnity.DataBean> totalList =new ArrayList<>();
    private MedalAdapter adapter;
    /**
     * userCode and tokenCode come from preferences, the next three from the intent, and honorId
     * from item clicks.
     */
    private String userCode,tokenCode,activityId,publishCode,honorId,modelCode;
    /**
     * Result code handed to setResult after a successful post, so the caller can tell the medal
     * was sent.
     */
    private int medalResult=200;
    @Override
    public void initView() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        publishCode = intent.getStringExtra("publishCode");
        modelCode = intent.getStringExtra("modelCode");
        // The adapter holds the same list instance, so refilling totalList and calling
        // notifyDataSetChanged refreshes the grid without a new adapter.
        adapter = new MedalAdapter(totalList,mContext,listImgMedal,false);
        // The grid shows three medals per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext , 3);
        listImgMedal.setLayoutManager(gridLayoutManager);
        listImgMedal.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext);
        userCode=sharedPreferencesHelper.getStringValue("userName");
        tokenCode=sharedPreferencesHelper.getStringValue("tokenCode");
        RetrofitHelper.getInstance().getService().getHonor("0",tokenCode,userCode)
                .enqueue(new retrofit2.Callback<MedalEnity>() {
                    @Override
                    public void onResponse(Call<MedalEnity> call, Response<MedalEnity> response) {
                        // Retrofit leaves body() null for non-2xx replies, so those show the same
                        // failure toast as a network error.
                        if (response.body() == null) {
                            Toast.makeText(MedalActivity.this,"获取勋章失败了！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The server code is compared as a string. Any code other than "200" or
                        // "205" leaves the grid as it was, with no message.
                        String code = response.body().getCode();
                        if(code.equals("200")){
                            // Clearing first stops a repeated load from duplicating medals.
                            totalList.clear();
                            totalList.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        }else if(code.equals("205")){
                            ActivityTools.goNextActivity(mContext, Transparent.class);
                            // An expired session closes this screen after opening the re-login
                            // prompt.
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<MedalEnity> call, Throwable t) {
                        Toast.makeText(MedalActivity.this,"获取勋章失败了！",Toast.LENGTH_SHORT).show();
                    }
                });
        // honorId stays null until an item is chosen, and commit does nothing until then.
        adapter.setOnItemClick(new MedalAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String id) {
                // Each click overwrites the previous choice, so only the last medal picked is
                // submitted.
                honorId=id+"";
            }
        });

    }
    /**
     * The parameter shadows the field; onClick passes the field's current value.
     */
    public void postMedal(String honorId){
        RetrofitHelper.getInstance().getService().insertHonor("0",tokenCode,userCode,activityId,honorId,publishCode,modelCode)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            Toast.makeText(MedalActivity.this,"发勋章失败了！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // A ResponseBody can be read only once, so the text is kept in json
                            // for both logging and parsing.
                            String json = response.body().string();
                            Log.i("--medal--", "onResponse: "+json);
                            JSONObject jsonObject = new JSONObject(json);
                            // getString throws JSONException when "code" is missing, and the catch
                            // below handles that.
                            String code = jsonObject.getString("code");
                            if (code.equals("200")){
                                toastShow("发勋章成功！积分+10！");
                                // setResult must come before finish for the caller to receive 200.
                                setResult(medalResult);
                                finish();
                            }else if(code.equals("205")){
                                ActivityTools.goNextActivity(mContext, Transparent.class);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(MedalActivity.this,"发勋章失败了！",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * One handler serves both views; the binding class attaches it to each of them.
     */
    @OnClick({R.id.image_back_medal, R.id.text_medal_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back_medal:
                finish();
                break;
            case R.id.text_medal_commit:
                // Commit does nothing until a medal has been chosen.
                if (honorId != null){
                    postMedal(honorId);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }
}
