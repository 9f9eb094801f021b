/*
 * Shows the teacher's message list in pages of 10, with pull-to-refresh and loading of the next
 * page when scrolling stops at the bottom. totalList is the adapter's backing list and curPage is
 * the page being requested; both are changed by the listeners set up in initView and by the async
 * getData callbacks. Tapping a row sends a status change for that message and opens
 * TeacherEvaluateActivity for a result. On return, onActivityResult reloads page 1. A reply code
 * of 205 from either request opens Transparent and closes this screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.MsgCenterEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.TeacherEvaluateActivity;
import com.evrivex.teacher.teacherapp.view.adapter.MsgCenterAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Captured at construction; used for inflating, preferences, toasts and intents.
     */
    private Context mContext = this;
    private ImageView imageBack;
    private ListView listMsgCenter;
    private SwipeRefreshLayout refreshLayout;
    private MsgCenterAdapter adapter;
    /**
     * The adapter holds this same instance, so it is only ever mutated in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<MsgCenterEnity.DataBean> totalList = new ArrayList<>();
    private LinearLayout emptyView;
    //上拉是否到底部
    private boolean lastVisibleItem;
    //表示当前页数
    private int curPage = 1;
    /**
     * Matched in onActivityResult so that only returns from the detail screen trigger a reload.
     */
    public static final int REQUEST_CODE = 349; // 请求码

    @Override
    public void initView() {
        imageBack = findViewById(R.id.msg_center_return);
        listMsgCenter = findViewById(R.id.list_msg_center);
        refreshLayout = findViewById(R.id.refresh_my_MsgCenter);
        adapter = new MsgCenterAdapter(totalList, mContext);
        // 添加无数据时提示
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.empty_view,null);
        // The footer stays in the list permanently; only this inner hint is shown or hidden,
        // depending on whether totalList is empty.
        emptyView = footerView.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        // Added before setAdapter, which older Android versions require for footers.
        listMsgCenter.addFooterView(footerView);//添加底布局
        listMsgCenter.setAdapter(adapter);
        imageBack.setOnClickListener(this);
        listMsgCenter.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads more only once scrolling settles at the bottom, so one fling yields one
                // request rather than one per scroll frame.
                if (lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                    curPage++;
                    getData();
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The counts include the footer row, e.g. 10 messages plus footer give
                // totalItemCount 11; firstVisibleItem 5 with 6 visible rows makes 11, so the flag
                // is true.
                lastVisibleItem = (firstVisibleItem + visibleItemCount) ==totalItemCount;

            }
        });
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and redrawn at once, so old rows disappear while the page 1
                // request is out.
                curPage = 1;
                totalList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        //每一个item的监听事件
        listMsgCenter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // With no messages the only row is the footer, so nothing is read from totalList.
                if (totalList.size() > 0) {
                    // 跳转到教师评价详情页
                    String itemId = totalList.get(position).getITEMID();
                    Intent intent = new Intent(mContext, TeacherEvaluateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId",itemId);
                    bundle.putString("title","消息详情");
                    intent.putExtras(bundle);
                    // The status request runs asynchronously and is not awaited; the detail screen
                    // opens immediately.
                    changeMsgStatus(totalList.get(position).getACTIVITY_ID());
                    startActivityForResult(intent,REQUEST_CODE);
                }
            }
        });
    }

    /**
     * Sends "0", the stored token, the user name and the message's activity id. The body is parsed
     * as raw JSON, and only code 205 is acted on. Other codes are ignored, and IO or JSON errors
     * are only printed.
     */
    private void changeMsgStatus(String activityId) {
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        service.changeMsgStatus("0",instance.getStringValue("tokenCode"),userName,activityId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            toastShow("网络加载失败了！");
                            return;
                        }
                        String json = null;
                        try {
                            // string() consumes the response stream, so the body can be read only
                            // this once.
                            json = response.body().string();
                            Log.i("---tag-change--",json);
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 205) {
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
                        toastShow("网络加载失败了！");
                    }
                });
    }

    @Override
    public void initData() {
        getData();
    }

    private void getData() {
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        // Page size is fixed at "10"; curPage counts from 1. The reply goes by the page it answers,
        // since curPage may move on while the request is out.
        final int page = curPage;
        Call<MsgCenterEnity> call = service.getMsgCenter("0", instance.getStringValue("tokenCode"), userName, page, "10");
        call.enqueue(new Callback<MsgCenterEnity>() {
            @Override
            public void onResponse(Call<MsgCenterEnity> call, Response<MsgCenterEnity> response) {
                // In Retrofit a non-success HTTP status gives a null body; routing it to onFailure
                // shares the toast, spinner stop, page rollback and hint update.
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                // 取消刷新的状态
                refreshLayout.setRefreshing(false);
                if ("200".equals(response.body().getCode())) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the list instead of appending. onActivityResult resets
                        // curPage without clearing, so this branch keeps a reload from duplicating
                        // rows.
                        if (page == 1) {
                            totalList.clear();
                            totalList.addAll(response.body().getData());
                        } else {
                            totalList.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if ("205".equals(response.body().getCode())) {
                    ActivityTools.goNextActivity(mContext,Transparent.class);
                    finish();
                }

                // Evaluated after every reply, including 205 and other codes, so the hint follows
                // whatever the list now holds.
                if (totalList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<MsgCenterEnity> call, Throwable t) {
                Toast.makeText(mContext, "访问网络失败！", Toast.LENGTH_SHORT).show();
                //取消刷新状态
                refreshLayout.setRefreshing(false);
                // The failed page is asked for again on the next scroll.
                if (curPage == page) {
                    // Example: page 3 fails, curPage drops to 2, and the next bottom scroll asks
                    // for 3 again. If page 1 fails, curPage becomes 0 and the next scroll asks for
                    // 1. A newer request that already moved curPage is left alone.
                    curPage--;
                }

                // The list is unchanged on failure, so only the hint, the spinner and the page
                // need updating.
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
        return R.layout.activity_xxzx;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            // 返回事件
            case R.id.msg_center_return:
                finish();
                break;
        }

    }

    // 重写Activity的onActivityResult()方法
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class see results for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 通过请求码来区分，如果不是我们自己的请求码就不用处理
            case REQUEST_CODE:
                //更改信息状态完需要重新请求网络，动态刷新数据
                curPage = 1;
                // Reloads from page 1 without clearing first; the page == 1 branch in getData
                // replaces the list when the reply arrives.
                getData();
                Log.i("---->>","onActivityResult: ");
        }
    }
}
