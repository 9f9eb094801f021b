/*
 * Shows the signed-in teacher a paged list of evidence entries from the getMyEvidence request,
 * filtered by class, semester and student picked in separate picker screens. initView wires the
 * adapter over totalList: pull-to-refresh asks for page 1 again, and stopping a scroll at the
 * bottom asks for the next page. getData sends the request; a reply for page 1 replaces the list
 * and any other page is appended. refreshMap holds the last query, so refresh, load-more and a
 * return from MedalActivity reuse its filters with only "page" changed. A picker result builds a
 * fresh query, and a reply code of "205" opens Transparent and closes this screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseMvpActivity;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.presenter.DynamicPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectSemesterActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorClassActivity;
import com.evrivex.teacher.teacherapp.view.activity.selector.SelectorStudentActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabDynamicAdapter;
import com.evrivex.teacher.teacherapp.view.fragment.CommentDialogFragment;
import com.evrivex.teacher.teacherapp.view.fragment.MedalDialogFragment;
import com.evrivex.teacher.teacherapp.view.impl.IDynamicView;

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

/**
 * Implements IDynamicView so the presenter's replies for hiding an entry (pbSuccess, pbFail) and
 * for re-login come back here.
 */
public class Fbzjctivity extends BaseMvpActivity<IDynamicView,DynamicPresenter> implements IDynamicView {

    @BindView(R.id.list_my_evidence)
    ListView listMyEvidence;
    @BindView(R.id.refresh_my_evidence)
    SwipeRefreshLayout refreshMyEvidence;
    @BindView(R.id.spinner_class_fbzj)
    TextView spinnerClassFbzj;
    @BindView(R.id.spinner_student_fbzj)
    TextView spinnerStudentFbzj;
    /**
     * Not bound by ButterKnife: initView inflates it from empty_view and adds it as the list
     * footer.
     */
    private LinearLayout emptyView;
    @BindView(R.id.spinner_semester_fbzj)
    TextView spinnerSemesterFbzj;
    @BindView(R.id.myzj_return)
    ImageView myzjReturn;
    /**
     * tokenCode and userCode are read from SharedPreferences in initData and sent with every list
     * and score request.
     */
    private String tokenCode;
    private String userCode;
    private TabDynamicAdapter adapter;
    //学期
    private String semesterId;
    //班级
    private String classId;
    //学生
    private String studentId;
    private Context mContext = this;
    /**
     * Handed to the adapter in initView; every change below is followed by notifyDataSetChanged so
     * the list redraws.
     */
    private List<EvaluateEnity.DataBean> totalList = new ArrayList<>();
    /**
     * One-based page index; each request asks for 10 rows of this page.
     */
    private int curPage = 1;
    /**
     * These four codes tell onActivityResult which screen returned: MedalActivity or the student,
     * class or semester picker.
     */
    public static final int REQUEST_CODE = 208;
    public static final int REQUEST_STUDENT_CODE = 820;
    public static final int REQUEST_CLASS_CODE = 678;
    public static final int REQUEST_SEMESTER_CODE = 430;
    /**
     * Set in onScroll and read in onScrollStateChanged; true while the last row, counting the
     * footer, is on screen.
     */
    private boolean lastVisibleItem = false;
    /**
     * Empty until initData stores its query here; afterwards it is always the map of the most
     * recent filter choice.
     */
    private HashMap<String, Object> refreshMap = new HashMap<>();
    /**
     * Built on the first toTbDynamic call and reused for every later entry.
     */
    private Dialog mPbDialog;

    @Override
    public void initView() {
        //先初始化界面
        adapter = new TabDynamicAdapter(totalList,this);
        // The footer is inflated without a parent, and its empty view stays hidden until a reply
        // finds the list empty.
        View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        // The footer is added before setAdapter, which ListView requires on older platform
        // versions.
        listMyEvidence.addFooterView(view);
        listMyEvidence.setAdapter(adapter);
        refreshMyEvidence.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes getData clear the list when the reply arrives, so the
                // refresh replaces rows instead of appending.
                curPage = 1;
                refreshMap.remove("page");
                refreshMap.put("page",curPage);
                getData(refreshMap);
            }
        });
        adapter.setOnInsertScore(new TabDynamicAdapter.OnInsertScore() {
            @Override
            public void onInsertOneScore(String modelCode, String activityId, String friendCode) {
                // A one-tap score is sent as the form field "oneScore" with value "1".
                insertScore(modelCode, activityId, friendCode, "oneScore", "1");
            }

            @Override
            public void intentTeacherEvaluate(int position,String modelCode, String activityId, String friendCode) {
                // The comment dialog reports the new counts for this position, and they are
                // written into the entry locally with no reload.
                CommentDialogFragment fragment = CommentDialogFragment.newInstance(position,modelCode, activityId, friendCode);
                fragment.setOnCommentCommit(new CommentDialogFragment.OnCommentCommit(){

                    @Override
                    public void onCommitSuc(int position,int teacherCommentNum, int commentNum) {
                        totalList.get(position).setCOMMENT_NUM(commentNum+"");
                        totalList.get(position).setTEACHERCOMMENTNUM(teacherCommentNum+"");
                        totalList.get(position).setHAS_TEACHER_ASSESSMENT("0");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCommitFail() {

                    }
                });
                FragmentManager fManager = getSupportFragmentManager();
                FragmentTransaction transaction = fManager.beginTransaction();
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // was saved, at the risk of it not being restored.
                transaction.add(fragment,"comment");
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void intentModel(int position) {
                // Opened for result; on return the REQUEST_CODE branch reloads page 1 whatever the
                // result code.
                Intent intent = new Intent(mContext,MedalActivity.class);
                intent.putExtra("activityId",totalList.get(position).getACTIVITY_ID());
                // The "publishCode" extra carries the entry's USER_CODE, the same role friendCode
                // has in insertScore.
                intent.putExtra("publishCode",totalList.get(position).getUSER_CODE());
                intent.putExtra("modelCode",totalList.get(position).getMODEL_CODE());
                startActivityForResult(intent,REQUEST_CODE);
            }

            //屏蔽动态
            @Override
            public void pbDynamic(int position) {
                toTbDynamic(position);
            }

            @Override
            public void showMedal(String medalName) {
                // Added through a transaction the same way as the comment dialog.
                MedalDialogFragment fragment = MedalDialogFragment.newInstance(medalName);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(fragment,"medal");
                transaction.commitAllowingStateLoss();
            }
        });

        listMyEvidence.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads more only when scrolling stops with the last row visible; a fling that
                // passes the bottom and keeps moving does not trigger it.
                if (lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                    //加载更多操作
                    curPage ++;
                    refreshMap.remove("page");
                    refreshMap.put("page",curPage);
                    getData(refreshMap);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 entries plus the footer give 11 items; with firstVisibleItem 5 and 6
                // visible rows, 5 + 6 == 11, so this is true.
                lastVisibleItem = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    @Override
    public DynamicPresenter initPresenter() {
        // The presenter receives this activity as its view and calls back into pbSuccess, pbFail
        // and onReLogin.
        return new DynamicPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(mContext);
        // The user code is stored under the "userName" preference key.
        this.userCode = helper.getStringValue("userName");
        this.tokenCode = helper.getStringValue("tokenCode");
        // The base query: requestType "0", 10 rows per page and no class, semester or student
        // filter.
        HashMap<String,Object> map = new HashMap<String,Object>();
        map.put("requestType","0");
        map.put("tokenCode",tokenCode);
        map.put("userCode",userCode);
        map.put("rows",10);
        map.put("page",curPage);
        getData(map);
        // The same map object becomes refreshMap, so the later "page" updates change it.
        refreshMap = map;
    }

    /**
     * Sends the query asynchronously; all list, empty view and page updates happen in the
     * callbacks.
     */
    private void getData(HashMap<String, Object> map) {
        // The page this request asks for; curPage may move on before the reply comes.
        final int page = curPage;
        Call<EvaluateEnity> call = RetrofitHelper.getInstance().getService().getMyEvidence(map);
        call.enqueue(new Callback<EvaluateEnity>() {
            @Override
            public void onResponse(Call<EvaluateEnity> call, Response<EvaluateEnity> response) {
                // A reply without a body is routed to onFailure, so it shows the network toast and
                // rolls the page back like a failed request.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // unbind clears this field, so a reply arriving after that point skips the spinner
                // reset.
                if(refreshMyEvidence!=null){
                    refreshMyEvidence.setRefreshing(false);
                }
                // The reply code is compared as a string; a code other than "200" or "205" leaves
                // the list untouched.
                if("200".equals(response.body().getCode())){
                    if(response.body().getData()!=null){
                        // page is the one the request was sent for.
                        if(page == 1){
                            // Example: a reply for page 1 clears the list and adds up to 10 rows,
                            // while a reply for page 3 is appended after the rows already shown.
                            totalList.clear();
                        }
                        totalList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                }else if("205".equals(response.body().getCode())){
                    // "205" leads to the re-login screen, the same as onReLogin.
                    ActivityTools.goNextActivity(mContext, Transparent.class);
                    finish();
                }
                // Runs for every reply with a body, whatever its code, so the footer always
                // matches the list size.
                if(totalList.size()>0){
                    //如果数据列表中有数据的话，停止显示Empty
                    emptyView.setVisibility(View.GONE);
                }else{
                    //否则显示，emptyView
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<EvaluateEnity> call, Throwable t) {

                Toast.makeText(mContext, "访问网络失败！", Toast.LENGTH_SHORT).show();
                // 停止刷新
                refreshMyEvidence.setRefreshing(false);
                // The failed page is asked for again on the next scroll.
                if (curPage == page) {
                    // Example: curPage 3 fails and falls back to 2, so the next idle scroll at the
                    // bottom asks for 3 again. If a refresh has already reset curPage to 1, page
                    // is still 3 and curPage is left alone.
                    curPage--;
                }
                if (totalList.size() > 0) {
                    // 如果数据列表中有数据的话，停止显示emptyview
                    emptyView.setVisibility(View.GONE);
                } else {
                    // 否则显示emptyview
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onSuccess(List<EvaluateEnity.DataBean> resourceJsonList, String msg) {

    }

    @Override
    public void onReLogin() {
        // The presenter's re-login callback does the same as a "205" reply: it opens Transparent
        // and closes this screen.
        ActivityTools.goNextActivity(mContext,Transparent.class);
        finish();
    }

    /**
     * Called after the presenter's hide or unhide request succeeds for the entry at position.
     */
    @Override
    public void pbSuccess(String msg, int position) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if(mPbDialog!=null&&mPbDialog.isShowing()){
            mPbDialog.cancel();
        }
        // The size check skips the toggle if the list has shrunk since the dialog opened, for
        // example because a reload cleared it.
        if(totalList.size()>position){
            EvaluateEnity.DataBean bean = totalList.get(position);
            // VISIBLE is toggled locally as a string; any value other than "true" becomes "true".
            bean.setVISIBLE(bean.getVISIBLE().equals("true")?"false":"true");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pbFail(String errStr) {
        // On failure the dialog is left open, so the user can retry or cancel.
        toastShow(errStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fbzjctivity;
    }

    /**
     * scoreType becomes the form field name and score its value; the reply is read as raw JSON
     * instead of a typed bean.
     */
    public void insertScore(String modelCode,String activityId,String friendCode,String scoreType,String score){
        HashMap<String,String> map = new HashMap<String,String>();
        map.put(scoreType,score);
        // The query sends the literal "0" with the stored token and user code plus the entry's
        // model, activity and friend codes.
        Call<ResponseBody> call = RetrofitHelper.getInstance().getService().insertScore("0",tokenCode,userCode,modelCode,activityId,friendCode,map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    toastShow("网络异常");
                    return;
                }
                try {
                    // The body can be read only once, so it is copied into a string before
                    // parsing.
                    String json = response.body().string();
                    JSONObject object = new JSONObject(json);
                    // Only 200 and 205 get a reaction, and read or parse errors show the same
                    // message as a failed request. Other codes show nothing to the user.
                    int code = object.getInt("code");
                    if(code==200){
                        Toast.makeText(mContext, "评分成功", Toast.LENGTH_SHORT).show();
                    }else if(code ==205){
                        ActivityTools.goNextActivity(mContext,Transparent.class);
                        finish();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                    toastShow("网络异常");
                }catch(JSONException e){
                    e.printStackTrace();
                    toastShow("网络异常");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                toastShow("网络异常");
            }
        });

    }

    /**
     * 选择界面返回后，刷新选择项并重新加载数据（当前页数归1）
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch clears the list and refetches from page 1, so the results of an old filter
        // never mix with those of the new one.
        switch (requestCode){
            case REQUEST_CODE:
                curPage = 1;
                totalList.clear();
                // Clearing and notifying before the request empties the screen at once, before the
                // new rows arrive.
                adapter.notifyDataSetChanged();
                refreshMap.remove("page");
                refreshMap.put("page",curPage);
                getData(refreshMap);
                break;
            case REQUEST_STUDENT_CODE:
                // Each picker branch acts only on its own picker's result constant, so backing out
                // of a picker leaves the filters unchanged.
                if(resultCode==SelectorStudentActivity.STUDENT_REQUEST_CODE){
                    Bundle bundle = data.getExtras();
                    spinnerStudentFbzj.setText(bundle.getString("studentName"));
                    studentId = bundle.getString("studentId");
                    curPage = 1;
                    totalList.clear();
                    adapter.notifyDataSetChanged();
                    // The student query sends class_id and stuCode, and semesterId once a semester
                    // is chosen, so a chosen semester keeps filtering.
                    HashMap<String,Object> map = new HashMap<String,Object>();
                    map.put("requestType","0");
                    map.put("tokenCode",tokenCode);
                    map.put("userCode",userCode);
                    map.put("rows",10);
                    map.put("page",curPage);
                    map.put("class_id",classId);
                    map.put("stuCode",studentId);
                    if(semesterId!=null){
                        map.put("semesterId",semesterId);
                    }
                    getData(map);
                    //重刷最新页面数据
                    refreshMap = map;
                }
                break;
            case REQUEST_CLASS_CODE:
                if(resultCode==SelectorClassActivity.CLASS_REQUEST_CODE){
                    Bundle bundle = data.getExtras();
                    // A new class resets both the student and semester labels, and the semester
                    // picked for the old class. The studentId field keeps its value, but this
                    // query does not send it.
                    spinnerStudentFbzj.setText("选择学生");
                    spinnerSemesterFbzj.setText("选择学期");
                    semesterId = null;
                    spinnerClassFbzj.setText(bundle.getString("className"));
                    classId = bundle.getString("classId");
                    curPage = 1;
                    totalList.clear();
                    adapter.notifyDataSetChanged();
                    // This query carries only class_id, with no stuCode and no semesterId.
                    HashMap<String,Object> map = new HashMap<String,Object>();
                    map.put("requestType","0");
                    map.put("tokenCode",tokenCode);
                    map.put("userCode",userCode);
                    map.put("rows",10);
                    map.put("page",curPage);
                    map.put("class_id",classId);
                    getData(map);
                    //重刷最新页面数据
                    refreshMap = map;
                }
                break;
            case REQUEST_SEMESTER_CODE:
                if(resultCode==SelectSemesterActivity.SEMESTER_REQUEST_CODE){
                    // A new semester resets the student label, but the student code is left out of
                    // this query, which sends class_id and semesterId only.
                    spinnerStudentFbzj.setText("选择学生");
                    Bundle bundle = data.getExtras();
                    spinnerSemesterFbzj.setText(bundle.getString("semesterName"));
                    semesterId = bundle.getString("semesterId");
                    curPage = 1;
                    totalList.clear();
                    adapter.notifyDataSetChanged();
                    HashMap<String,Object> map = new HashMap<String,Object>();
                    map.put("requestType","0");
                    map.put("tokenCode",tokenCode);
                    map.put("userCode",userCode);
                    map.put("rows",10);
                    map.put("page",curPage);
                    map.put("class_id",classId);
                    map.put("semesterId",semesterId);
                    getData(map);
                    //重刷最新页面数据
                    refreshMap = map;
                }
                break;
            default:
                break;
        }


        // The base class still receives every result after this handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFail() {

    }

    /**
     * 屏蔽动态
     */
    public void toTbDynamic(final int position){
        // With an empty list nothing happens; otherwise the entry at position is read.
        if(totalList.size()>0){

            final EvaluateEnity.DataBean dataBean = totalList.get(position);
            String visible = dataBean.getVISIBLE();
            // The dialog is built once, spans the full width and sits at the bottom of the screen;
            // a touch outside it closes it.
            if(mPbDialog==null){
                mPbDialog = new Dialog(mContext, R.style.dialog);
                mPbDialog.setCanceledOnTouchOutside(true);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pb, null);
                mPbDialog.setContentView(view);
                mPbDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPbDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            TextView textView = mPbDialog.findViewById(R.id.pb_title_tv);
            // The title and button texts depend on whether the entry's VISIBLE value is "true".
            textView.setText(visible.equals("true")?"是否确认屏蔽该条动态?":"是否取消屏蔽该条动态");
            TextView sureTv = mPbDialog.findViewById(R.id.sure_tv);
            sureTv.setText(visible.equals("true")?"确认屏蔽?":"取消屏蔽");
            // Both listeners are set again on each call, so the confirm button always acts on this
            // call's entry and position.
            sureTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // 屏蔽动态请求
                    presenter.pingBiDynamic(dataBean.getACTIVITY_ID(),position);
                }
            });
            TextView cancelTv = mPbDialog.findViewById(R.id.cancel_tv);
            cancelTv.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    mPbDialog.cancel();
                }
            });
            mPbDialog.show();
        }
    }

    /**
     * The class picker always opens, but the semester and student pickers need a class chosen
     * first and receive its classId as an extra.
     */
    @OnClick({R.id.spinner_class_fbzj, R.id.spinner_semester_fbzj, R.id.spinner_student_fbzj, R.id.myzj_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.spinner_class_fbzj:
                //通过跳转界面
                startActivityForResult(new Intent(mContext, SelectorClassActivity.class), REQUEST_CLASS_CODE);
                break;
            case R.id.spinner_semester_fbzj:
                if (classId != null) {
                    Intent intent = new Intent(mContext, SelectSemesterActivity.class);
                    intent.putExtra("classId", classId);
                    startActivityForResult(intent, REQUEST_SEMESTER_CODE);
                } else {
                    toastShow("请先选择班级");
                }
                break;
            case R.id.spinner_student_fbzj:
                if (classId != null) {
                    Intent intent = new Intent(mContext, SelectorStudentActivity.class);
                    intent.putExtra("classId", classId);
                    startActivityForResult(intent, REQUEST_STUDENT_CODE);
                } else {
                    toastShow("请先选择班级");
                }
                break;
            case R.id.myzj_return:
                finish();
                break;
        }
    }
}
