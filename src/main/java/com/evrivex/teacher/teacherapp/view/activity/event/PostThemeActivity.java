/*
 * Screen where the user enters a theme name and a target, picks start and end dates within a range
 * passed in by the starting intent, chooses one picture, and posts them. Both post buttons run the
 * same checks and show a non-cancelable progress dialog. They then upload the picture through
 * OSSUtil or through HttpURLConnHelper on a worker thread, depending on the stored ossKey
 * preference. Each route reports back through the shared main-thread handler, which builds the
 * request map and calls the presenter's postTheme. The presenter then calls onSuccess or onFail.
 * In onSuccess, FLAG_NUM, set by the button that was pressed, decides whether the form is reset
 * for another post or the screen closes.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.presenter.PostThemePresenter;
import com.evrivex.teacher.teacherapp.utils.DateUtils;
import com.evrivex.teacher.teacherapp.utils.HttpURLConnHelper;
import com.evrivex.teacher.teacherapp.utils.OSSUtil;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.impl.IPostThemeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As the date listener, this class receives both dates from the one picker dialog and tells them
 * apart by the dialog's tag.
 */
public class PostThemeActivity extends BaseMvpActivity<IPostThemeView,PostThemePresenter> implements IPostThemeView,OnDateSetListener{
    @BindView(R.id.back_post_theme)
    ImageView backPostTheme;
    @BindView(R.id.theme_post_theme)
    EditText themePostTheme;
    @BindView(R.id.edit_listener_theme)
    TextView editListenerTheme;
    @BindView(R.id.target_post_theme)
    EditText targetPostTheme;
    @BindView(R.id.edit_listener_post)
    TextView editListenerPost;
    @BindView(R.id.start_post_theme)
    TextView startPostTheme;
    @BindView(R.id.end_post_theme)
    TextView endPostTheme;
    @BindView(R.id.img_post_theme)
    ImageView imgPostTheme;
    @BindView(R.id.creat_post_theme)
    Button creatPostTheme;
    @BindView(R.id.commit_post_theme)
    TextView commitPostTheme;
    private ProgressDialog progressDialog;
    /**
     * Passed to the gallery and checked again in its callback, so results for other request codes
     * are ignored.
     */
    public static final int REQUEST_CODE = 85;
    /**
     * This and OSS_UPLOAD are the what codes the handler switches on, so they must stay distinct.
     */
    public static final int INDEX = 680;
    public static final String SUBJECT_START = "START";
    public static final String SUBJECT_END = "END";
    /**
     * Set to 15 by the create button and to 0 by the commit button. onSuccess reads it to choose
     * between resetting the form and finishing.
     */
    public int FLAG_NUM;
    private static final int OSS_UPLOAD = 118;

    /*时间选择器*/
    TimePickerDialog mDialogYearMonthDay;
    //记录用户选择的时间最大值
    private long maxMillis;
    //记录用户选择的时间最小值
    private long minMillis;
    private String postPictureUrl;
    private String tokenCode;
    private String userCode;
    /**
     * target, activityName, timeStart and timeEnd are written by onClick and onDateSet and read
     * later by the handler. The non-cancelable dialog blocks input while an upload runs.
     */
    private String target;
    private String activityName;
    private String timeStart;
    private String timeEnd;
    private String activityId;
    private List<Uri> mResults = new ArrayList<>();
    private Context mContext = this;

    //声明一个集合，在后面的代码中用来存储用户拍照或从图库选取的图片。
    private ArrayList<File> filePath = new ArrayList<>();
    /**
     * Collects one returned path per OSS upload. The handler posts once its size equals filePath's
     * size.
     */
    ArrayList<String> netPathList = new ArrayList<>();

    @Override
    public PostThemePresenter initPresenter() {
        return new PostThemePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_theme;
    }

    @Override
    public void initView() {
        // The picker's allowed range comes from minTime and maxTime in the starting intent's
        // extras.
        Bundle bundle = getIntent().getExtras();
        activityId = bundle.getString("activityId");
        long minTime = bundle.getLong("minTime");
        long maxTime = bundle.getLong("maxTime");
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传。。。");
        progressDialog.setTitle("上传主题中");
        // The dialog cannot be dismissed by the user. Only the handler, the upload failure
        // callback, onSuccess and onFail close it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // A single dialog serves both dates. onClick shows it with the SUBJECT_START or
        // SUBJECT_END tag, and onDateSet switches on that tag.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setThemeColor(getResources().getColor(R.color.orange))
                .setTitleStringId("活动时间")
                .setMinMillseconds(minTime)
                .setMaxMillseconds(maxTime)
                .build();
        themePostTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 18. Typing five characters shows "5/18". Nothing
                // here stops longer input.
                editListenerTheme.setText(s.length() + "/18");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        targetPostTheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editListenerPost.setText(s.length() + "/18");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Read once here and used in the posted map. postPicture reads the same keys again to
        // build its URL.
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext);
        tokenCode = sharedPreferencesHelper.getStringValue("tokenCode");
        userCode = sharedPreferencesHelper.getStringValue("userName");

    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The tag is the one passed to show in onClick, so only these two cases occur.
        switch (timePickerView.getTag()) {
            case SUBJECT_START:
                //获取开始时间
                timeStart = DateUtils.toTimeString(millseconds);
                // Compared with maxMillis before posting. Both stay 0 until a date is picked.
                minMillis = millseconds;
                startPostTheme.setText(timeStart);
                break;
            case SUBJECT_END:
                //获取结束时间
                timeEnd = DateUtils.toTimeString(millseconds);
                endPostTheme.setText(timeEnd);
                // Example: a start of 2000 ms and an end of 1000 ms give maxMillis < minMillis,
                // and onClick refuses to post. Equal dates are accepted.
                maxMillis = millseconds;
                break;
        }

    }

    /**
     * Builds the upload URL from the stored user name and token, then sends the files from a new
     * thread, because the HTTP call blocks. The returned paths go back to the handler as an INDEX
     * message.
     */
    public void postPicture(final ArrayList<File> filePath) {
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext);
        postPictureUrl = UrlConfig.RequestUrl.BASE_URL +
                "qualityInterfaceTeacherFileUpload_upload_pic.do" +
                "?requestType=0" +
                "&isNeedCut=n" +
                "&userCode=" + sharedPreferencesHelper.getStringValue("userName") +
                "&tokenCode=" + sharedPreferencesHelper.getStringValue("tokenCode") +
                "&width=" + 100 +
                "&height=" + 100 +
                "&type=n";
        //假设我们需要上传到服务器的参数如下：
        HashMap<String, String> params = new HashMap<>();
        params.put("jfjsadlka", "fjadlka");
        params.put("cjadlkf", "fkajkf");

        //开启线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. Its result is passed through the handler rather than
                // applied here, because views may only be touched on the main thread.
                ArrayList<String> postFilePath = new HttpURLConnHelper().toDoUploadFile(filePath, "image", postPictureUrl, params);
                //这里的filePath是你要上传文件的路径。
                Message message = Message.obtain();
                message.what = INDEX;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", postFilePath);
                message.setData(bundle);
                // The handler was created on the main thread, so handleMessage runs there.
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it uses the main
     * looper. Both upload routes end here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ArrayList<String> infoPath;
            switch (msg.what) {
                case INDEX:
                    Bundle bundle = msg.getData();
                    infoPath = bundle.getStringArrayList("path");
                    // An empty list ends the attempt with an error toast. A single path is posted,
                    // which matches the one file the gallery callback keeps.
                    if (infoPath.size() == 0) {
                        progressDialog.dismiss();
                        //如果没有请求到网络
                        toastShow("网络不佳，发布失败！");
                    } else if (infoPath.size() == 1) {
                        //如果放回正常的话
                        HashMap<String,String> map = new HashMap<>();
                        map.put("requestType","0");
                        map.put("tokenCode", tokenCode);
                        map.put("userCode",userCode);
                        map.put("activityName", activityName);
                        map.put("activityDateStart", timeStart);
                        map.put("activityDateEnd", timeEnd);
                        map.put("activityTarget", target);
                        map.put("activityId",activityId);
                        // The single returned path is the server-side picture reference sent with
                        // the theme.
                        map.put("activityPicture", infoPath.get(0));
                        presenter.postTheme(map);
                    }
                    break;
                case OSS_UPLOAD:
                    String res = msg.getData().getString("path");
                    // Each OSS success adds one path. With one file chosen, the first message
                    // makes both sizes 1 and the post is sent.
                    netPathList.add(res);
                    if (filePath.size() == netPathList.size()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("requestType", "0");
                        map.put("tokenCode", tokenCode);
                        map.put("userCode", userCode);
                        map.put("activityName", activityName);
                        map.put("activityDateStart", timeStart);
                        map.put("activityDateEnd", timeEnd);
                        map.put("activityTarget", target);
                        map.put("activityId", activityId);
                        map.put("activityPicture", netPathList.get(0));
                        presenter.postTheme(map);
                    }
                    break;
            }
        }
    };
    /**
     * Starts one OSS upload per file. Each success is sent to the handler as an OSS_UPLOAD message
     * with the returned path.
     */
    private void putOssUpload(final ArrayList<File> filePath) {
        // The paths of an earlier try are dropped, so the count starts again from none.
        netPathList.clear();
        for (int i = 0; i < filePath.size(); i++) {
            OSSUtil.getInstance().putObject(this,filePath.get(i).getPath(),filePath.get(i).getName(),"motivePic");
            OSSUtil.getInstance().setOnUploadMsg(new OSSUtil.OnUploadMsg() {
                @Override
                public void onUpLoadListener(String str) {
                    Message message = Message.obtain();
                    message.what = OSS_UPLOAD;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", str);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }

                @Override
                public void OnUploadFail() {
                    // May come on the upload's own thread, so the screen is touched on the main one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            toastShow("网络不佳，发布失败！");
                        }
                    });
                }
            });

        }
    }
    /**
     * create and commit share every check and upload step. They differ only in FLAG_NUM and in the
     * text of the date error.
     */
    @OnClick({R.id.back_post_theme, R.id.start_post_theme, R.id.end_post_theme, R.id.img_post_theme, R.id.creat_post_theme, R.id.commit_post_theme})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_post_theme:
                finish();
                break;
            case R.id.start_post_theme:
                mDialogYearMonthDay.show(getSupportFragmentManager(), SUBJECT_START);
                break;
            case R.id.end_post_theme:
                mDialogYearMonthDay.show(getSupportFragmentManager(), SUBJECT_END);
                break;
            case R.id.creat_post_theme:
                // Set before the checks, so onSuccess can tell which button started the post.
                FLAG_NUM = 15;
                /*判断获取时间以及目标是否为空*/
                target = targetPostTheme.getText().toString();
                activityName = themePostTheme.getText().toString();
                // Trimming makes whitespace-only input count as empty. The dates stay null until
                // picked, and onSuccess sets them back to null.
                if (activityName.trim().isEmpty() || target.trim().isEmpty() || timeStart == null || timeEnd == null) {
                    Toast.makeText(this, "请您填写完毕后再发布哦", Toast.LENGTH_SHORT).show();
                } else {
                    /*判断活动选择的开始时间与结束时间的大小是否合理*/
                    if (maxMillis >= minMillis) {
                        if (filePath.size() > 0) {
                            progressDialog.show();
                            // A stored ossKey of "0" selects the OSS route. Any other value uses
                            // the HTTP upload.
                            boolean useOss = SharedPreferencesHelper.getInstance(null).getStringValue("ossKey").equals("0");
                            if (useOss){
                                putOssUpload(filePath);
                            }else{
                                postPicture(filePath);
                            }

                        } else {
                            Toast.makeText(this, "您必须选择一张图片哦", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        toastShow("请选择正确的开始和结束时间！");
                    }
                }
                break;
            case R.id.img_post_theme:
                // The chosen file replaces the one in filePath in the gallery callback, not here.
                mResults.clear();
                intentIconSelector(REQUEST_CODE);
                break;
            case R.id.commit_post_theme:
                FLAG_NUM = 0;
                /*判断获取时间以及目标是否为空*/
                target = targetPostTheme.getText().toString();
                // Same steps as the create case. Only FLAG_NUM and the date error text differ.
                activityName = themePostTheme.getText().toString();
                if (activityName.trim().isEmpty() || target.trim().isEmpty() || timeStart == null || timeEnd == null) {
                    Toast.makeText(this, "请您填写完毕后再发布哦", Toast.LENGTH_SHORT).show();
                } else {
                    /*判断活动选择的开始时间与结束时间的大小是否合理*/
                    if (maxMillis >= minMillis) {
                        if (filePath.size() > 0) {
                            progressDialog.show();
                            boolean useOss = SharedPreferencesHelper.getInstance(null).getStringValue("ossKey").equals("0");
                            if (useOss){
                                putOssUpload(filePath);
                            }else{
                                postPicture(filePath);
                            }
                        } else {
                            Toast.makeText(this, "您必须选择一张图片哦", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        toastShow("请选择正确的时间！");
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String res) {
        // Runs after the presenter reports a successful post. The dialog opened in onClick is
        // closed here.
        toastShow("上传主题成功！");
        progressDialog.dismiss();
        if (FLAG_NUM == 15) {
            //如果发布主题之后需要继续发布的话，我们需要将当前页面的值进行初始化。
            targetPostTheme.setText("");
            themePostTheme.setText("");
            startPostTheme.setText("开始时间");
            endPostTheme.setText("结束时间");
            imgPostTheme.setImageResource(R.drawable.add3);
            //清空上传图片的文件
            filePath.clear();
            //清空网络存储的图片文件
            netPathList.clear();
            //清空之前的赋值
            timeStart = null;
            timeEnd = null;
            target = null;
            activityName = null;
        } else {
            //如果只发布一个成功的主题的话，则直接回到之前的界面就好
            finish();
        }
    }

    @Override
    public void onFail() {
        // Only the dialog is closed. The form and the chosen file are kept, so the user can press
        // a button again to retry.
        progressDialog.dismiss();
    }


    /**
     * Runs when the gallery returns. Only results for REQUEST_CODE are used, and a failure leaves
     * the current picture unchanged.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback(){

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the first photo is used. A new pick replaces the earlier one, so filePath holds
            // at most one file and each upload route returns one path.
            if(REQUEST_CODE == requestCode){
                // Shows the chosen photo at once. The path is turned into a file URI by uriParse.
                Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(imgPostTheme);
                //将选择的照片添加到集合中
                filePath.clear();
                filePath.add(new File(resultList.get(0).getPhotoPath()));
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    //Uri格式化
    public Uri uriParse(String url) {

        return Uri.parse("file://" + url);
    }

    private void intentIconSelector(int requestCode){
        // Opens the gallery for a single choice and sends the result to mOnHanlderResultCallback
        // with the given request code.
        GalleryFinal.openGallerySingle(requestCode,mOnHanlderResultCallback);
    }
}
