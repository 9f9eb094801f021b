/*
 * Shows and edits a teacher's profile. initData fills the form from the launching Intent's extras
 * and only then attaches change listeners, so the pre-filled values do not count as edits. Edits
 * to name, birthday, email or the sex radio buttons set textChangeFlag, which the return button
 * checks before leaving. Saving checks a non-empty email, then posts the fields with the stored
 * tokenCode and userName through Retrofit, and the server's code decides whether the page closes
 * or opens Transparent. Tapping the avatar opens a single-photo gallery, previews the pick and
 * uploads it on a worker thread, whose result comes back to the UI thread through handler.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.HttpURLConnHelper;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.widght.FlowLayout;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 个人资料页面
 */

public class PersonalZiLiaoActivity extends BaseActivity {


    @BindView(R.id.textname)
    EditText textname;
    @BindView(R.id.radiobutton1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton2)
    RadioButton radiobutton2;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.birth_tv)
    TextView textsr;
    @BindView(R.id.textyx)
    TextView textyx;
    ArrayList<String> netPathList = new ArrayList<>();
    @BindView(R.id.text_class_personalZi)
    TextView textClassPersonalZi;
    @BindView(R.id.user_image_personal)
    MLImageView userImagePersonal;


    private Context mContext = this;

    /**
     * Found by id in initView rather than bound; initFlowData appends one label per class name to
     * it.
     */
    private FlowLayout mFlowLayout;

    /**
     * 1 when radiobutton1 is checked, 0 when radiobutton2 is; postTeacherMsg sends it as sex.
     */
    private int sexNum;
    /**
     * Set to 1 by every listener in changeListener and never reset here; while it is 1 the return
     * button asks before finishing.
     */
    private int textChangeFlag = 0;  //EditText是否改变过


    private List<Uri> mResults = new ArrayList<>();

    /**
     * Holds at most the one photo just picked, because the gallery callback clears it before
     * adding.
     */
    private ArrayList<File> fileList = new ArrayList<>();//用于接收文件路径
    private ProgressDialog progressDialog;   //上传图片--进度条

    private static final int OSS_UPLOAD = 0x0dc;

    public static final int INDEX = 0X2b2;           //接收图片路径msg-Index

    private static final int REQUEST_CODE = 0x07b;  //打开相册请求码

    /**
     * Created on the main thread with that thread's Looper, so handleMessage runs there and can
     * touch progressDialog and toasts; postPicture's worker thread reports only through this
     * handler.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INDEX:
                    progressDialog.dismiss();
                    ArrayList<String> pathList = msg.getData().getStringArrayList("path");
                    // An empty path list from the upload helper counts as failure and shows a
                    // toast; a non-empty list is accepted with no further action here.
                    if (pathList.size() == 0) {
                        toastShow("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff01");
                    }
                    break;
            }
        }
    };

    @Override
    public void initView() {
        // Built once and reused for every upload; the gallery callback shows it and handler
        // dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("\u6b63\u5728\u4e0a\u4f20......");
        progressDialog.setTitle("\u4e0a\u4f20\u5934\u50cf\u4e2d");

        // initFlowData adds its labels to this layout, so it has to be looked up before any labels
        // are added.
        mFlowLayout = findViewById(R.id.class_flow);

    }

    //绑定事件，监听是否有变化
    private void changeListener() {
        // Each watcher acts only in afterTextChanged by setting the flag, so any edit counts as a
        // change, even one typed back to the original text.
        textname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textChangeFlag = 1;
            }
        });

        // The date picker writes into textsr with setText, which trips this watcher as well.
        textsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textChangeFlag = 1;
            }
        });

        textyx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textChangeFlag = 1;
            }
        });

        // A checked button both marks the form as changed and updates sexNum; an id other than the
        // two buttons leaves sexNum as it was.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                textChangeFlag = 1;
                switch (checkedId) {
                    case R.id.radiobutton1:
                        //点击男的
                        sexNum = 1;
                        break;
                    case R.id.radiobutton2:
                        //点击女的
                        sexNum = 0;
                        break;
                }
            }
        });

    }


    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras the form stays empty and sexNum stays 0, but the listeners are still
        // attached below.
        if (bundle != null) {
            textname.setText(bundle.getString("name"));
            // sexId is null while the profile has not loaded yet; that reads as 0.
            sexNum = Integer.parseInt(bundle.getString("sexId", "0"));
            String userIcon = bundle.getString("userIcon");
            // The stored icon path is appended to BASE_IMG_URL; a failed load shows the default
            // icon.
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL+userIcon).error(R.mipmap.iconputong).placeholder(R.mipmap.iconputong).into(userImagePersonal);
            // Any value other than 1 checks radiobutton2, e.g. "1" checks radiobutton1 while "0"
            // checks radiobutton2. The group listener is not attached yet, so this does not set
            // textChangeFlag.
            if (sexNum == 1) {
                radiobutton1.setChecked(true);
            } else {
                radiobutton2.setChecked(true);
            }
            textsr.setText(bundle.getString("birthday"));
            textyx.setText(bundle.getString("email"));
            // Without className, a fixed placeholder text is shown in place of the head-teacher
            // class.
            if (bundle.getString("className") != null) {
                textClassPersonalZi.setText(bundle.getString("className"));
            } else {
                textClassPersonalZi.setText("\u6682\u65f6\u8fd8\u6ca1\u6709\u73ed\u4e3b\u4efb\u5e74\u7ea7\uff01");
            }
            // keren holds class names separated by single spaces, each becoming one label; "A B"
            // gives two labels, and a missing keren gives one placeholder label.
            if (bundle.getString("keren") == null) {
                String data[] = {"\u6682\u65f6\u8fd8\u6ca1\u6709\u79d1\u4efb\u73ed\u7ea7\uff01"};
                initFlowData(data);
            } else {
                String classNames[] = bundle.getString("keren").split(" ");
                initFlowData(classNames);
            }
        }
        // Calling this before the setText calls above would make every opened page count as
        // edited.
        changeListener();
    }


    @OnClick({R.id.birth_tv, R.id.personalziliao_return, R.id.post_msg_zi_liao, R.id.user_image_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            //修改头像
            case R.id.user_image_personal:
                mResults.clear();
                //打开相册选择照片
                GalleryFinal.openGallerySingle(REQUEST_CODE, mOnHanlderResultCallback);

                break;
            //显示日历，选择出生日期
            case R.id.birth_tv:
                DatePicker picker = new DatePicker(this, 0);
                // Limits the selectable years to 1980 through 2017.
                picker.setRange(1980, 2017);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The parts are joined with hyphens as given, e.g. "1990", "05", "12"
                        // gives 1990-05-12.
                        textsr.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
                break;
            //判断是否改变过，若果改变了则询问是否保存，不保存则返回
            case R.id.personalziliao_return:
                // Only a recorded edit opens the confirm dialog; otherwise the page closes at
                // once.
                if (textChangeFlag == 1) {
                    changeDialog();
                } else {
                    finish();
                }

                break;
            //上传编辑个人资料
            case R.id.post_msg_zi_liao:
                String name = textname.getText().toString();
                String birthday = textsr.getText().toString();
                String email = textyx.getText().toString();

                // An empty email skips the format check and is sent empty; name and birthday are
                // sent without any check. A malformed email stops here before any request.
                if (StringUtils.isNotEmpty(email)) {
                    if (!StringUtils.checkMail(email)) {
                        toastShow("\u60a8\u8f93\u5165\u7684\u90ae\u7bb1\u683c\u5f0f\u4e0d\u6b63\u786e\uff01");
                        return;
                    }
                }

                postTeacherMsg(name, birthday, email);

                break;

        }
    }

    /**
     * sex is read from sexNum rather than passed in, so it is whichever radio button was last
     * checked.
     */
    private void postTeacherMsg(String name, String birthday, String email) {
        //SharedPreferences获取userName  tokenCode
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        String tokenCode = helper.getStringValue("tokenCode");  //保存的tokenCode
        String userName = helper.getStringValue("userName");  //保存的userName

        //Retrofit异步post请求网络
        ApiService apiService = RetrofitHelper.getInstance().getService();
        HashMap<String, Object> map = new HashMap<>();

        map.put("requestType", "0");
        map.put("tokenCode", tokenCode);
        // The stored userName goes out as userCode; sex is put in as an Integer while the other
        // fields are strings.
        map.put("userCode", userName);
        map.put("name", name);
        map.put("sex", sexNum);
        map.put("birthday", birthday);
        map.put("email", email);

        Call<ResponseBody> postTeacherCall = apiService.postTeacherMsg(map);
        // On Android, Retrofit delivers these callbacks on the main thread, so toastShow and
        // finish can be called directly.
        postTeacherCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {

                    // A null body, which Retrofit gives for a non-success HTTP status, ends
                    // silently with no toast and the page left open.
                    if (response.body() == null) {
                        return;
                    }

                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    // 200 shows a toast and closes the page; 205 opens Transparent and closes it;
                    // any other code does nothing visible.
                    if (code == 200) {
                        toastShow("\u4fee\u6539\u4fe1\u606f\u6210\u529f\uff01");
                        finish();
                    } else if (code == 205) {
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                        finish();
                    }

                } catch (IOException e) {
                    // An unreadable body, or JSON without an int code, is only printed; the page
                    // stays open.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast, so the user can try saving again.
                toastShow("\u8bbf\u95ee\u7f51\u7edc\u5931\u8d25\uff01");
            }
        });
    }

    //个人资料返回提示对话框
    public void changeDialog() {
        // The negative button closes the page and drops the edits; the positive button only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View backView = inflater.inflate(R.layout.back_view, null);
        builder.setView(backView);
        builder.setNegativeButton("\u662f\u7684", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_zi_liao;
    }


    /*
     * 上传头像图片
     *
     * @param filePath
     *            本地文件列表
     */
    public void postPicture(final ArrayList<File> filePath) {

        //SharedPreferences获取userName  tokenCode
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        String tokenCode = helper.getStringValue("tokenCode");  //保存的tokenCode
        String userName = helper.getStringValue("userName");  //保存的userName
        // The user name and token go in the query string, and width, height and type are fixed
        // values; the file itself is passed to the helper under the name image.
        final String postPictureUrl = UrlConfig.RequestUrl.BASE_URL + "qualityInterfaceTeacherFileUpload_upload_pic.do?requestType=0&isNeedCut=n&userCode=" + userName + "&tokenCode=" + tokenCode + "&width=100&height=100&type=p";
        final HashMap<String, String> params = new HashMap<>();
        params.put("jfjsadlka", "fjadlka");
        params.put("cjadlkf", "fkajkf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnHelper helper = new HttpURLConnHelper();
                ArrayList<String> pathList = helper.toDoUploadFile(filePath, "image", postPictureUrl, params);

                // The list travels in a Bundle under the key path, which handleMessage reads back
                // with the same key.
                Message msg = Message.obtain();
                msg.what = INDEX;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", pathList);
                msg.setData(bundle);
                handler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * Handles the gallery result: only REQUEST_CODE results are used, and only the first PhotoInfo
     * in the list.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {

            if (requestCode == REQUEST_CODE) {
                Uri path = Uri.parse("file://" + resultList.get(0).getPhotoPath()); //获取BitmapPath
                Glide.with(mContext).load(path).placeholder(R.mipmap.iconputong).error(R.mipmap.iconputong).centerCrop().into(userImagePersonal);
                //获取路径，只传这次选的照片
                fileList.clear();
                fileList.add(new File(resultList.get(0).getPhotoPath()));

                // Shown before the upload starts and dismissed only when handler receives INDEX.
                progressDialog.show();  //显示Dialog
                postPicture(fileList);
            }
        }

        // A failed pick changes nothing: the avatar and fileList stay as they were.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };


    //展示标签数据
    private void initFlowData(String[] data) {
        // Each string becomes one TextView inflated from search_label_tv without attaching, so
        // addView adds it once with FlowLayout's layout params. Labels are only ever appended, so
        // a second call would repeat them.
        for (int i = 0; i < data.length; i++) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                    R.layout.search_label_tv, mFlowLayout, false);
            tv.setText(data[i]);
            mFlowLayout.addView(tv);
        }
    }
}
