/*
 * Shows the entries posted under one theme activity: a header built from Intent extras sits above
 * a paged XRecyclerView whose rows getData fetches ten per page. curPage is shared state: refresh
 * resets it to 1, load more advances it, and a failed request steps it back so the same page is
 * asked for again. Row actions arrive through the adapter's OnInsertScore callback and lead to
 * scoring, a comment dialog, the medal screen, a visibility toggle dialog or a medal dialog. A
 * server code of 205 from the list or score request opens Transparent and closes this screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.PracticeDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabThemeEAdapter;
import com.evrivex.teacher.teacherapp.view.fragment.CommentDialogFragment;
import com.evrivex.teacher.teacherapp.view.fragment.MedalDialogFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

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

public class ThemeActivity extends BaseActivity {

    /**
     * Request code for MedalActivity; onActivityResult reloads the first page only when a result
     * arrives under this code with result code 200.
     */
    public static final int REQUEST_CODE = 237;

    private Context mContext = this;

    /**
     * Bound by ThemeActivity_ViewBinding; initView dereferences it directly, so binding has to
     * happen before initView runs.
     */
    @BindView(R.id.list_theme_detail)
    XRecyclerView listThemeDetail;

    /**
     * These header views live in the inflated header layout, not the activity layout, so they are
     * found on that view rather than bound by annotation.
     */
    private ImageView imgThemeDetail;
    private TextView targetThemeDetail;
    private TextView startThemeDetail;
    private TextView endThemeDetail;
    private TextView demandText;
    private TextView contentText;

    private LinearLayout nextEmptyTheme; //空状态

    private TextView taskDetailTv; //任务详情

    private TabThemeEAdapter adapter;
    private List<EvaluateEnity.DataBean> totalList = new ArrayList<>();
    private String userCode;
    private String tokenCode;
    private SharedPreferencesHelper helper;

    /**
     * Replaced with a fresh map on every getData call.
     */
    HashMap<String, Object> map;
    /**
     * Page last requested; it starts at 1 and never drops below 1, because every rollback checks
     * curPage > 1 first.
     */
    private int curPage = 1;
    private String activityId;
    /**
     * Created on the first toTbDynamic call and reused afterwards.
     */
    private Dialog mPbDialog;
    private String detailUrl;

    @Override
    public void initView() {
        // Inflated with no parent because XRecyclerView adds it as a header that scrolls with the
        // rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.top_theme,null);
        imgThemeDetail = view.findViewById(R.id.img_theme_detail);
        targetThemeDetail = view.findViewById(R.id.target_theme_detail);
        startThemeDetail = view.findViewById(R.id.start_theme_detail);
        endThemeDetail = view.findViewById(R.id.end_theme_detail);
        demandText = view.findViewById(R.id.demand_top_theme);
        contentText = view.findViewById(R.id.content_top_theme);
        nextEmptyTheme = view.findViewById(R.id.next_empty_top);
        taskDetailTv = view.findViewById(R.id.task_detail_btn);
        adapter = new TabThemeEAdapter(totalList, mContext);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listThemeDetail.setLayoutManager(manager);
        listThemeDetail.setAdapter(adapter);
        listThemeDetail.addHeaderView(view);
        // Example: after pages 1 and 2, load more sets curPage to 3 and requests page 3, while a
        // pull to refresh sets it back to 1 and the list is replaced.
        listThemeDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                getData(curPage);
            }

            @Override
            public void onLoadMore() {
                curPage++;
                getData(curPage);
            }
        });
        listThemeDetail.setLoadingMoreProgressStyle(2);
        listThemeDetail.setRefreshProgressStyle(2);
    }

    @Override
    public void initData() {
        // Relies on initView having run, since it writes into the header views and registers on
        // the adapter that initView creates.
        super.initData();

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        targetThemeDetail.setText(title);
        activityId = intent.getStringExtra("activityId");
        String imgPath = intent.getStringExtra("imgPath");
        // The extra is appended to the image base URL; the placeholder shows while the image
        // loads.
        String url = UrlConfig.RequestUrl.BASE_IMG_URL + imgPath;
        Glide.with(mContext).load(url).placeholder(R.mipmap.default_null).into(imgThemeDetail);
        String actionTarget = intent.getStringExtra("actionTarget");
        demandText.setText(actionTarget);
        String start = intent.getStringExtra("start");
        startThemeDetail.setText(start);
        String className = intent.getStringExtra("className");
        contentText.setText(className);
        String end = intent.getStringExtra("end");
        endThemeDetail.setText(end);

        detailUrl = intent.getStringExtra("detailUrl");
        // The task detail entry is shown only when a detail URL was passed, and its click hands
        // that URL on to PracticeDetailActivity.
        if(StringUtils.isEmpty(detailUrl)) {
            taskDetailTv.setVisibility(View.GONE);
        } else {
            taskDetailTv.setVisibility(View.VISIBLE);
        }
        taskDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("detailUrl", detailUrl);
                ActivityTools.goNextActivity(mContext, PracticeDetailActivity.class, bundle);
            }
        });

        // userCode, read from the userName key, and tokenCode must be set before the first getData
        // call below, since every request sends them.
        helper = SharedPreferencesHelper.getInstance(mContext);
        userCode = helper.getStringValue("userName");
        tokenCode = helper.getStringValue("tokenCode");
        adapter.setOnInsertScore(new TabThemeEAdapter.OnInsertScore() {
            @Override
            public void onInsertOneScore(String modelCode, String activityId, String friendCode) {
                // A one-tap score always sends the pair oneScore=1 through insertScore.
                insertScore(modelCode,activityId,friendCode,"oneScore","1");
            }

            @Override
            public void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode) {
                CommentDialogFragment dialog = CommentDialogFragment.newInstance(position, modelCode, activityId, friendCode);
                dialog.setOnCommentCommit(new CommentDialogFragment.OnCommentCommit() {
                    @Override
                    public void onCommitSuc(int pos, int tchNum, int cmtNum) {
                        totalList.get(pos).setCOMMENT_NUM(""+cmtNum);
                        totalList.get(pos).setTEACHERCOMMENTNUM(""+tchNum);
                        totalList.get(pos).setHAS_TEACHER_ASSESSMENT("0");
                        adapter.notifyDataSetChanged();
                    }
                    @Override
                    public void onCommitFail() {

                    }
                });
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, "comment");
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, at the cost of the dialog not being restored with that state.
                ft.commitAllowingStateLoss();
            }

            @Override
            public void intentModel(int position) {
                Intent intent = new Intent(mContext, MedalActivity.class);
                intent.putExtra("activityId",totalList.get(position).getACTIVITY_ID());
                intent.putExtra("publishCode",totalList.get(position).getUSER_CODE());
                intent.putExtra("modelCode",totalList.get(position).getMODEL_CODE());
                // The result comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void pbDynamic(int position) {
                toTbDynamic(position);
            }

            @Override
            public void showMedal(String activityId) {
                MedalDialogFragment dialog = MedalDialogFragment.newInstance(activityId);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, "medal");
                ft.commitAllowingStateLoss();
            }
        });
        getData(curPage);
    }

    private void getData(final int page){
        // The page number goes in as an int while rows is the string "10"; modelCode "2" and
        // requestType "0" are fixed for this screen.
        map = new HashMap<String,Object>();
        map.put("requestType","0");
        map.put("tokenCode",tokenCode);
        map.put("userCode",userCode);
        map.put("modelCode","2");
        map.put("activityId",activityId);
        map.put("page",page);
        map.put("rows","10");

        RetrofitHelper
                .getInstance()
                .getService()
                .getActionEvidence(map)
                .enqueue(new Callback<EvaluateEnity>() {
                    @Override
                    public void onResponse(Call<EvaluateEnity> call, Response<EvaluateEnity> response) {
                        // A null body means no parsed response, such as after a non-2xx HTTP
                        // status. The page step is undone and both loading indicators are stopped,
                        // since the caller could be a refresh or a load more.
                        if (response.body() == null) {
                            if (curPage > 1) curPage--;
                            listThemeDetail.loadMoreComplete();
                            listThemeDetail.refreshComplete();
                            toastShow("访问网络失败！");
                            return;
                        }
                        if (response.body().getCode().equals("200")){
                            // The page argument, not curPage, decides whether to clear, so a reply
                            // to a first-page request replaces the list and replies for later
                            // pages append to it.
                            if(page == 1) totalList.clear();
                            totalList.addAll(response.body().getData());
                            // The empty state shows only when the merged list holds no rows, so an
                            // empty later page leaves it hidden.
                            if(totalList.size() > 0){
                                nextEmptyTheme.setVisibility(View.GONE);
                            }else{
                                nextEmptyTheme.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }else if (response.body().getCode().equals("205")){
                            // Code 205 sends the user to Transparent and closes this screen
                            // without rolling back curPage.
                            ActivityTools.goNextActivity(mContext,Transparent.class);
                            finish();
                        }else if (curPage > 1){
                            // The page that failed is asked for again by the next load more.
                            curPage--;
                        }
                        // Reached on every parsed reply, success or not, so the spinner stops in
                        // each case.
                        listThemeDetail.loadMoreComplete();
                        listThemeDetail.refreshComplete();
                    }

                    @Override
                    public void onFailure(Call<EvaluateEnity> call, Throwable t) {
                        // Same rollback as the null body case: with curPage at 3 after a load
                        // more, it drops back to 2 and the next load more requests page 3 again.
                        if (curPage > 1) curPage--;
                        listThemeDetail.loadMoreComplete();
                        listThemeDetail.refreshComplete();
                        toastShow("访问网络失败！");
                    }
                });
    }

    /**
     * The friendCode parameter is the entry's author, and userCode is the logged-in user; both
     * are sent. The score goes as a single key/value pair in the map.
     */
    public void insertScore(String modelCode,String activityId,String friendCode,String key,String value){
        // Key and value are sent as a map alongside the fixed request type "0" and the stored
        // token and user codes.
        HashMap<String,String> map = new HashMap<>();
        map.put(key,value);
        RetrofitHelper
                .getInstance()
                .getService()
                .insertScore("0",tokenCode,userCode,modelCode,activityId,friendCode,map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            toastShow("访问网络失败！");
                            return;
                        }
                        // The body is read once as a string and parsed for an int code: 200 gives
                        // a success toast and 205 leaves for Transparent. Any other code shows
                        // nothing, and a read or parse error only prints a stack trace.
                        String result = null;
                        try {
                            result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            if (code == 200){
                                toastShow("评分成功！");
                            }else if (code == 205){
                                ActivityTools.goNextActivity(mContext,Transparent.class);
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
                        toastShow("访问网络失败！");
                    }
                });

    }

    public void toTbDynamic(final int position) {

        // Does nothing on an empty list; otherwise position is used as an index into totalList.
        if (totalList.size() > 0) {

            final EvaluateEnity.DataBean dataBean = totalList.get(position);
            final String visible = dataBean.getVISIBLE();//true/false
            // 屏蔽/取消屏蔽弹窗
            if(null == mPbDialog) {
                // The dialog is built once, full width and aligned to the bottom, and only its
                // texts and listeners are refreshed on each call.
                mPbDialog = new Dialog(mContext, R.style.dialog);
                mPbDialog.setCanceledOnTouchOutside(true);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pb, null);
                mPbDialog.setContentView(view);

                mPbDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPbDialog.getWindow().setGravity(Gravity.BOTTOM);
            }

            TextView titleTv = mPbDialog.findViewById(R.id.pb_title_tv);
            TextView sureTv = mPbDialog.findViewById(R.id.sure_tv);
            TextView cancelTv = mPbDialog.findViewById(R.id.cancel_tv);

            // The VISIBLE value "true" selects one title and button text, and any other value
            // selects the other pair.
            titleTv.setText(visible.equals("true") ? "是否确认屏蔽该条动态?" : "是否取消屏蔽该条动态");
            sureTv.setText(visible.equals("true") ? "确认屏蔽?" : "取消屏蔽");
            // The listener is replaced on each call so the confirm button acts on the entry passed
            // this time, not on one captured by an earlier call.
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RetrofitHelper
                            .getInstance()
                            .getService()
                            .pingBiDynamic(dataBean.getACTIVITY_ID())
                            .enqueue(new Callback<ResponseBody>() {
                                @Override
                                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                    // Only HTTP status 200 counts as success, and the toast shows
                                    // the HTTP status message; on any other status the dialog
                                    // stays open with no message.
                                    if (response.code() == 200) {
                                        Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();

                                        if (null != mPbDialog && mPbDialog.isShowing()) {
                                            mPbDialog.cancel();
                                        }

                                        // The row is looked up again by position and
                                        // bounds-checked because the list may have been reloaded
                                        // while the request was in flight. Its VISIBLE value then
                                        // flips locally between "true" and "false" with no reload.
                                        if(totalList.size() > position) {
                                            EvaluateEnity.DataBean dataBean = totalList.get(position);
                                            dataBean.setVISIBLE(dataBean.getVISIBLE().equals("true") ? "false" : "true");
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseBody> call, Throwable t) {
                                    Toast.makeText(mContext, "操作失败，稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPbDialog.cancel();
                }
            });

            mPbDialog.show();
        }
    }

    /**
     * Bound to the return view by ThemeActivity_ViewBinding; closing the screen is its only
     * action.
     */
    @OnClick(R.id.return_theme_detail)
    public void onClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 when MedalActivity returns result code 200 under REQUEST_CODE; the
        // super call follows in every case.
        if(requestCode == REQUEST_CODE && resultCode == 200) {
            curPage = 1;
            getData(curPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme;
    }
}
