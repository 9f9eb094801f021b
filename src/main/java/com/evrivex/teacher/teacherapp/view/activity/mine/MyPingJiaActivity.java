/*
 * Shows the teacher's own evaluations in pages of 10, with pull-to-refresh and loading of the next
 * page when scrolling stops at the bottom. The @BindView fields are filled by
 * MyPingJiaActivity_ViewBinding, and initView relies on the list and refresh layout already being
 * bound. getData always appends its reply to totalList, so every path that restarts at page 1
 * clears the list first. Tapping a row opens TeacherEvaluateActivity for a result, and returning
 * from it clears the list and reloads page 1.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.MyEvaluateEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.adapter.MyEvaluateAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的评价页面
 */

public class MyPingJiaActivity extends BaseActivity {
    @BindView(R.id.mypj_return)
    ImageView mypjReturn;
    private Context mContext = this;
    /**
     * Wraps totalList directly, so list changes need notifyDataSetChanged to show.
     */
    private MyEvaluateAdapter adapter;
    private List<MyEvaluateEnity.DataBean> totalList = new ArrayList<>();
    @BindView(R.id.refresh_my_evaluate)
    SwipeRefreshLayout refreshMyEvaluate;
    @BindView(R.id.list_my_evaluate)
    ListView listMyEvaluate;
    /**
     * Set on every scroll frame, read when scrolling stops.
     */
    private boolean lastVisibleItem = false;
    /**
     * Page to request next; rolled back by getData's failure path.
     */
    private int curPage = 1;
    private LinearLayout emptyView;
    /**
     * Distinguishes returns from the detail screen in onActivityResult.
     */
    public static final int REQUEST_CODE = 359; // 请求码

    @Override
    public void initView() {
        adapter = new MyEvaluateAdapter(totalList, mContext);

        // 添加无数据时提示
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.empty_view,null);
        // The footer holding this hint is always present; only the hint's visibility changes.
        emptyView = footerView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        // Added before setAdapter, which older Android versions require for footers.
        listMyEvaluate.addFooterView(footerView);//添加底布局
        listMyEvaluate.setAdapter(adapter);
        // 上拉刷新
        listMyEvaluate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: 10 rows plus footer make 11; the first visible row at 5 with 6 visible
                // reaches 11, so stopping there requests page 2.
                if (lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                    curPage++;
                    getData(curPage);
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleItem = (firstVisibleItem + visibleItemCount) ==totalItemCount;

            }
        });

        // 下拉刷新
        refreshMyEvaluate.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Needed because getData appends; without it, page 1 would be added after the old
                // rows.
                totalList.clear();
                adapter.notifyDataSetChanged();
                curPage = 1;
                getData(curPage);
            }
        });

        //每一个item的监听事件
        listMyEvaluate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With no evaluations the only row is the footer, so no item is read.
                if (totalList.size() > 0) {
                    // 跳转到教师评价详情页
                    String itemId = totalList.get(position).getEVIDENCE_ID();
                    Intent intent = new Intent(mContext, TeacherEvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId",itemId);
                    bundle.putString("title","评价详情");
                    intent.putExtras(bundle);
                    startActivityForResult(intent,REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The list is still empty at first load, so appending page 1 is correct.
        getData(curPage);
    }

    /**
     * The parameter shadows the field, so the callbacks use the requested page by this name and
     * the field through MyPingJiaActivity.this.
     */
    private void getData(int curPage) {
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        Call<MyEvaluateEnity> call = service.getMyEvaluate("0", instance.getStringValue("tokenCode"), userName, curPage, "10");
        call.enqueue(new Callback<MyEvaluateEnity>() {
            @Override
            public void onResponse(Call<MyEvaluateEnity> call, Response<MyEvaluateEnity> response) {
                if (response.body() == null) {
                    // A null body, as Retrofit gives for a non-success HTTP status, shares the
                    // failure path's toast, spinner stop and rollback.
                    onFailure(call, null);
                    return;
                }
                // 停止刷新
                refreshMyEvaluate.setRefreshing(false);
                if ("200".equals(response.body().getCode())) {
                    if (response.body().getData() != null) {
                        // Always appends, whatever the page, so callers clear the list before
                        // asking for page 1.
                        totalList.addAll(response.body().getData());
                        if (totalList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("205".equals(response.body().getCode())) {
                    ActivityTools.goNextActivity(mContext,Transparent.class);
                    finish();
                }

                // Runs after every reply, including 205 and other codes, so the hint matches the
                // list's current size.
                if (totalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<MyEvaluateEnity> call, Throwable t) {
                Toast.makeText(mContext, "访问网络失败！", Toast.LENGTH_SHORT).show();
                // 停止刷新
                refreshMyEvaluate.setRefreshing(false);
                // The failed page is asked for again on the next scroll.
                if (MyPingJiaActivity.this.curPage == curPage) {
                    // Rolls back only if no newer request has moved the field. Example: page 3
                    // fails and the field goes to 2, so the next bottom scroll requests 3 again.
                    MyPingJiaActivity.this.curPage--;
                }

                if (totalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ping_jia;
    }

    /**
     * The generated binding's debounced listener calls this method; the switch only matches the
     * back button.
     */
    @OnClick(R.id.mypj_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mypj_return:
                finish();
                break;
        }
    }

    // 重写Activity的onActivityResult()方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 通过请求码来区分，如果不是我们自己的请求码就不用处理
            case REQUEST_CODE:
                // 动态更新数据
                totalList.clear();
                adapter.notifyDataSetChanged();
                curPage = 1;
                getData(curPage);
        }
    }
}
