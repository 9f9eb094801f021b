/*
 * Builds the teacher's "mine" page: it fetches the teacher's detail record with the stored user
 * name and token, fills the name, class, subject-class and avatar views, and keeps those values in
 * fields for the personal-info screen. initView shows the app's version name, and initData starts
 * the fetch. Clicks on the menu rows open other screens. The exit row clears the stored password,
 * opens the login screen, finishes the host activity and sends a logout request. Returning from
 * the personal-info screen under SELECTOR_ICON_CODE runs the fetch again so edits show up.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.TeacherDetailEnity;
import com.evrivex.teacher.teacherapp.presenter.MinePresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.CallusActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.CleanupcacheActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.Fbzjctivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.HelpActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MsgCenterActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MyPingJiaActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.MyPingLunActivity;
import com.evrivex.teacher.teacherapp.view.activity.mine.PersonalZiLiaoActivity;
import com.evrivex.teacher.teacherapp.view.impl.IMineView;
import com.evrivex.teacher.teacherapp.widght.RoundImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineFragment extends BaseMvpFragment<IMineView, MinePresenter>
        implements IMineView {
    @BindView(R.id.name_personalcenter)
    TextView namePersonalcenter;
    @BindView(R.id.class_personalcenter)
    TextView classPersonalcenter;
    @BindView(R.id.center_xxzx)
    RelativeLayout centerXxzx;
    @BindView(R.id.center_mypingjia)
    RelativeLayout centerMypingjia;
    @BindView(R.id.center_mypinglun)
    RelativeLayout centerMypinglun;
    @BindView(R.id.center_fbzj)
    RelativeLayout centerFbzj;
    @BindView(R.id.center_tongji)
    RelativeLayout centerTongji;
    @BindView(R.id.center_help)
    RelativeLayout centerHelp;
    @BindView(R.id.center_callus)
    RelativeLayout centerCallus;
    @BindView(R.id.center_wipecache)
    RelativeLayout centerWipecache;
    @BindView(R.id.exit)
    TextView exit;
    /**
     * Set by getData on each fetch and reused by loginOut, so the logout request carries the
     * credentials read at the last fetch.
     */
    private String userCode;
    private String tokenCode;
    @BindView(R.id.keren_personalcenter)
    TextView kerenPersonalcenter;
    @BindView(R.id.head_img)
    RoundImageView headImg;
    /**
     * Each of these fields changes only when the matching reply value is non-null. A later reply
     * that lacks a value keeps the earlier one. All of them are passed to the personal-info
     * screen.
     */
    private String name;
    private String className;
    /**
     * Rebuilt from scratch on every successful reply; keren copies it only when it is non-empty.
     */
    private String classNames = "";
    private String keren;
    private String sexId;
    private String email;
    private String birthday;
    private String userIcon;
    @BindView(R.id.version_tv)
    TextView versionTv;

    /**
     * Request code for the personal-info screen; onActivityResult compares against it to decide
     * whether to reload.
     */
    public static final int SELECTOR_ICON_CODE = 230;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter(this);
    }

    /**
     * Runs the first fetch; onActivityResult is the only other caller of getData.
     */
    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        ApiService apiService = RetrofitHelper.getInstance().getService();
        // The credentials are read again on every call, so a token stored since the previous fetch
        // is the one sent.
        userCode = SharedPreferencesHelper.getInstance(getContext()).getStringValue("userName");
        tokenCode = SharedPreferencesHelper.getInstance(getContext()).getStringValue("tokenCode");
        // The call is enqueued rather than executed, so both callbacks run later, after the
        // fragment may already have been closed.
        apiService.getTeacherDetail("0", tokenCode, userCode).enqueue(new Callback<TeacherDetailEnity>() {
            @Override
            public void onResponse(Call<TeacherDetailEnity> call, Response<TeacherDetailEnity> response) {
                // The views are unbound once the screen is closed, and the reply can come after.
                if (namePersonalcenter == null) {
                    return;
                }
                // Retrofit leaves the body null when the HTTP status is not a success, so this
                // case gets the same toast as a network failure.
                if (response.body() == null) {
                    Toast.makeText(getContext(), "访问网络失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first element of the data list is read. Codes other than "200" and
                // "205" are ignored without any message.
                if ("200".equals(response.body().getCode())) {
                    if (response.body().getData().get(0).getTEACHER_NAME() != null) {
                        name = response.body().getData().get(0).getTEACHER_NAME();
                    }
                    // className is taken only from the first TEACHERMAIN entry. With an empty list
                    // it keeps its previous value, which is null on the first fetch, and that
                    // selects the fallback label below.
                    if (response.body().getData().get(0).getTEACHERMAIN().size() > 0) {
                        className = response.body().getData().get(0).getTEACHERMAIN().get(0).getMainClassName();
                    }
                    if (response.body().getData().get(0).getSEX() != null) {
                        sexId = response.body().getData().get(0).getSEX();
                    }
                    if (response.body().getData().get(0).getBIRTHDAY() != null) {
                        birthday = response.body().getData().get(0).getBIRTHDAY();
                    }
                    if (response.body().getData().get(0).getEMAIL() != null) {
                        email = response.body().getData().get(0).getEMAIL();
                    }
                    namePersonalcenter.setText("姓名：" + name);
                    if (className != null) {
                        classPersonalcenter.setText("班级：" + className);
                    } else {
                        classPersonalcenter.setText("班级：您当前不是班主任");
                    }
                    if (response.body().getData().get(0).getTEACHER_PIC() != null) {
                        userIcon = response.body().getData().get(0).getTEACHER_PIC();
                    }
                    classNames = "";
                    // Each class name is followed by a space. For example, classes "A" and "B"
                    // give "A B ", and an empty TEACHCLASS list leaves the string empty, which
                    // picks the "no classes" label.
                    for (int i = 0; i < response.body().getData().get(0).getTEACHCLASS().size(); i++) {
                        classNames += response.body().getData().get(0).getTEACHCLASS().get(i).getClassName() + " ";
                    }
                    if (classNames.length() > 0) {
                        kerenPersonalcenter.setText("科任：" + classNames);
                        keren = classNames;
                    } else {
                        kerenPersonalcenter.setText("科任：暂时还没有科任班级");
                    }
                    // The avatar is loaded only for a non-empty path. The URL is BASE_IMG_URL
                    // followed by that path, and the placeholder icon is shown until Glide
                    // delivers the drawable.
                    if (response.body().getData().get(0).getTEACHER_PIC() != null
                            && response.body().getData().get(0).getTEACHER_PIC().length() > 0) {
                        Glide.with(getContext())
                                .load(UrlConfig.RequestUrl.BASE_IMG_URL + response.body().getData().get(0).getTEACHER_PIC())
                                .placeholder(R.mipmap.iconputong)
                                .into(new SimpleTarget<GlideDrawable>() {
                                    @Override
                                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                        headImg.setImageDrawable(resource);
                                    }
                                });

                    }

                } else if ("205".equals(response.body().getCode())) {
                    // A "205" code leaves this page entirely: it opens Transparent and finishes
                    // the hosting activity.
                    ActivityTools.goNextActivity(getContext(), Transparent.class);
                    getActivity().finish();

                }

            }

            // A network failure only shows a toast; whatever was displayed before stays. Once the
            // screen is closed it shows nothing.
            @Override
            public void onFailure(Call<TeacherDetailEnity> call, Throwable t) {
                if (namePersonalcenter == null) {
                    return;
                }
                //添加网络异常提示
                Toast.makeText(getContext(), "访问网络失败！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    protected void initView() {
        // The label shows the installed package's version name. If the package lookup throws, the
        // label is set to the empty string.
        PackageManager pm = getContext().getPackageManager();
        PackageInfo pi = null;
        String versionName = "";
        try {
            pi = pm.getPackageInfo(getContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionTv.setText(versionName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.center_xxzx, R.id.center_mypingjia, R.id.center_mypinglun, R.id.center_fbzj, R.id.center_tongji
            , R.id.center_help, R.id.center_callus, R.id.center_wipecache, R.id.exit, R.id.linear_personal})
    public void onClick(View view) {
        // Every bound row ends up here. center_tongji only shows a toast and opens nothing.
        switch (view.getId()) {
            case R.id.center_xxzx:
                //消息中心
                ActivityTools.goNextActivity(getContext(), MsgCenterActivity.class);
                break;
            case R.id.center_mypingjia:
                //我的评价
                ActivityTools.goNextActivity(getContext(), MyPingJiaActivity.class);
                break;
            case R.id.center_mypinglun:
                //我的评论
                ActivityTools.goNextActivity(getContext(), MyPingLunActivity.class);
                break;
            case R.id.center_fbzj:
                ActivityTools.goNextActivity(getContext(), Fbzjctivity.class);
                break;
            case R.id.center_tongji:
                //数据统计
                Toast.makeText(getContext(), "功能暂未开放！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.center_help:
                //帮助
                ActivityTools.goNextActivity(getContext(), HelpActivity.class);
                break;
            case R.id.center_callus:
                //联系我们
                ActivityTools.goNextActivity(getContext(), CallusActivity.class);
                break;
            case R.id.center_wipecache:
                //清除缓存
                ActivityTools.goNextActivity(getContext(), CleanupcacheActivity.class);
                break;
            case R.id.exit:
                //退出登录
                Intent intent = new Intent(getContext(), LoginActivity.class);
                SharedPreferencesHelper.getInstance(getContext()).deleteItem("password");
                startActivity(intent);
                getActivity().finish();
                loginOut();
                break;
            case R.id.linear_personal:
                // Values not yet received from the server go into the bundle as null under these
                // keys.
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                bundle.putString("className", className);
                bundle.putString("sexId", sexId);
                bundle.putString("email", email);
                bundle.putString("birthday", birthday);
                bundle.putString("userIcon", userIcon);
                bundle.putString("keren", keren);
                Intent intent1 = new Intent(getContext(), PersonalZiLiaoActivity.class);
                intent1.putExtras(bundle);
                // The result comes back through onActivityResult under SELECTOR_ICON_CODE, which
                // triggers a reload.
                startActivityForResult(intent1, SELECTOR_ICON_CODE);
                break;
        }
    }

    private void loginOut() {
        ApiService apiService = RetrofitHelper.getInstance().getService();

        apiService.loginOut("0", tokenCode, userCode).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body ends the callback silently. onFailure is empty, so a failed logout
                // request has no visible effect.
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body stream is read into a string once; it is parsed and logged from
                    // that copy. A body without an integer "code" key throws JSONException, which
                    // is only printed.
                    String body = response.body().string();

                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    Log.i("---login--out--", "onResponse: " + body);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    //接收intent回传的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The reload happens for any result code, including a cancelled screen, as long as the
        // request code matches.
        if (requestCode == SELECTOR_ICON_CODE) {
            getData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
