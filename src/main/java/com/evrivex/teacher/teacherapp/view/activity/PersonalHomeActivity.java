/*
 * Shows one student's home page. The header holds the name, class, picture and two counters,
 * fetched once. Below it is a paged, pull-to-refresh list of that student's posts, which the
 * teacher can score, comment on, open for medals, or hide and unhide. initData reads the student
 * code from the intent and the login values from preferences, then starts the header and list
 * requests. getStudentDynamic writes to the adapter and empty view that initView creates, so
 * initView must run first. A 205 from any of the three requests, or the presenter's onReLogin,
 * opens Transparent and closes this screen.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.StudentInfoBean;
import com.evrivex.teacher.teacherapp.presenter.DynamicPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.fragment.CommentDialogFragment;
import com.evrivex.teacher.teacherapp.view.fragment.MedalDialogFragment;
import com.evrivex.teacher.teacherapp.view.impl.IDynamicView;
import com.evrivex.teacher.teacherapp.widght.RoundImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalHomeActivity extends BaseMvpActivity<IDynamicView, DynamicPresenter> implements IDynamicView {
    @BindView(R.id.head_img)
    RoundImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    @BindView(R.id.grow_num_tv)
    TextView growNumTv;
    @BindView(R.id.medal_num_tv)
    TextView medalNumTv;
    @BindView(R.id.recyclerView_dynamic)
    ListView recyclerViewDynamic;
    @BindView(R.id.swipeRefresh_dynamic)
    SwipeRefreshLayout swipeRefreshDynamic;
    /**
     * Rows of all pages loaded so far, in order, shared by reference with the adapter. Positions
     * handed back by the adapter, the comment dialog and the presenter all index into this list.
     */
    private List<EvaluateEnity.DataBean> totalList = new ArrayList<>();
    private PersonalAdapter adapter;
    /**
     * Set by onScroll when the last item, the footer included, is on screen. An idle scroll state
     * while it is true asks for the next page.
     */
    private boolean lastVisibleItem = false;
    /**
     * One-based page index sent with each list request. Page 1 replaces totalList, a higher page
     * appends to it, and a failed request steps it back by one.
     */
    private int curPage = 1;
    private String friendCode;
    /**
     * Request code used when the medal screen is started from intentModel.
     */
    public static final int REQUEST_CODE = 0xee;
    private String userCode;
    private String tokenCode;
    private SharedPreferencesHelper helper;
    /**
     * Hide/unhide confirmation dialog. It is built on first use in toTbDynamic, reused afterwards,
     * and closed by pbSuccess or by its cancel button.
     */
    private Dialog mPbDialog;
    /**
     * Empty-state view that sits in the list footer. After each load it is shown only when
     * totalList is empty.
     */
    private LinearLayout emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initView() {
        // The adapter receives totalList itself, so every change made to the list here appears
        // after notifyDataSetChanged.
        adapter = new PersonalAdapter(totalList, this);
        adapter.setOnInsertScore(new PersonalAdapter.OnInsertScore() {
            @Override
            public void onInsertOneScore(String modelCode, String activityId, String friendCode) {
                // One-tap score: the map sent to the server becomes {oneScore=1}.
                insertScore(modelCode, activityId, friendCode, "oneScore", "1");
            }

            @Override
            public void intentTeacherEvaluate(final int position, String modelCode, String activityId, String friendCode) {
                // The row position goes into the dialog and comes back in onCommitSuc, so the
                // callback updates the same row of totalList.
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(position, modelCode, activityId, friendCode);
                commentDialogFragment.setOnCommentCommit(new CommentDialogFragment.OnCommentCommit() {
                    @Override
                    public void onCommitSuc(int position, int teacherCommentSum, int sumNum) {
                        // The dialog's new counts replace the row's stored counts as strings, e.g.
                        // sumNum 5 becomes "5", and the row's HAS_TEACHER_ASSESSMENT is set to
                        // "0".
                        totalList.get(position).setCOMMENT_NUM(sumNum + "");
                        totalList.get(position).setTEACHERCOMMENTNUM(teacherCommentSum + "");
                        totalList.get(position).setHAS_TEACHER_ASSESSMENT("0");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCommitFail() {

                    }
                });
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(commentDialogFragment, "comment");
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, where commit would throw.
                ft.commitAllowingStateLoss();
            }

            @Override
            public void intentModel(int position) {
                //跳转至奖牌页
                Intent intent = new Intent(getApplicationContext(), MedalActivity.class);
                // The medal screen gets the row's activity id, its USER_CODE as publishCode, and
                // its model code.
                intent.putExtra("activityId", totalList.get(position).getACTIVITY_ID());
                intent.putExtra("publishCode", totalList.get(position).getUSER_CODE());
                intent.putExtra("modelCode", totalList.get(position).getMODEL_CODE());
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void pbDynamic(int position) {
                toTbDynamic(position);
            }

            @Override
            public void showMedal(String activityId) {
                MedalDialogFragment medalDialogFragment = MedalDialogFragment.newInstance(activityId);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(medalDialogFragment, "medal");
                ft.commitAllowingStateLoss();
            }

        });
        // The empty view is inflated with no parent and added as a list footer, so it scrolls with
        // the rows. It is added before setAdapter because older platform versions accept footers
        // only then.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerViewDynamic.addFooterView(view);
        recyclerViewDynamic.setAdapter(adapter);
        swipeRefreshDynamic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh restarts at page 1, which makes getStudentDynamic clear totalList
                // before adding the fresh rows.
                curPage = 1;
                getStudentDynamic();
            }
        });
        recyclerViewDynamic.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page only when scrolling stops with the end of the list
                // visible; for example, at page 2 this raises curPage to 3 and requests it.
                if (lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    curPage++;
                    getStudentDynamic();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the visible range reaches the end. For example, first visible 10 plus
                // 5 visible equals a total of 15. A list short enough to fit the screen makes this
                // true at once.
                lastVisibleItem = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    @Override
    public DynamicPresenter initPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public void initData() {
        // friendCode is the student whose page this is. It is sent as both id arguments of
        // queryStudentInfo and as the last argument of the list request.
        friendCode = getIntent().getStringExtra("friendCode");
        helper = SharedPreferencesHelper.getInstance(this);
        // Stored login values. The list, score and hide requests send them; the header request
        // does not.
        userCode = helper.getStringValue("userName");
        tokenCode = helper.getStringValue("tokenCode");
        RetrofitHelper.getInstance().getService().queryStudentInfo("0", friendCode, friendCode).enqueue(new Callback<StudentInfoBean>() {
            @Override
            public void onResponse(Call<StudentInfoBean> call, Response<StudentInfoBean> response) {
                // Here the HTTP status decides the outcome, unlike the list request, which checks
                // a code inside the body. Other statuses and failures leave the header as laid
                // out.
                int code = response.code();
                if (code == 200) {
                    // Only the first entry of msg fills the header.
                    StudentInfoBean.MsgBean msgBean = response.body().getMsg().get(0);
                    nameTv.setText(msgBean.getUSER_NAME());
                    // Grade and class names are joined with no separator.
                    classTv.setText(msgBean.getGRADE_NAME() + msgBean.getCLASS_NAME());
                    // The picture is loaded only when a path is present. Otherwise the layout's
                    // picture stays.
                    if (StringUtils.isNotEmpty(msgBean.getUSER_PIC())) {
                        Glide.with(getApplicationContext()).load(UrlConfig.RequestUrl.BASE_IMG_URL + msgBean.getUSER_PIC()).into(headImg);
                    }
                    growNumTv.setText(msgBean.getGROWTH_NUM());
                    medalNumTv.setText(msgBean.getHONOR_NUM());
                } else if (code == 205) {
                    ActivityTools.goNextActivity(PersonalHomeActivity.this, Transparent.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<StudentInfoBean> call, Throwable t) {

            }
        });
        // The list request starts right away, alongside the header request. curPage is 1 at this
        // point, so it fills an empty list.
        getStudentDynamic();
    }

    public void getStudentDynamic() {
        // Asks for page curPage of the student's posts. A body code of "200" adds the rows, "205"
        // leaves for Transparent, and an empty body is treated like a network failure.
        RetrofitHelper.getInstance().getService().getStudentDynamic("0", tokenCode, userCode, "0", curPage, "0", friendCode).enqueue(new Callback<EvaluateEnity>() {
            @Override
            public void onResponse(Call<EvaluateEnity> call, Response<EvaluateEnity> response) {
                if (response.body() == null) {
                    // Taking the failure path with a null Throwable steps curPage back and updates
                    // the empty view, just as a network error would.
                    onFailure(call, null);
                    return;
                }
                if (response.body().getCode().equals("200")) {
                    List<EvaluateEnity.DataBean> tempList = response.body().getData();
                    // Page 1 is a first load or a refresh, so the old rows are dropped first;
                    // later pages append. For example, with 10 rows loaded and page 2 bringing 8,
                    // totalList holds 18.
                    if (curPage == 1) {
                        totalList.clear();
                    }
                    totalList.addAll(tempList);
                    if (totalList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    // The refresh spinner is stopped here only for a "200" code.
                    if (swipeRefreshDynamic != null) {
                        swipeRefreshDynamic.setRefreshing(false);
                    }
                } else if (response.body().getCode().equals("205")) {
                    //未登陆
                    ActivityTools.goNextActivity(PersonalHomeActivity.this, Transparent.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<EvaluateEnity> call, Throwable t) {
                // On failure the loaded rows stay as they are, and the page that failed is asked
                // for again next time. The empty view appears only if nothing was loaded before.
                curPage--;
                if (totalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                swipeRefreshDynamic.setRefreshing(false);
            }
        });
    }

    /**
     * Opens the confirm dialog to hide or unhide the row at position. The server call starts only
     * when the confirm button is pressed, and pbSuccess or pbFail report the result. With an empty
     * list nothing opens.
     */
    public void toTbDynamic(final int position) {
        if (totalList.size() > 0) {
            final EvaluateEnity.DataBean dataBean = totalList.get(position);
            final String state = dataBean.getVISIBLE();//true 展示 false 屏蔽
            // The dialog is built once and kept. Its title, button text and listeners are reset on
            // every call, so each opening acts on the row it was opened for.
            if (mPbDialog == null) {
                mPbDialog = new Dialog(this, R.style.dialog);
                mPbDialog.setCanceledOnTouchOutside(true);
                View dialogPb = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_pb, null);
                mPbDialog.setContentView(dialogPb);
                // MATCH_PARENT width and WRAP_CONTENT height, so the dialog spans the screen bottom.
                mPbDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mPbDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            TextView pbTitleTv = mPbDialog.findViewById(R.id.pb_title_tv);
            // Title and button text depend on whether the row is shown now ("true") or hidden (any
            // other value).
            pbTitleTv.setText(state.equals("true") ? "是否确认屏蔽该条动态?" : "是否取消屏蔽该条动态");
            TextView sure = mPbDialog.findViewById(R.id.sure_tv);
            sure.setText(state.equals("true") ? "确认屏蔽?" : "取消屏蔽");
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The presenter gets the row position so that pbSuccess can flip that same
                    // row.
                    presenter.pingBiDynamic(dataBean.getACTIVITY_ID(), position);
                }
            });
            TextView cancel = mPbDialog.findViewById(R.id.cancel_tv);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPbDialog.cancel();
                }
            });
            mPbDialog.show();

        }
    }

    /**
     * Sends a score for one post: flag names the field and score holds its value, e.g.
     * ("oneScore", "1") gives {oneScore=1}. The code in the JSON body decides the result: 200
     * shows a toast, 205 leaves for Transparent, and other codes do nothing. Read or parse errors
     * are only printed.
     */
    public void insertScore(String modelCode, String activityId, String friendCode, String flag, String score) {
        HashMap<String, String> map = new HashMap<>();
        map.put(flag, score);
        RetrofitHelper.getInstance().getService().insertScore("0", tokenCode, userCode, modelCode, activityId, friendCode, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    // ResponseBody.string() reads and closes the whole body, so it is read once
                    // into result before parsing.
                    String result = response.body().string();
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Toast.makeText(getApplicationContext(), "评分成功", Toast.LENGTH_SHORT).show();
                    } else if (code == 205) {
                        //未登陆
                        ActivityTools.goNextActivity(PersonalHomeActivity.this, Transparent.class);
                        finish();
                    }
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

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess(List<EvaluateEnity.DataBean> data, String msg) {

    }

    /**
     * Called when the presenter's hide/unhide succeeds. It closes the dialog and flips the row's
     * VISIBLE, so "true" becomes "false" and any other value becomes "true". The size check skips
     * the flip when the list has shrunk below position, for instance after a refresh.
     */
    @Override
    public void pbSuccess(String msg, int position) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        if (mPbDialog != null && mPbDialog.isShowing()) {
            mPbDialog.cancel();
        }
        if (totalList.size() > position) {
            EvaluateEnity.DataBean dataBean = totalList.get(position);
            String state = dataBean.getVISIBLE();
            dataBean.setVISIBLE(state.equals("true") ? "false" : "true");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pbFail(String msg) {
        // Only the message is shown; the dialog stays open, so the user can confirm again or
        // cancel.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReLogin() {
        ActivityTools.goNextActivity(PersonalHomeActivity.this, Transparent.class);
        finish();
    }
}
