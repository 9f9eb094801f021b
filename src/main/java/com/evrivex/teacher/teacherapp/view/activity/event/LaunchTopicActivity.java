/*
 * Lets a teacher create an activity, or edit one when the launching intent carries extras, from a
 * title, a target text, start and end dates, a class and one picture. A commit validates the
 * input, then uploads a newly picked picture either through OSSUtil or through HttpURLConnHelper
 * on a background thread. Both upload routes report back as messages to the handler, which builds
 * the request map and calls presenter.postActivity. In edit mode with no new picture, postTopic
 * posts straight away with the server path kept in list. The presenter answers through onSuccess
 * or onFail, and FLAG_NUM then decides whether PostThemeActivity opens before this screen closes.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.evrivex.teacher.teacherapp.presenter.LaunchPresenter;
import com.evrivex.teacher.teacherapp.utils.DateUtils;
import com.evrivex.teacher.teacherapp.utils.HttpURLConnHelper;
import com.evrivex.teacher.teacherapp.utils.OSSUtil;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectClassActivity;
import com.evrivex.teacher.teacherapp.view.impl.ILaunchTopicView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：发布主题界面
 */

public class LaunchTopicActivity extends BaseMvpActivity<ILaunchTopicView, LaunchPresenter> implements
        ILaunchTopicView, OnDateSetListener {
    @BindView(R.id.action_content_listener)
    TextView actionContentListener;       // 内容限制数字

    @BindView(R.id.action_name_listener)
    TextView actionNameListener;         // 标题限制数字

    @BindView(R.id.back_launch_topic)
    ImageView backLaunchTopic;          // 返回

    @BindView(R.id.button_commit_event)
    Button buttonCommitEvent;           // 提交按键

    @BindView(R.id.img_launch_topic)
    ImageView imgLaunchTopic;          // 上传图片

    @BindView(R.id.spinner_launch_topic)
    TextView spinnerLaunchTopic;         // 设置发送班级

    @BindView(R.id.target_launch_topic)
    EditText targetLaunchTopic;         // 主题参与对象

    @BindView(R.id.theme_commit_event)
    Button themeCommitEvent;           // 建立一个主题

    @BindView(R.id.time_picker_end)
    TextView timePickerEnd;            //时间选择(结束)

    @BindView(R.id.time_piker_start)
    TextView timePikerStart;            //时间选择(开始)

    @BindView(R.id.title_launch_topic)
    EditText titleLaunchTopic;          //主题标题

    private String schoolId;      //学校Id

    /**
     * These are filled from two sources: initData (edit extras and preferences) and the click,
     * date and class callbacks. classId stays null until a class is picked, and activityId is
     * non-null only in edit mode.
     */
    private String userCode, tokenCode, classId, activityName, timeStart, timeEnd, target, postPictureUrl, activityId;    //用户Id,用户tonken,班级Id,活动名称,活动开始时间,结束时间,参与对象,照片URL
    private Context mContext = this;

    private ProgressDialog progressDialog;
    private List<String> classList = new ArrayList<>();

    /**
     * Holds at most one file, because the gallery callback clears it before adding and the delete
     * dialog clears it. A non-empty list means a local picture must be uploaded before anything is
     * posted.
     */
    private ArrayList<File> filePath = new ArrayList<>();

    private int pageNum = 1;

    /**
     * Collects the URLs reported by OSS uploads. The handler compares its size with filePath to
     * know when every upload has reported.
     */
    ArrayList<String> netPathList = new ArrayList<>();

    /**
     * One picker serves both dates. The tag given to show, SUBJECT_START or SUBJECT_END, tells
     * onDateSet which field to fill.
     */
    TimePickerDialog mDialogYearMonthDay;

    public final static String SUBJECT_START = "START";
    public final static String SUBJECT_END = "END";
    /**
     * Picker times in milliseconds. Both stay 0 until a date is picked, are compared before
     * posting, and are handed to PostThemeActivity.
     */
    private long minMillis, maxMillis;
    /**
     * REQUEST_CODE tags the gallery pick and QUEST_CODE the class picker; INDEX and OSS_UPLOAD are
     * the message codes the handler switches on.
     */
    public static final int REQUEST_CODE = 34;
    public static final int QUEST_CODE = 180;
    public static final int INDEX = 660;
    /**
     * Server-side picture paths: either the single path from the edit extras or the list returned
     * by postPicture. Holding exactly one entry is what postTopic and the INDEX branch need before
     * they post.
     */
    private ArrayList<String> list = new ArrayList<>();
    private static final int OSS_UPLOAD = 220;          //OSS到我们服务器URL
    public static int FLAG_NUM;

    /**
     * The no-argument Handler binds to the thread that builds the activity, which is the main
     * thread. Results from the upload thread and from the OSS callbacks are therefore processed
     * here, where views and the presenter can be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The list from HttpURLConnHelper replaces list. Empty means the upload failed;
                // exactly one path leads to a post.
                case INDEX:
                    Bundle data = msg.getData();
                    list = data.getStringArrayList("path");
                    if (list.size() == 0) {
                        progressDialog.dismiss();
                        toastShow("网络不佳，发布失败!");
                    } else if (list.size() == 1) {
                        // Every post carries requestType "0" along with the credentials read in
                        // initData.
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("requestType", "0");
                        stringMap.put("tokenCode", tokenCode);
                        stringMap.put("userCode", userCode);
                        // Left out in edit mode unless the classes were picked again; the server keeps them then.
                        if (classId != null) {
                            stringMap.put("class_id", classId);
                        }
                        stringMap.put("activityName", activityName);
                        stringMap.put("activityDateStart", timeStart);
                        stringMap.put("activityDateEnd", timeEnd);
                        stringMap.put("activityTarget", target);
                        stringMap.put("schoolId", schoolId);
                        stringMap.put("activityPicture", list.get(0));
                        if (activityId != null) {
                            stringMap.put("activityId", activityId);
                        }
                        presenter.postActivity(stringMap);
                    }
                    break;

                // Posting waits until the number of reported URLs equals the number of picked
                // files. With the single file this screen allows, the first callback posts at
                // once. Only the first URL is sent as activityPicture.
                case OSS_UPLOAD:
                    String pathUrl = msg.getData().getString("path");
                    netPathList.add(pathUrl);
                    if (filePath.size() == netPathList.size()) {
                        Map<String, String> stringMap = new HashMap<>();
                        stringMap.put("requestType", "0");
                        stringMap.put("tokenCode", tokenCode);
                        stringMap.put("userCode", userCode);
                        // Left out in edit mode unless the classes were picked again; the server keeps them then.
                        if (classId != null) {
                            stringMap.put("class_id", classId);
                        }
                        stringMap.put("activityName", activityName);
                        stringMap.put("activityDateStart", timeStart);
                        stringMap.put("activityDateEnd", timeEnd);
                        stringMap.put("activityTarget", target);
                        stringMap.put("schoolId", schoolId);
                        stringMap.put("activityPicture", netPathList.get(0));
                        if (activityId != null) {
                            stringMap.put("activityId", activityId);
                        }
                        presenter.postActivity(stringMap);
                    }
                    break;
            }
        }
    };
    /**
     * 图片获取后的回调
     */

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // Only the gallery request opened by the image view is handled. Single-pick mode makes
            // index 0 the only photo, and clearing filePath first makes a new pick replace the old
            // one.
            if (requestCode == REQUEST_CODE) {    // 获取相册图片
                String photoPath = resultList.get(0).getPhotoPath();
                File file = new File(photoPath);
                filePath.clear();
                filePath.add(file);
                Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(imgLaunchTopic);
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Edit-mode post with no new picture: it reuses the one server path in list, which came from
     * the edit extras. It sends nothing when activityId is null or list does not hold exactly one
     * path.
     */
    private void postTopic() {
        if (list.size() == 1) {
            if (activityId != null) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("requestType", "0");
                stringMap.put("tokenCode", tokenCode);
                stringMap.put("userCode", userCode);
                // Left out in edit mode unless the classes were picked again; the server keeps them then.
                if (classId != null) {
                    stringMap.put("class_id", classId);
                }
                stringMap.put("activityName", activityName);
                stringMap.put("activityDateStart", timeStart);
                stringMap.put("activityDateEnd", timeEnd);
                stringMap.put("activityTarget", target);
                stringMap.put("schoolId", schoolId);
                stringMap.put("activityPicture", list.get(0));
                stringMap.put("activityId", activityId);
                presenter.postActivity(stringMap);
            }
        }
    }

    @Override
    public LaunchPresenter initPresenter() {
        return new LaunchPresenter(LaunchTopicActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch_topic;
    }

    @Override
    public void initView() {
        // The user cannot dismiss this dialog. It stays up until onSuccess, onFail or an upload
        // failure closes it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传。。。");
        progressDialog.setTitle("上传证据中");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // The minimum is the moment the view is built, so earlier days cannot be picked. The
        // callback is this activity's onDateSet.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setThemeColor(getResources().getColor(R.color.orange))
                .setTitleStringId("活动时间")
                .setMinMillseconds(System.currentTimeMillis())
                .setCallBack(this)
                .build();
        // Only displays the count. For example, five typed characters show "5/18".
        titleLaunchTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 动态监听标题的输入长度
                actionNameListener.setText(s.length() + "/18");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same counter as the title, against 200. For example, 12 characters show "12/200".
        targetLaunchTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 动态监听内容输入长度
                actionContentListener.setText(s.length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        /**
         * 长按已选图片时弹出删除提示
         */
        imgLaunchTopic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (filePath.size() > 0) {
                    showDeletePicDialog();
                }
                // The long press is consumed when it brought up the prompt, so the ordinary click
                // that opens the gallery does not follow it; otherwise that click still follows.
                return filePath.size() > 0;
            }
        });

    }

    /**
     * 弹出选择图片删除Dialog
     */
    private void showDeletePicDialog() {
        // The "确定" (confirm) action sits on the negative button and the "取消" (cancel) action on
        // the positive one. Only confirm resets the picture.
        new AlertDialog.Builder(mContext).setMessage("您确定要删除图片么？").setNegativeButton("确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // list is left untouched, so in edit mode a later commit still posts the old
                // server picture through postTopic.
                Glide.with(mContext).load(R.drawable.add3).into(imgLaunchTopic);
                filePath.clear();
            }
        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public void initData() {
        super.initData();
        // Extras switch the screen into edit mode. The fields are prefilled, activityId is set,
        // the existing picture's relative path goes into list, and both buttons are relabelled.
        // minMillis and maxMillis are not set from the extras, so they stay 0 unless the dates are
        // picked again.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            timeEnd = bundle.getString("endTime");
            timeStart = bundle.getString("startTime");
            timePikerStart.setText(timeStart);
            timePickerEnd.setText(timeEnd);
            titleLaunchTopic.setText(bundle.getString("title"));
            spinnerLaunchTopic.setText(bundle.getString("className"));
            targetLaunchTopic.setText(bundle.getString("target"));
            activityId = bundle.getString("activityId");
            // The shown image is loaded from BASE_IMG_URL plus the path, while list keeps the bare
            // path that the server expects back.
            Glide.with(mContext).load(UrlConfig.RequestUrl.BASE_IMG_URL + bundle.getString("imgUrl")).error(R.mipmap
                    .default_null).placeholder(R.mipmap.default_null).into(imgLaunchTopic);
            list.add(bundle.getString("imgUrl"));
            buttonCommitEvent.setText("编辑活动");
            themeCommitEvent.setText("编辑一个活动并创建一个主题");
        }

        // userCode is read from the "userName" key, the same key postPicture uses for its URL.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        schoolId = helper.getStringValue("schoolId");
        tokenCode = helper.getStringValue("tokenCode");
        userCode = helper.getStringValue("userName");
    }

    /**
     * 时间选择器回调
     */

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The tag is the string passed to show in onClick. Any other tag is ignored.
        switch (timePickerView.getTag()) {
            case SUBJECT_START:
                minMillis = millseconds;
                // The formatted string, not the milliseconds, is what gets sent as
                // activityDateStart.
                timeStart = DateUtils.toTimeString(millseconds);
                timePikerStart.setText(timeStart);
                break;

            case SUBJECT_END:
                maxMillis = millseconds;
                timeEnd = DateUtils.toTimeString(millseconds);
                timePickerEnd.setText(timeEnd);
                break;

            default:
                break;
        }
    }


    @Override
    public void onSuccess(String subjectId) {
        // The presenter passes the new activity's id. With FLAG_NUM at 1 and a non-empty id,
        // PostThemeActivity opens with that id and the picked range. In every case this screen
        // then closes.
        Toast.makeText(LaunchTopicActivity.this, "上传成功！", Toast.LENGTH_SHORT).show();
        // FLAG_NUM is static, so its value outlives this instance; the theme button sets it to 1
        // to open PostThemeActivity after a successful post, and the plain button sets it to 0.
        if (FLAG_NUM == 1) {
            if (subjectId.length() > 0) {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", subjectId);
                bundle.putLong("minTime", minMillis);
                bundle.putLong("maxTime", maxMillis);
                Intent intent = new Intent(this, PostThemeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void onFail() {
        // The screen stays open and filePath is kept, so the user can commit again.
        progressDialog.dismiss();
        Toast.makeText(LaunchTopicActivity.this, "上传失败！", Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.back_launch_topic, R.id.spinner_launch_topic, R.id.img_launch_topic, R.id.time_piker_start,
            R.id
            .time_picker_end, R.id.button_commit_event, R.id.theme_commit_event})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回键按钮
            case R.id.back_launch_topic:
                finish();
                break;
            case R.id.spinner_launch_topic:
                // 跳转班级列表
                Intent intent = new Intent(mContext, SelectClassActivity.class);
                // The answer arrives in onActivityResult under QUEST_CODE.
                startActivityForResult(intent, QUEST_CODE);
                break;
            case R.id.img_launch_topic:                             // 选择图片
                intentIconSelector(REQUEST_CODE);
                break;
            case R.id.button_commit_event:           // 发布一个活动
                // Set before any upload starts, so onSuccess later sees 0 and only closes the
                // screen.
                FLAG_NUM = 0;
                activityName = titleLaunchTopic.getText().toString();
                target = targetLaunchTopic.getText().toString();
                // Validation order: empty title or target, a missing start or end time, or no
                // class for a new activity, stops first; then the date order; then a picture is
                // required.
                if (activityName.trim().isEmpty() || target.trim().isEmpty() || timeStart == null || timeEnd == null
                        || classId == null && activityId == null) {
                    toastShow("请填写完毕后再发布");
                    return;
                } else {
                    // Example: a start picked at T and no end picked leaves maxMillis at 0, so 0 <
                    // T rejects the post. In edit mode with neither date re-picked, 0 < 0 is
                    // false, so the check passes.
                    if (maxMillis < minMillis) {
                        toastShow("请输入正确的开始和结束时间!");
                        return;
                    }
                    // A newly picked local picture takes precedence over the server path in list.
                    // A stored "ossKey" equal to "0" selects the OSS route; any other value uses
                    // postPicture.
                    if (filePath.size() > 0) {
                        progressDialog.show();
                        if (SharedPreferencesHelper.getInstance(null).getStringValue("ossKey").equals("0")) {
                            putOssUpload(filePath);
                        } else {
                            postPicture(filePath);
                        }
                    } else if (list.size() > 0) {
                        postTopic();
                    } else {
                        Toast.makeText(LaunchTopicActivity.this, "您必须选择一张图片哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.time_piker_start:
                // 设置时间
                mDialogYearMonthDay.show(getSupportFragmentManager(), SUBJECT_START);
                break;
            case R.id.time_picker_end:
                mDialogYearMonthDay.show(getSupportFragmentManager(), SUBJECT_END);
                break;
            // Runs the same checks and upload choice as the plain post button, but sets FLAG_NUM
            // to 1 so that PostThemeActivity follows a successful post.
            case R.id.theme_commit_event:           // 建立一个活动并且创建主题
                activityName = titleLaunchTopic.getText().toString();
                target = targetLaunchTopic.getText().toString();
                if (activityName.trim().isEmpty() || target.trim().isEmpty() || timeStart == null || timeEnd == null
                        || classId == null && activityId == null) {
                    Toast.makeText(this, "请您填写完毕后再发布哦", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (maxMillis < minMillis) {
                        toastShow("请输入正确的开始和结束时间!");
                        return;
                    }
                    if (filePath.size() > 0) {
                        progressDialog.show();
                        if (SharedPreferencesHelper.getInstance(null).getStringValue("ossKey").equals("0")) {
                            putOssUpload(filePath);
                        } else {
                            postPicture(filePath);
                        }
                        // Although this is set after the upload starts, the post happens only in
                        // handleMessage, which runs on the main thread after this click handler
                        // returns. FLAG_NUM is therefore already 1 when onSuccess runs.
                        FLAG_NUM = 1;
                    } else if (list.size() > 0) {
                        FLAG_NUM = 1;
                        postTopic();
                    } else {
                        Toast.makeText(LaunchTopicActivity.this, "您必须选择一张图片哦", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * 打开图库
     *
     * @param selectedType 选择传入类型
     */
    private void intentIconSelector(int selectedType) {
        // Single-selection gallery; the chosen photo comes back to mOnHanlderResultCallback with
        // this request code.
        GalleryFinal.openGallerySingle(selectedType, mOnHanlderResultCallback);
    }

    /**
     * 当选完班级页面关闭后保证班级名称的切换
     *
     * @param requestCode 请求代号
     * @param resultCode  返回代号
     * @param data        数据对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For QUEST_CODE, the class is accepted only when resultCode equals
        // SelectClassActivity.CLASS_REQUEST_CODE. The picker returns the class name under
        // "studentName" and its id under "studentId", and that id later becomes class_id.
        switch (requestCode) {
            case QUEST_CODE:
                if (resultCode == SelectClassActivity.CLASS_REQUEST_CODE) {
                    Bundle bundle = data.getExtras();
                    spinnerLaunchTopic.setText(bundle.getString("studentName"));
                    classId = bundle.getString("studentId");
                }
                break;
            case 200:
                // This branch only shows the Bitmap. filePath is not changed, so the Bitmap is not
                // what gets uploaded.
                Bitmap photo = data.getParcelableExtra("data"); // 获取系统返回的照片的Bitmap
                imgLaunchTopic.setImageBitmap(photo);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 将本地路径转换为file:// Uri
     *
     * @param uri .
     * @return .
     */
    public Uri uriParse(String uri) {
        StringBuilder builder = new StringBuilder();
        builder.append("file://").append(uri);
        return Uri.parse(builder.toString());
    }

    /**
     * 上传图片
     *
     * @param filePathLists .
     */
    public void postPicture(final ArrayList<File> filePathLists) {
        // The credentials are read again from preferences and placed in the query string. The
        // fixed values (isNeedCut n, width and height 100, type n) are passed exactly as written.
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        StringBuilder builder = new StringBuilder();
        builder.append(UrlConfig.RequestUrl.BASE_URL);
        builder.append("qualityInterfaceTeacherFileUpload_upload_pic.do?");
        builder.append("requestType=").append("0").append("&");
        builder.append("isNeedCut=").append("n").append("&");
        builder.append("userCode=").append(instance.getStringValue("userName")).append("&");
        builder.append("tokenCode=").append(instance.getStringValue("tokenCode")).append("&");
        builder.append("width=").append("100").append("&");
        builder.append("height=").append("100").append("&");
        builder.append("type=n");
        postPictureUrl = builder.toString();
        final Map<String, String> param = new HashMap<>();
        param.put("jfjsadlka", "fjadlka");
        param.put("cjadlkf", "fkajkf");
        // The network call runs off the main thread. Its list of returned paths, possibly empty,
        // goes back to the handler as an INDEX message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnHelper httpURLConnHelper = new HttpURLConnHelper();
                ArrayList<String> pathList = httpURLConnHelper.toDoUploadFile(filePathLists, "image", postPictureUrl,
                        param);
                Message message = Message.obtain();
                message.what = INDEX;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", pathList);
                message.setData(bundle);
                Log.i("------>>>", "run: 上传完毕");
                // The handler then posts only if exactly one path came back.
                handler.sendMessage(message);
            }
        }).start();

    }

    /**
     * 通过OSS上传
     *
     * @param filePathList
     */
    private void putOssUpload(ArrayList<File> filePathList) {
        // Starts one OSS upload per file, each stored under the file's own name with the
        // "motivePic" argument. The paths of an earlier try are dropped first.
        netPathList.clear();
        // putObject takes the local path, the file name as the stored object name, and
        // "motivePic".
        for (int i = 0; i < filePathList.size(); i++) {
            OSSUtil.getInstance().putObject(this, filePathList.get(i).getPath(), filePathList.get(i).getName(),
                    "motivePic");
            OSSUtil.getInstance().setOnUploadMsg(new OSSUtil.OnUploadMsg() {
                @Override
                public void onUpLoadListener(String path) {
                    // Each reported path becomes an OSS_UPLOAD message, so the path count and the
                    // post are handled on the main thread.
                    Message message = Message.obtain();
                    message.what = OSS_UPLOAD;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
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
                            toastShow("网络不佳，发布失败!");
                        }
                    });
                }
            });

        }

    }
}
