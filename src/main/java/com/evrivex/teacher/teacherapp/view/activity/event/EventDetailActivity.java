/*
 * Shows one event's details in a header above a paged list of its themes, and lets the user open a
 * theme, post a new one or open a task-detail page. initView builds the header and list and wires
 * the clicks, and initData fills the header from the launching intent's extras and then loads page
 * 1. getData fetches one page of ten themes for upId with the stored user name and token, then
 * replaces or extends totalList, which the adapter displays. curPage is shared by refresh,
 * load-more, the response callbacks and onActivityResult, which reloads page 1 whenever a child
 * screen opened with REQUEST_CODE returns.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.ThemeEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.DateUtils;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.PracticeDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.TabThemeAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends BaseActivity {
    private Context mContext = this;
    private ImageView imgEventDetail;
    private TextView taskDetailTv;
    private TextView startEventDetail;
    private TextView endEventDetail;
    private TextView targetEventDetail;
    private TextView demandEventDetail;
    private TextView contentEventDetail;
    private TextView addThemeBtn;
    /**
     * Link handed to PracticeDetailActivity; when it is empty the task-detail button is hidden.
     */
    private String detailUrl;
    @BindView(R.id.list_event_detail)
    XRecyclerView listEventDetail;
    private TabThemeAdapter adapter;
    //微主题总数据
    private List<ThemeEnity.DataBean> totalList = new ArrayList<>();
    /**
     * Taken from the extras, shown in the header, and passed on to every theme that is opened.
     */
    private String className;
    /**
     * 1-based page number last asked of the server; load-more raises it before the request and a
     * failed request lowers it again, so it points back at the last page loaded.
     */
    private int curPage = 1;
    /**
     * Event start and end as milliseconds, forwarded to PostThemeActivity together with
     * activityId.
     */
    private long minTime;
    private long maxTime;
    /**
     * Shared by PostThemeActivity and ThemeActivity, so a return from either screen reloads the
     * list in onActivityResult.
     */
    public static final int REQUEST_CODE = 85;
    /**
     * Holds the "theme" extra; 333 hides the add-theme button, and getInt gives 0 when the extra
     * is absent.
     */
    private int flag;
    private String activityId;
    /**
     * Sent as the parent id in every theme query; it stays null if the intent had no extras.
     */
    private String upId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void initView() {
        // The header is inflated without a parent and added to the recycler, so the event fields
        // below live inside it, not in the activity layout; initData writes to them and relies on
        // their being found here first.
        View header = LayoutInflater.from(mContext).inflate(R.layout.theme_top, null);
        listEventDetail.addHeaderView(header);
        imgEventDetail = header.findViewById(R.id.img_event_detail);
        taskDetailTv = header.findViewById(R.id.task_detail_btn);
        startEventDetail = header.findViewById(R.id.start_event_detail);
        endEventDetail = header.findViewById(R.id.end_event_detail);
        targetEventDetail = header.findViewById(R.id.target_event_detail);
        demandEventDetail = header.findViewById(R.id.demand_event_detail);
        contentEventDetail = header.findViewById(R.id.content_event_detail);
        addThemeBtn = header.findViewById(R.id.add_event_detail);


        addThemeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", activityId);
                bundle.putLong("minTime", minTime);
                bundle.putLong("maxTime", maxTime);
                Intent postIntent = new Intent(mContext, PostThemeActivity.class);
                postIntent.putExtras(bundle);
                startActivityForResult(postIntent, REQUEST_CODE);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        listEventDetail.setLayoutManager(manager);
        adapter = new TabThemeAdapter(totalList, mContext);
        listEventDetail.setAdapter(adapter);
        // A refresh resets to page 1, which the response callback takes as the cue to clear
        // totalList; load-more asks for the next page and appends.
        listEventDetail.setLoadingListener(new XRecyclerView.LoadingListener() {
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

        // position is used directly as an index into totalList; the theme is opened for result so
        // the list reloads on return.
        adapter.setThemeItemClick(new TabThemeAdapter.OnThemeItemClick() {
            @Override
            public void themeItemClick(int position) {
                Intent intent = new Intent(mContext, ThemeActivity.class);
                intent.putExtra("imgPath", totalList.get(position).getACTION_PICTURE());
                intent.putExtra("title", totalList.get(position).getACTION_NAME());
                intent.putExtra("actionTarget", totalList.get(position).getACTION_TARGET());
                intent.putExtra("start", totalList.get(position).getSTARTDATE());
                intent.putExtra("end", totalList.get(position).getENDDATE());
                intent.putExtra("activityId", totalList.get(position).getITEMID());
                intent.putExtra("detailUrl", totalList.get(position).getDETAIL_URL());
                intent.putExtra("className", className);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras the header stays blank and upId stays null, yet page 1 is still requested
        // below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String imgPath = UrlConfig.RequestUrl.BASE_IMG_URL + bundle.getString("imgPath");
            Glide.with(mContext).load(imgPath).placeholder(R.mipmap.default_null).into(imgEventDetail);
            startEventDetail.setText(bundle.getString("start"));
            endEventDetail.setText(bundle.getString("end"));
            minTime = DateUtils.toMillis(bundle.getString("start"));
            maxTime = DateUtils.toMillis(bundle.getString("end"));
            targetEventDetail.setText(bundle.getString("title"));
            demandEventDetail.setText(bundle.getString("actionTarget"));
            className = bundle.getString("className");
            contentEventDetail.setText(className);
            flag = bundle.getInt("theme");
            detailUrl = bundle.getString("detailUrl");
            // The task-detail button shows only when a detail URL was supplied.
            if (StringUtils.isEmpty(detailUrl)) {
                taskDetailTv.setVisibility(View.GONE);
            } else {
                taskDetailTv.setVisibility(View.VISIBLE);
            }

            taskDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("detailUrl", detailUrl);
                    ActivityTools.goNextActivity(mContext, PracticeDetailActivity.class, bundle);
                }
            });

            if (flag == 333) {
                addThemeBtn.setVisibility(View.GONE);
            }

            upId = bundle.getString("upId");
            activityId = bundle.getString("activityId");
        }

        getData(curPage);

    }

    /**
     * 获取数据
     *
     * @param curPage
     */
    public void getData(int curPage) {
        // Credentials are read from shared preferences on every call; "0" and the page size "10"
        // are fixed arguments.
        ApiService serverAPI = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper preferencesHelper = SharedPreferencesHelper.getInstance(mContext);
        String userName = preferencesHelper.getStringValue("userName");
        String tokenCode = preferencesHelper.getStringValue("tokenCode");
        Call<ThemeEnity> call = serverAPI.getTheme("0", tokenCode, userName, upId, curPage, "10");
        call.enqueue(new Callback<ThemeEnity>() {
            @Override
            public void onResponse(Call<ThemeEnity> call, Response<ThemeEnity> response) {
                // Retrofit gives a null body for a non-2xx status, so that is treated like a
                // network failure: the page is stepped back and both spinners are stopped.
                if (response.body() == null) {
                    Toast.makeText(EventDetailActivity.this, "访问网络失败！", Toast.LENGTH_SHORT).show();
                    if (EventDetailActivity.this.curPage > 1) EventDetailActivity.this.curPage--;
                    listEventDetail.refreshComplete();
                    listEventDetail.loadMoreComplete();
                    return;
                }
                if ("200".equals(response.body().getCode())) {
                    // This reads the field, not the parameter: page 1 replaces the list and later
                    // pages are appended, e.g. page 2 adds its ten items after the first ten.
                    if (EventDetailActivity.this.curPage == 1) {
                        totalList.clear();
                    }
                    List<ThemeEnity.DataBean> childList = response.body().getData();
                    totalList.addAll(childList);
                    adapter.notifyDataSetChanged();

                } else if ("205".equals(response.body().getCode())) {
                    // Code 205 opens Transparent and closes this screen.
                    ActivityTools.goNextActivity(mContext, Transparent.class);
                    finish();
                } else if (EventDetailActivity.this.curPage > 1) {
                    // The page that failed is asked for again by the next load-more.
                    EventDetailActivity.this.curPage--;
                }
                // Both completion calls run on every path, since the same request serves refresh
                // and load-more and either spinner may be active.
                listEventDetail.refreshComplete();
                listEventDetail.loadMoreComplete();
            }

            @Override
            public void onFailure(Call<ThemeEnity> call, Throwable t) {
                Toast.makeText(EventDetailActivity.this, "访问网络失败！", Toast.LENGTH_SHORT).show();
                if (EventDetailActivity.this.curPage > 1) EventDetailActivity.this.curPage--;
                listEventDetail.refreshComplete();
                listEventDetail.loadMoreComplete();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so even a cancelled child screen triggers a fresh page 1.
        if (requestCode == REQUEST_CODE) {
            curPage = 1;
            getData(curPage);
        }
    }

    /**
     * The back button is bound through the generated binding class.
     */
    @OnClick(R.id.back_event_detail)
    public void onClick() {
        finish();
    }
}
