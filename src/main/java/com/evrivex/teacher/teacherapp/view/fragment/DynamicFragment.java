/*
 * Shows a teacher's paged feed of evaluation posts in a list, loaded through DynamicPresenter with
 * a query map that carries the stored user and token codes. The query in force lives in
 * refreshMap. initData sets it, EventBus filter events replace it, and pull-to-refresh, scrolling
 * to the bottom and results from launched screens change only its page before asking again.
 * Replies come back through onSuccess, which appends rows to totalList, so each page-1 load clears
 * that list first. Adapter callbacks send single scores, open evaluation and medal screens, show a
 * medal dialog, and toggle a post's hidden state through a reusable confirm dialog.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.EvaluateEnity;
import com.evrivex.teacher.teacherapp.bean.PostEventEnity;
import com.evrivex.teacher.teacherapp.presenter.DynamicPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabDynamicAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IDynamicView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicFragment extends BaseMvpFragment<IDynamicView,DynamicPresenter> implements IDynamicView{

    @BindView(R.id.swipeRefresh_dynamic)
    SwipeRefreshLayout swipeRefreshDynamic;
    @BindView(R.id.recyclerView_dynamic_top)
    ListView recyclerViewDynamicTop;
    /**
     * Rows the adapter draws; they are only cleared or appended to in place, each time followed by
     * notifyDataSetChanged.
     */
    private List<EvaluateEnity.DataBean> totalList = new ArrayList<>();
    private TabDynamicAdapter adapter;
    /**
     * Set by onScroll while the last row, counting the footer, is on screen, and read when
     * scrolling stops to decide whether to load the next page.
     */
    private boolean lastItemVisible = false;
    /**
     * Page last asked for: it starts at 1, goes up by one on each stop at the bottom, and returns
     * to 1 on refresh, a filter change or a returning screen.
     */
    private int curPage = 1;
    /**
     * The query in force; refresh, paging and onActivityResult change only its page entry and send
     * it again.
     */
    HashMap<String, Object> refreshMap = new HashMap<>();
    /**
     * Empty-state view inside the list footer, shown only while totalList has no rows after a
     * load.
     */
    private LinearLayout emptyView;
    /**
     * Used for both the evaluation screen and the medal screen, so a result from either one
     * reloads the feed.
     */
    public static final int REQUEST_CODE = 239;
    private SharedPreferencesHelper helper;
    private String userCode;
    private String tokenCode;
    /**
     * The first query, built in initData with no class filter; the last branch of onMsgReceiver
     * goes back to it.
     */
    HashMap<String, Object> map;
    /**
     * Hide/unhide confirm dialog, built on first use and reused afterwards.
     */
    private Dialog mPbDialog;

    @Override
    public DynamicPresenter initPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }


    @Override
    protected void initData() {
        // Stored user and token codes read here go into every query map and score request built in
        // this class.
        helper = SharedPreferencesHelper.getInstance(getContext());
        userCode = helper.getStringValue("userName");
        tokenCode = helper.getStringValue("tokenCode");
        map = new HashMap<>();
        map.put("requestType", "0");
        map.put("tokenCode", tokenCode);
        map.put("userCode", userCode);
        map.put("page", curPage);
        map.put("rows", "10");
        // refreshMap points to the same map object, so later page changes made by refresh or
        // paging also edit map itself.
        refreshMap = map;
        presenter.getEvidence(map);
    }

    @Override
    protected void initView() {
        //注册事件
        EventBus.getDefault().register(this);
        adapter = new TabDynamicAdapter(totalList, getActivity());
        //emptyView
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        emptyView = view.findViewById(R.id.empty_view);
        //重组界面
        emptyView.setVisibility(View.GONE);
        recyclerViewDynamicTop.addFooterView(view);
        recyclerViewDynamicTop.setAdapter(adapter);
        recyclerViewDynamicTop.setDividerHeight(0);

        //设置下拉刷新
        swipeRefreshDynamic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 with the current filter; the rows are cleared first because
                // onSuccess appends rather than replaces.
                curPage = 1;
                refreshMap.remove("page");
                refreshMap.put("page", curPage);
                totalList.clear();
                adapter.notifyDataSetChanged();
                presenter.getEvidence(refreshMap);
            }
        });


        //设置打分
        adapter.setOnInsertScore(new TabDynamicAdapter.OnInsertScore() {
            //打分
            @Override
            public void onInsertOneScore(String modelCode, String activityId, String friendCode) {
                // A tap sends a score of "1" under the key oneScore through insertScore; the list
                // is not reloaded afterwards.
                insertScore(modelCode, activityId, friendCode, "oneScore", "1");
            }

            //直接评论
            @Override
            public void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode) {
                Intent intent = new Intent(getContext(), TeacherEvaluateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activityId", activityId);
                bundle.putString("modelCode", modelCode);
                bundle.putString("friendCode", friendCode);
                intent.putExtras(bundle);
                // Launched for a result so that coming back reloads the feed in onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void intentModel(int position) {
                Intent intent = new Intent(getContext(), MedalActivity.class);
                // Post fields are read from totalList at the tapped position, so that position
                // must index the current list.
                intent.putExtra("activityId", totalList.get(position).getACTIVITY_ID());
                intent.putExtra("publishCode", totalList.get(position).getUSER_CODE());
                intent.putExtra("modelCode", totalList.get(position).getMODEL_CODE());
                startActivityForResult(intent, REQUEST_CODE);
            }


            @Override
            public void showMedal(String userCode) {
                MedalDialogFragment medalDialog = MedalDialogFragment.newInstance(userCode);
                // commitAllowingStateLoss does not throw if the host's state is already saved, but
                // the added dialog may then be lost on restore.
                getFragmentManager().beginTransaction().add(medalDialog, "medal").commitAllowingStateLoss();
            }

            @Override
            public void pbDynamic(int position) {
                toTbDynamic(position);
            }
        });

        //设置滑动到底部
        recyclerViewDynamicTop.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (lastItemVisible && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Example: stopping at the bottom while on page 1 sets curPage to 2 and asks
                    // for page 2 with the same filter; rows are not cleared, so the new page is
                    // appended.
                    curPage += 1;
                    refreshMap.remove("page");
                    refreshMap.put("page", curPage);
                    presenter.getEvidence(refreshMap);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 5 plus visibleItemCount 6 equals totalItemCount 11
                // (ten posts plus the footer), so the last row is in view.
                lastItemVisible = (firstVisibleItem + visibleItemCount) == totalItemCount;

            }
        });
    }

    //动态可见性
    public void toTbDynamic(final int position) {
        // The value is compared with "true" below, so it must be non-null.
        String visible = totalList.get(position).getVISIBLE();
        // The dialog is created once and anchored to the bottom of the window; later calls reuse
        // it.
        if (mPbDialog == null) {
            mPbDialog = new Dialog(getContext(), R.style.dialog);
            mPbDialog.setCanceledOnTouchOutside(true);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pb, null);
            mPbDialog.setContentView(v);
            Window dialogWindow = mPbDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        // Title, button text and click listener are set again on every call, since the same dialog
        // serves whichever post was tapped last.
        TextView pbTitle = mPbDialog.findViewById(R.id.pb_title_tv);
        // A VISIBLE of "true" asks whether to hide the post; any other value asks whether to show
        // it again.
        pbTitle.setText(visible.equals("true")?"是否确认屏蔽该条动态?":"是否取消屏蔽该条动态");
        TextView sureTv = mPbDialog.findViewById(R.id.sure_tv);
        sureTv.setText(visible.equals("true")?"确认屏蔽?":"取消屏蔽");
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position goes to the presenter along with the post id; pbSuccess later
                // treats its action argument as a row index in totalList.
                presenter.pingBiDynamic(totalList.get(position).getACTIVITY_ID(), position);
            }
        });

        TextView cancelTv = mPbDialog.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPbDialog.cancel();
            }
        });
        mPbDialog.show();
    }

    @Override
    public void onSuccess(List<EvaluateEnity.DataBean> dataBeanList, String msg) {

        // Rows are appended after those already shown; page-1 loads depend on their callers having
        // cleared totalList first.
        totalList.addAll(dataBeanList);
        // Example: a first page that returns zero rows leaves the list empty, so the empty view
        // appears.
        if (totalList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // The null check covers a reply that arrives after the view binding has cleared this
        // field.
        if (swipeRefreshDynamic != null) swipeRefreshDynamic.setRefreshing(false);

    }

    @Override
    public void onReLogin() {
        // Opens the Transparent screen and finishes the host activity, so the user leaves this
        // feed.
        ActivityTools.goNextActivity(getContext(), Transparent.class);
        getActivity().finish();
    }

    @Override
    public void onFail() {
        // Rows already loaded stay on failure, and a failed next page is asked for again at the
        // next stop at the bottom. The empty view appears only when nothing has loaded.
        curPage--;
        if (totalList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        swipeRefreshDynamic.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(PostEventEnity enity) {

        Log.i("---test---", "onMsgReceiver: " + enity.getClassId());
        Log.i("---test---", "onMsgReceiver: " + enity.getStudentId());
        Log.i("---test---", "onMsgReceiver: " + enity.getSubjectId());
        Log.i("---test---", "onMsgReceiver: " + enity.getTypeId());
        // A new filter always starts from page 1, so paging goes on from there.
        curPage = 1;
        // Branches are tried in order and the first match wins, and every branch except the last
        // needs a class id. With class, subject, type and student all set, this first branch runs
        // and activityId carries the subject id.
        if (enity.getClassId() != null && enity.getSubjectId() != null && enity.getStudentId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            // A fresh map becomes refreshMap, so pull-to-refresh and paging reuse this filter.
            // Page is sent here as the string "1", matching curPage.
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("activityId", enity.getSubjectId());
            map.put("stuCode", enity.getStudentId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else if (enity.getClassId() != null && enity.getTypeId() != null && enity.getStudentId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("activityId", enity.getTypeId());
            map.put("stuCode", enity.getStudentId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else if (enity.getClassId() != null && enity.getTypeId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("activityId", enity.getTypeId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else if (enity.getClassId() != null && enity.getSubjectId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("activityId", enity.getSubjectId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else if (enity.getClassId() != null && enity.getStudentId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("stuCode", enity.getStudentId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else if (enity.getClassId() != null) {
            totalList.clear();
            adapter.notifyDataSetChanged();
            HashMap<String, Object> map = new HashMap<>();
            map.put("requestType", "0");
            map.put("tokenCode", tokenCode);
            map.put("userCode", userCode);
            map.put("class_id", enity.getClassId());
            map.put("page", "1");
            map.put("rows", "10");
            presenter.getEvidence(map);
            refreshMap = map;
        } else {
            // No class id: the initial query held in map is sent again from page 1, and refresh
            // and paging go back to it.
            totalList.clear();
            adapter.notifyDataSetChanged();
            // curPage is 1 at this point, so the initial map asks for page 1 again, as an integer.
            this.map.put("page", curPage);
            presenter.getEvidence(this.map);
            refreshMap = this.map;
        }
    }

    @Override
    public void pbSuccess(String msg, int action) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        // The dialog is closed only if it is still open.
        if (mPbDialog != null && mPbDialog.isShowing()) mPbDialog.cancel();
        // action is used as a row index; the size check skips the flip when that row no longer
        // exists, for example after a refresh has cleared the list.
        if (totalList.size() > action) {
            EvaluateEnity.DataBean d = totalList.get(action);
            // Flips VISIBLE in place without reloading: "true" becomes "false", and any other
            // value becomes "true".
            d.setVISIBLE(d.getVISIBLE().equals("true") ? "false" : "true");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pbFail(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts one score directly through the Retrofit service rather than the presenter, with
     * scoreKey and scoreValue sent as the only entry of the map.
     */
    public void insertScore(String modelCode, String activityId, String friendCode, String scoreKey, String scoreValue) {
        HashMap<String, String> map = new HashMap<>();
        map.put(scoreKey, scoreValue);

        // enqueue runs the call in the background; on Android, Retrofit delivers the callback on
        // the main thread, so the toast below can be shown directly.
        RetrofitHelper.getInstance().getService().insertScore("0", tokenCode, userCode, modelCode, activityId, friendCode, map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for a non-2xx reply, and in that case handling
                // ends with no message.
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    // Code 200 shows a success toast. Code 205 opens the Transparent screen as
                    // onReLogin does, but without finishing the activity. Any other code shows
                    // nothing.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Toast.makeText(getContext(), "评分成功", Toast.LENGTH_SHORT).show();
                    } else if (code == 205) {
                        ActivityTools.goNextActivity(getContext(), Transparent.class);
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
    public void onDestroyView() {
        // Unregisters before super to pair with the register call in initView; EventBus throws if
        // the same subscriber registers twice, so a recreated view depends on this.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result for REQUEST_CODE, whatever its resultCode, reloads the feed from page 1 with
        // the current filter, clearing the rows first because onSuccess appends.
        if (requestCode == REQUEST_CODE) {
            curPage = 1;
            refreshMap.remove("page");
            refreshMap.put("page", curPage);
            totalList.clear();
            adapter.notifyDataSetChanged();
            presenter.getEvidence(refreshMap);
        }
    }
}
