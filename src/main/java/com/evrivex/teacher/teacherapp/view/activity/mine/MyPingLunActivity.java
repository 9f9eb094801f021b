/*
 * Shows the signed-in user's comments as a paged list that loads 10 rows per request, appending
 * each page to one shared list behind the adapter. Three things trigger getData: the first load in
 * initData, scrolling to the bottom, and either a pull-to-refresh or a return from the detail
 * screen, which both reset to page 1. The scroll listener sets lastVisibleItem, and the
 * scroll-state listener reads it to decide when to fetch. Each response or failure updates
 * totalList, curPage, the refresh spinner and the empty-view footer together.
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
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.MyCommentEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.adapter.MyCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPingLunActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.mypl_return)
    ImageView myplReturn;
    @BindView(R.id.list_my_comments)
    ListView listMyComments;
    @BindView(R.id.refresh_my_comments)
    SwipeRefreshLayout refreshMyComments;

    /**
     * Backs the adapter directly, so every change here must be followed by notifyDataSetChanged.
     * Pages are appended in arrival order and cleared only on refresh or on returning from the
     * detail screen.
     */
    private List<MyCommentEnity.DataBean> totalList = new ArrayList<>();
    private MyCommentAdapter adapter;

    private LinearLayout emptyView;

    /**
     * Set on every scroll event and read when scrolling stops. It is true only while the last row,
     * footer included, is on screen.
     */
    private boolean lastVisibleItem = false;
    /**
     * The page most recently asked for, starting at 1. It is incremented before each scroll fetch
     * and decremented again if that fetch fails.
     */
    private int curPage = 1;
    /**
     * Marks the detail-screen launch so that onActivityResult reloads the list only for that
     * result.
     */
    public static final int REQUEST_CODE = 369;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ping_lun;
    }

    @Override
    public void initView() {
        adapter = new MyCommentAdapter(totalList, mContext);
        // The footer is inflated with no parent and stays hidden until a response or failure
        // leaves the list empty. It is added before setAdapter, which older ListView versions
        // require for footers.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.empty_view, null);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        listMyComments.addFooterView(view);
        listMyComments.setAdapter(adapter);
        listMyComments.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A fetch starts only when the list comes to rest with its last row visible. A
                // fling that just passes the bottom does not fetch.
                if (lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    curPage++;
                    getData(curPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with rows 5 to 10 visible, first=5, visible=6 and total=11, so 5+6
                // equals 11 and the flag is true.
                lastVisibleItem = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        refreshMyComments.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the rows and notifying before the request empties the screen right
                // away, and page 1 then starts a new list.
                curPage = 1;
                totalList.clear();
                adapter.notifyDataSetChanged();
                getData(curPage);
            }
        });
        listMyComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing opens while the list is empty.
                if (totalList.size() > 0) {
                    String activityId = totalList.get(position).getEVIDENCE_ID();
                    Intent intent = new Intent(mContext, TeacherEvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", activityId);
                    bundle.putString("title", "评论详情");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load always asks for page 1, because curPage starts at 1.
        getData(curPage);
    }

    /**
     * The parameter shadows the field. The callbacks capture this request's page number and
     * compare it against the field on failure.
     */
    private void getData(int curPage) {
        Call<MyCommentEnity> call = RetrofitHelper.getInstance().getService()
                .getMyComment("0",
                        SharedPreferencesHelper.getInstance(mContext).getStringValue("tokenCode"),
                        SharedPreferencesHelper.getInstance(mContext).getStringValue("userName"),
                        curPage, "10");
        call.enqueue(new Callback<MyCommentEnity>() {
            @Override
            public void onResponse(Call<MyCommentEnity> call, Response<MyCommentEnity> response) {
                MyCommentEnity entity = response.body();

                // The spinner stops on every response, whether the body holds data, another code
                // or nothing.
                refreshMyComments.setRefreshing(false);

                if (entity != null) {
                    if ("200".equals(entity.getCode())) {
                        if (entity.getData() != null) {
                            totalList.addAll(entity.getData());
                        }
                        // The adapter is notified even when the data is null, so a code of "200"
                        // with no rows still redraws.
                        adapter.notifyDataSetChanged();
                        refreshMyComments.setRefreshing(false);
                    } else if ("205".equals(entity.getCode())) {
                        // For code "205" the list is left unchanged and the Transparent screen is
                        // opened instead.
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                    }
                    // Runs only for a non-null body. A null body, as error responses have, is
                    // taken as a failure below.
                    if (totalList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // onFailure ignores its Throwable, so passing null here reuses its toast, its
                    // spinner stop and its page rollback.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<MyCommentEnity> call, Throwable t) {
                Toast.makeText(mContext, "访问网络失败！", Toast.LENGTH_SHORT).show();
                refreshMyComments.setRefreshing(false);
                // The failed page is asked for again on the next scroll.
                if (MyPingLunActivity.this.curPage == curPage) {
                    // The rollback is skipped when a refresh or a later request has already moved
                    // the field. For example, if the field is 3 and page 2 fails, nothing is
                    // changed.
                    MyPingLunActivity.this.curPage--;
                }
                if (totalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.mypl_return)
    public void onClick(View v) {
        int id = v.getId();
        // Only the return button is bound to this handler, and it closes the screen.
        if (id == R.id.mypl_return) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is cleared and loaded again from page 1.
        if (requestCode == REQUEST_CODE) {
            // Any result from the detail screen triggers the reload, whatever its resultCode or
            // data.
            totalList.clear();
            adapter.notifyDataSetChanged();
            curPage = 1;
            getData(curPage);
        }
    }
}
