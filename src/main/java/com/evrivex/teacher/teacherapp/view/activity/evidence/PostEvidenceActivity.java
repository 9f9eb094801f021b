/*
 * Lets a teacher post an evidence record: the teacher picks a class, an evaluation dimension, an
 * item and a student through selector screens, adds up to three photos, writes the evidence text
 * and an optional self-rating, and commits. The class must be chosen before the dimension and the
 * student, and the dimension before the item; choosing a new class clears the ids that depend on
 * it. On commit, a text-only post goes straight to the presenter. With photos, they are uploaded
 * first, through OSS or an HTTP multipart request depending on a stored flag, and the upload
 * results come back to the main-thread handler. The handler builds the same request map with the
 * remote URLs and hands it to the presenter, whose onSuccess or onFail closes the progress dialog.
 */
package com.evrivex.teacher.teacherapp.view.activity.evidence;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.evrivex.teacher.teacherapp.base.BasePermissionActivity;
import com.evrivex.teacher.teacherapp.presenter.PostEvidencePresenter;
import com.evrivex.teacher.teacherapp.utils.ConvertUtil;
import com.evrivex.teacher.teacherapp.utils.HttpURLConnHelper;
import com.evrivex.teacher.teacherapp.utils.OSSUtil;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectStudentActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorSessionActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorTypeActivity;
import com.evrivex.teacher.teacherapp.view.impl.IPostEvidenceView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements IPostEvidenceView so the presenter can report the outcome of postEvidence through
 * onSuccess and onFail.
 */
public class PostEvidenceActivity extends BaseMvpActivity<IPostEvidenceView, PostEvidencePresenter> implements IPostEvidenceView {

    @BindView(R.id.back_post_evidence)
    ImageView backPostEvidence;
    @BindView(R.id.class_post_evidence)
    TextView classPostEvidence;
    @BindView(R.id.type_post_evidence)
    TextView typePostEvidence;
    @BindView(R.id.session_post_evidence)
    TextView sessionPostEvidence;
    @BindView(R.id.sessionTwo_post_evidence)
    TextView sessionTwoPostEvidence;
    @BindView(R.id.subject_post_evidence)
    TextView subjectPostEvidence;
    /**
     * Holds the moon, star and sun buttons for the teacher's own rating; it is hidden when the
     * chosen item carries a fixed score.
     */
    @BindView(R.id.radioGroup_post_evidence)
    RadioGroup radioGroupPostEvidence;
    @BindView(R.id.add_icon_one)
    ImageView addIconOne;
    @BindView(R.id.add_icon_two)
    ImageView addIconTwo;
    @BindView(R.id.add_icon_three)
    ImageView addIconThree;
    @BindView(R.id.edit_post_evidence)
    EditText editPostEvidence;
    @BindView(R.id.edit_listener_text)
    TextView editListenerText;
    @BindView(R.id.moonRdb_post)
    RadioButton moonRdbPost;
    @BindView(R.id.starRdb_post)
    RadioButton starRdbPost;
    @BindView(R.id.sunRdb_post)
    RadioButton sunRdbPost;
    @BindView(R.id.teacher_write_num_tv)
    TextView teacherWriteNumTv;
    @BindView(R.id.eval_post_evidence)
    EditText evalPostEvidence;
    @BindView(R.id.text_comment_evidence)
    TextView textCommentEvidence;
    /**
     * Shows the chosen item's fixed score in place of the radio group, or stays gone when the item
     * has none.
     */
    @BindView(R.id.score_tv)
    TextView scoreTv;
    /**
     * Fixed score of the chosen item as a string from the item selector, where "0" means the item
     * has no fixed score; it is cleared when the class changes.
     */
    private String qualityScore;
    private Context mContext = this;
    private ProgressDialog progressDialog;
    /**
     * Set by the dimension selector and required before the item selector can open; a class change
     * resets it to null.
     */
    private String relevanceId;
    /**
     * Set by the dimension selector and passed to the item selector and the request; the commit
     * check needs it to be non-null.
     */
    private String modelCode;
    /**
     * Id of the chosen student, sent as "operator"; null until a student is picked and reset on
     * every class change.
     */
    private String operator;
    private String classId;
    private String className;
    private String typeName;
    private String subjectName;
    private String studentName;
    /**
     * Holds the dimension id after a dimension is chosen, then the item id once an item is chosen;
     * the request sends whichever was set last.
     */
    private String itemId;
    /**
     * Follows the same order as itemId: the dimension name first, then the item name.
     */
    private String titleName;
    /**
     * evidence and evaluate are read from the two text boxes on commit and are read again by the
     * handler once the uploads finish.
     */
    private String evidence;
    private String evaluate;
    private String postPictureUrl;
    private String userCode;
    private String tokenCode;
    /**
     * Local photo files in the order they were picked; an empty list means a direct post, and its
     * size is the number of OSS results the handler waits for.
     */
    private ArrayList<File> filePath = new ArrayList<>();
    /**
     * Request codes given to GalleryFinal and returned to mOnHanlderResultCallback, which uses
     * them to choose the preview slot where the photos start.
     */
    public static final int REQUEST_CODE_ONE = 1;
    public static final int REQUEST_CODE_TWO = 2;
    public static final int REQUEST_CODE_THREE = 3;
    /**
     * Result code set for the caller after a successful post.
     */
    public static final int ADD_DYNAMIC_CODE = 20;

    /**
     * Request codes for the four selector screens, matched in onActivityResult.
     */
    public static final int SELECTOR_CLASS_CODE = 21;
    public static final int SELECTOR_TYPE_CODE = 22;
    public static final int SELECTOR_SESSION_CODE = 23;
    public static final int SELECTOR_STUDENT_CODE = 24;
    /**
     * Rating sent as "ownerScore". 0 means no score, so the key is left out. The radio group sets
     * 1 to 3, and an item with a fixed score overrides it.
     */
    private int score = 0;
    //----------------OSS-----------
    public static final int INDEX = 0x2A8;
    /**
     * Message code for a single OSS upload result; one such message arrives for each uploaded
     * file.
     */
    private static final int OSS_UPLOAD = 0xDC;
    /**
     * Collects OSS URLs as they arrive, until there are as many as filePath holds.
     */
    ArrayList<String> netPathList = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so upload results posted from background
     * threads are handled where the dialog, toasts and presenter can be used.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INDEX:
                    // An empty list from the HTTP helper means no file was uploaded, and the post
                    // is abandoned with a failure toast.
                    ArrayList<String> path = msg.getData().getStringArrayList("path");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("requestType", "0");
                    map.put("tokenCode", tokenCode);
                    map.put("userCode", userCode);
                    map.put("operator", operator);
                    map.put("class_id", classId);
                    map.put("modelCode", modelCode);
                    map.put("titleName", titleName);
                    map.put("itemId", itemId);
                    map.put("content", evidence);
                    // The same map as a text-only commit, plus up to three filePathN keys.
                    if (score != 0) {
                        map.put("ownerScore", score);
                    }
                    // evaluate comes from toString() on commit, so this holds even when the box is
                    // empty, and "ownContent" is then sent as an empty string.
                    if (evaluate != null) {
                        map.put("ownContent", evaluate);
                    }
                    if (path.size() == 0) {
                        progressDialog.dismiss();
                        toastShow("网络不佳，发布失败！");
                    } else if (path.size() == 1) {
                        map.put("filePath1", path.get(0));
                        presenter.postEvidence(map);
                    } else if (path.size() == 2) {
                        map.put("filePath1", path.get(0));
                        map.put("filePath2", path.get(1));
                        presenter.postEvidence(map);
                    } else if (path.size() > 2) {
                        map.put("filePath1", path.get(0));
                        map.put("filePath2", path.get(1));
                        map.put("filePath3", path.get(2));
                        presenter.postEvidence(map);
                    }
                    break;
                case OSS_UPLOAD:
                    // Each OSS callback adds one URL. The request is built only when the count
                    // reaches filePath.size(). For example, with 3 photos, the third message sends
                    // the post.
                    netPathList.add(msg.getData().getString("path"));
                    if (filePath.size() == netPathList.size()) {
                        HashMap<String, Object> map2 = new HashMap<>();
                        map2.put("requestType", "0");
                        map2.put("tokenCode", tokenCode);
                        map2.put("userCode", userCode);
                        map2.put("operator", operator);
                        map2.put("class_id", classId);
                        map2.put("modelCode", modelCode);
                        map2.put("titleName", titleName);
                        map2.put("itemId", itemId);
                        map2.put("content", evidence);
                        if (score != 0) {
                            map2.put("ownerScore", score);
                        }
                        if (evaluate != null) {
                            map2.put("ownContent", evaluate);
                        }
                        if (netPathList.size() == 0) {
                            progressDialog.dismiss();
                            toastShow("网络不佳，发布失败！");
                        } else if (netPathList.size() == 1) {
                            map2.put("filePath1", netPathList.get(0));
                            presenter.postEvidence(map2);
                        } else if (netPathList.size() == 2) {
                            map2.put("filePath1", netPathList.get(0));
                            map2.put("filePath2", netPathList.get(1));
                            presenter.postEvidence(map2);
                        } else if (netPathList.size() > 2) {
                            map2.put("filePath1", netPathList.get(0));
                            map2.put("filePath2", netPathList.get(1));
                            map2.put("filePath3", netPathList.get(2));
                            presenter.postEvidence(map2);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_evidence;
    }

    @Override
    public void initView() {
        // The dialog cannot be cancelled, so the user cannot leave the upload screen half-way;
        // only onSuccess, onFail or the upload failure branches dismiss it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传。。。");
        progressDialog.setTitle("上传证据中");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        editPostEvidence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length of the evidence text against 200; it runs on every
                // edit, including deletions.
                editListenerText.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        radioGroupPostEvidence.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the buttons to ratings: star gives 1, moon 2 and sun 3. clearCheck()
                // reports a checked id of -1, which matches no case and leaves score unchanged, so
                // callers reset score themselves first.
                switch (checkedId) {
                    case R.id.moonRdb_post:
                        score = 2;
                        break;
                    case R.id.starRdb_post:
                        score = 1;
                        break;
                    case R.id.sunRdb_post:
                        score = 3;
                        break;
                }
            }
        });
        evalPostEvidence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the self-evaluation box, shown against 500.
                teacherWriteNumTv.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The token and user code saved at login are read once here and are sent with every
        // request map built later.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        tokenCode = helper.getStringValue("tokenCode");
        userCode = helper.getStringValue("userName");
    }

    /**
     * Called by the presenter after the post succeeds; it sets ADD_DYNAMIC_CODE as the result so
     * the opening screen can react, then closes this screen.
     */
    @Override
    public void onSuccess(String s) {
        Toast.makeText(this, "上传成功！", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        setResult(ADD_DYNAMIC_CODE);
        this.finish();
    }

    @Override
    public void onFail() {
        Toast.makeText(this, "上传失败！", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public PostEvidencePresenter initPresenter() {
        return new PostEvidencePresenter(this);
    }

    @OnClick({R.id.back_post_evidence, R.id.select_class_evidence,
            R.id.select_type_evidence, R.id.select_session_evidence
            , R.id.select_student_evidence, R.id.add_icon_one, R.id.add_icon_two
            , R.id.add_icon_three, R.id.commit_post_evidence, R.id.text_comment_evidence})
    public void onClick(View view) {
        // The selector buttons enforce the order class, then dimension (and student), then item,
        // by showing a toast when a needed id is still null.
        switch (view.getId()) {
            case R.id.back_post_evidence:
                this.finish();
                break;
            case R.id.select_class_evidence:
                Intent classIntent = new Intent(mContext, SelectorClassActivity.class);
                startActivityForResult(classIntent, SELECTOR_CLASS_CODE);
                break;
            case R.id.select_type_evidence:
                if (classId != null) {
                    Bundle typeBundle = new Bundle();
                    typeBundle.putString("classId", classId);
                    // "type" set to "post" is passed to the dimension selector along with the
                    // class id.
                    typeBundle.putString("type", "post");
                    Intent typeIntent = new Intent(mContext, SelectorTypeActivity.class);
                    typeIntent.putExtras(typeBundle);
                    startActivityForResult(typeIntent, SELECTOR_TYPE_CODE);
                } else {
                    Toast.makeText(mContext, "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_session_evidence:
                if (classId != null) {
                    // The item selector needs relevanceId and modelCode, which only a dimension
                    // choice provides.
                    if (relevanceId != null) {
                        Bundle b = new Bundle();
                        b.putString("classId", classId);
                        b.putString("relevanceId", relevanceId);
                        b.putString("modelCode", modelCode);
                        Intent sessionIntent = new Intent(mContext, SelectorSessionActivity.class);
                        sessionIntent.putExtras(b);
                        startActivityForResult(sessionIntent, SELECTOR_SESSION_CODE);
                    } else {
                        Toast.makeText(mContext, "请选择评价维度！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请先选择班级哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_student_evidence:
                if (classId != null) {
                    Bundle b = new Bundle();
                    b.putString("classId", classId);
                    Intent studentIntent = new Intent(mContext, SelectStudentActivity.class);
                    studentIntent.putExtras(b);
                    startActivityForResult(studentIntent, SELECTOR_STUDENT_CODE);
                } else {
                    Toast.makeText(mContext, "请先选择班级信息哦！", Toast.LENGTH_SHORT).show();
                }
                break;
            // The limit per slot is the number of slots from that slot to the end: the first slot
            // allows 3, the second 2, the third 1.
            case R.id.add_icon_one:
                intentIconSelector(3, REQUEST_CODE_ONE);
                break;
            case R.id.add_icon_two:
                intentIconSelector(2, REQUEST_CODE_TWO);
                break;
            case R.id.add_icon_three:
                intentIconSelector(1, REQUEST_CODE_THREE);
                break;
            case R.id.commit_post_evidence:
                evidence = editPostEvidence.getText().toString();
                evaluate = evalPostEvidence.getText().toString();
                // Every id the request needs must be set: modelCode comes from the dimension,
                // itemId from the dimension or item, and operator from the student. A class change
                // nulls itemId and operator, so both must be picked again.
                if (classId != null && modelCode != null && itemId != null && operator != null) {
                    if (evidence.length() != 0) {
                        progressDialog.show();
                        // Without photos, the map is built and posted here, and no upload or
                        // handler step is involved.
                        if (filePath.size() == 0) {
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("requestType", "0");
                            map.put("tokenCode", tokenCode);
                            map.put("userCode", userCode);
                            map.put("operator", operator);
                            map.put("class_id", classId);
                            map.put("modelCode", modelCode);
                            map.put("titleName", titleName);
                            map.put("itemId", itemId);
                            map.put("content", evidence);
                            if (score != 0) {
                                map.put("ownerScore", score);
                            }
                            if (evaluate != null) {
                                map.put("ownContent", evaluate);
                            }
                            presenter.postEvidence(map);
                        } else {
                            SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(null);
                            // A stored "ossKey" of "0" selects the OSS upload. Any other value
                            // selects the multipart HTTP upload, whose result arrives as a single
                            // INDEX message.
                            String isOss = instance.getStringValue("ossKey");
                            if (isOss.equals("0")) {
                                putOssUpload(filePath);
                            } else {
                                postPicture(filePath);
                            }

                        }
                    } else {
                        toastShow("sorry，证据不能为空哦！");
                    }

                } else {
                    Toast.makeText(mContext, "请把信息选择完毕后再发证据哦！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Opens GalleryFinal's multi-picker only after the base class's permission check grants the
     * camera permission; iconNum caps how many photos can be picked and requestCode comes back to
     * the callback.
     */
    private void intentIconSelector(final int iconNum, final int requestCode) {
        checkPermission(new BasePermissionActivity.CheckPermListener() {
            @Override
            public void superPermission() {
                GalleryFinal.openGalleryMuti(requestCode, iconNum, mOnHanlderResultCallback);
            }
        }, R.string.camera, Manifest.permission.CAMERA);
    }

    /**
     * Loads each picked photo into the slots from the tapped one onward, makes the next slot
     * visible, and appends the files to filePath. For example, two photos picked from the first
     * slot fill slots one and two, reveal slot three and add 2 files.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            switch (requestCode) {
                case REQUEST_CODE_ONE:
                    // The result sizes handled match the caps given in intentIconSelector; picking
                    // again from the same slot appends to filePath and does not replace earlier
                    // files.
                    if (resultList.size() == 1) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconOne);
                        addIconTwo.setVisibility(View.VISIBLE);
                        String path = resultList.get(0).getPhotoPath();
                        File file = new File(path);
                        filePath.add(file);
                    }
                    if (resultList.size() == 2) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconOne);
                        addIconTwo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(uriParse(resultList.get(1).getPhotoPath())).into(addIconTwo);
                        addIconThree.setVisibility(View.VISIBLE);
                        File file = new File(resultList.get(0).getPhotoPath());
                        File file1 = new File(resultList.get(1).getPhotoPath());
                        filePath.add(file);
                        filePath.add(file1);
                    }
                    if (resultList.size() == 3) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconOne);
                        addIconTwo.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(uriParse(resultList.get(1).getPhotoPath())).into(addIconTwo);
                        addIconThree.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(uriParse(resultList.get(2).getPhotoPath())).into(addIconThree);
                        File file = new File(resultList.get(0).getPhotoPath());
                        File file1 = new File(resultList.get(1).getPhotoPath());
                        File file2 = new File(resultList.get(2).getPhotoPath());
                        filePath.add(file);
                        filePath.add(file1);
                        filePath.add(file2);
                    }
                    break;
                case REQUEST_CODE_TWO:
                    if (resultList.size() == 1) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconTwo);
                        addIconThree.setVisibility(View.VISIBLE);
                        File file = new File(resultList.get(0).getPhotoPath());
                        filePath.add(file);
                    }
                    if (resultList.size() == 2) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconTwo);
                        addIconThree.setVisibility(View.VISIBLE);
                        Glide.with(mContext).load(uriParse(resultList.get(1).getPhotoPath())).into(addIconThree);
                        File file = new File(resultList.get(0).getPhotoPath());
                        File file1 = new File(resultList.get(1).getPhotoPath());
                        filePath.add(file);
                        filePath.add(file1);

                    }
                    break;
                case REQUEST_CODE_THREE:
                    if (resultList.size() == 1) {
                        Glide.with(mContext).load(uriParse(resultList.get(0).getPhotoPath())).into(addIconThree);
                        File file = new File(resultList.get(0).getPhotoPath());
                        filePath.add(file);
                    }
                    break;

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECTOR_CLASS_CODE:
                if (resultCode == SelectorClassActivity.CLASS_REQUEST_CODE) {
                    Bundle b = data.getExtras();
                    classId = b.getString("classId");
                    className = b.getString("className");
                    classPostEvidence.setText(className);
                    // The dimension, student and item ids belong to the old class, so they are
                    // cleared and their labels go back to prompts; the radio group is shown again
                    // for the next choice.
                    relevanceId = null;
                    operator = null;
                    itemId = null;
                    qualityScore = null;
                    radioGroupPostEvidence.setVisibility(View.VISIBLE);
                    scoreTv.setVisibility(View.GONE);
                    typePostEvidence.setText("选择评价维度");
                    sessionPostEvidence.setText("选择评价项");
                    subjectPostEvidence.setText("选择学生");
                    radioGroupPostEvidence.setVisibility(View.VISIBLE);
                    scoreTv.setText("");
                    scoreTv.setVisibility(View.GONE);
                }
                break;
            case SELECTOR_TYPE_CODE:
                if (resultCode == SelectorTypeActivity.TYPE_REQUEST_CODE) {
                    Bundle b = data.getExtras();
                    typeName = b.getString("typeName");
                    typePostEvidence.setText(typeName);
                    // Sets the title to the dimension name until an item is chosen.
                    titleName = typeName;
                    relevanceId = b.getString("relevanceId");
                    // Keeps the dimension id as the item id so that a commit is possible without
                    // choosing an item.
                    itemId = b.getString("typeId");
                    modelCode = b.getString("modelCode");
                    sessionPostEvidence.setText("选择评价项");
                    sessionTwoPostEvidence.setText("");
                    // A fixed score of the item picked before no longer applies.
                    score = 0;
                    radioGroupPostEvidence.clearCheck();
                    radioGroupPostEvidence.setVisibility(View.VISIBLE);
                    scoreTv.setText("");
                    scoreTv.setVisibility(View.GONE);
                }
                break;
            case SELECTOR_SESSION_CODE:
                if (resultCode == SelectorSessionActivity.SESSION_REQUEST_CODE) {
                    Bundle b = data.getExtras();
                    subjectName = b.getString("sessionName");
                    sessionPostEvidence.setText(subjectName);
                    // The item's id replaces the dimension id as the value sent for "itemId".
                    itemId = b.getString("sessionId");
                    qualityScore = b.getString("qualityScore");
                    // A fixed score replaces the teacher's rating and hides the radio group. For
                    // example, a score of 5 shows "+5分" and -2 shows "-2分".
                    if (!qualityScore.equals("0")) {
                        score = ConvertUtil.convert2int(qualityScore);
                        scoreTv.setVisibility(View.VISIBLE);
                        if (score > 0) {
                            scoreTv.setText("+" + score + "分");
                        } else {
                            scoreTv.setText(score + "分");
                        }
                        radioGroupPostEvidence.setVisibility(View.GONE);
                    } else {
                        // No fixed score: the score is again the teacher's own rating.
                        score = 0;
                        radioGroupPostEvidence.clearCheck();
                        scoreTv.setVisibility(View.GONE);
                        radioGroupPostEvidence.setVisibility(View.VISIBLE);
                    }
                    titleName = subjectName;
                    // The first name goes on the main label and the last one on the second label
                    // when there are several. For example, names A, B and C show A and C, and a
                    // single name clears the second label.
                    ArrayList<String> sessionNames = b.getStringArrayList("sessionNames");
                    sessionPostEvidence.setText(sessionNames.get(0));
                    if (sessionNames.size() > 1) {
                        sessionTwoPostEvidence.setText(sessionNames.get(sessionNames.size() - 1));
                    } else {
                        sessionTwoPostEvidence.setText("");
                    }

                }
                break;
            case SELECTOR_STUDENT_CODE:
                if (resultCode == SelectStudentActivity.STUDENT_REQUEST_CODE) {
                    Bundle b = data.getExtras();
                    studentName = b.getString("studentName");
                    subjectPostEvidence.setText(studentName);
                    // The student id becomes the "operator" sent with the evidence.
                    operator = b.getString("studentId");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds the file scheme to a local photo path so Glide can load it as a Uri, and logs the path.
     */
    public Uri uriParse(String string) {
        Log.i("--path--->>>>", string);
        return Uri.parse("file://" + string);
    }

    /**
     * Builds the upload URL from the stored user name and token, then runs the blocking upload on
     * a new thread because Android forbids network calls on the main thread. The returned URLs
     * come back to the handler as one INDEX message.
     */
    public void postPicture(final ArrayList<File> filePath) {
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        String tokenCode = instance.getStringValue("tokenCode");
        postPictureUrl = UrlConfig.RequestUrl.BASE_URL + "qualityInterfaceTeacherFileUpload_upload_pic.do?requestType=0&isNeedCut=n&userCode="
                + userName + "&tokenCode=" + tokenCode + "&width=100&height=100&type=n";
        final HashMap<String, String> textParams = new HashMap<>();
        textParams.put("jfjsadlka", "fjadlka");
        textParams.put("cjadlkf", "fkajkf");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends all files in one request under the form field "image", and the handler
                // receives the list of paths it returns.
                ArrayList<String> paths = new HttpURLConnHelper().toDoUploadFile(filePath, "image", postPictureUrl, textParams);
                Message msg = Message.obtain();
                msg.what = INDEX;
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("path", paths);
                msg.setData(bundle);
                handler.sendMessage(msg);

            }
        }).start();
    }

    /**
     * Starts one OSS upload for each file, passing its path, its name and "motivePic". Success
     * callbacks feed the handler's counter, and failures dismiss the dialog.
     */
    private void putOssUpload(ArrayList<File> files) {
        // URLs of an earlier commit that failed are not part of this one.
        netPathList.clear();
        for (int i = 0; i < files.size(); i++) {
            OSSUtil.getInstance().putObject(PostEvidenceActivity.this, files.get(i).getPath(), files.get(i).getName(), "motivePic");
            OSSUtil.getInstance().setOnUploadMsg(new OSSUtil.OnUploadMsg() {
                @Override
                public void onUpLoadListener(String url) {
                    Message msg = Message.obtain();
                    msg.what = OSS_UPLOAD;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", url);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }

                @Override
                public void OnUploadFail() {
                    // Failure may be reported off the main thread, so the dialog and the toast are
                    // handled through the handler.
                    handler.post(new Runnable() {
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

}
