/*
 * Shows a paged list of events fetched through DummyPresenter. The query is fixed (activity type
 * 3, ten rows, the stored user and token codes), and the page is passed separately.
 * Pull-to-refresh resets the page to 1, and stopping at the bottom of the list asks for the next
 * page. onSuccess replaces the rows for page 1 and appends them for later pages. Tapping a row
 * whose view type is not 0 opens either a theme screen or an event detail screen, passing that
 * event's fields.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.presenter.DummyPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.event.EventDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.ThemeActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabEventAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IDummyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EndEventFragment extends BaseMvpFragment<IDummyView, DummyPresenter> implements IDummyView {
    @BindView(R.id.list_end_event)
    ListView listEndEvent;
    @BindView(R.id.refresh_end_event)
    SwipeRefreshLayout refreshEndEvent;

    private String userCode;
    private String tokenCode;

    /**
     * Page last asked for; onFail steps it back, but never below 1.
     */
    private int curPage = 1;
    private List<SubjectBean.DataBean> totalList = new ArrayList<>();
    private TabEventAdapter adapter;
    /**
     * True while the last row is on screen; set in onScroll.
     */
    private boolean lastVisibleItem=false;
    /**
     * The fixed query for every load; the page goes to getSubject as its own argument.
     */
    public HashMap<String, Object> map = new HashMap<>();

    @Override
    public DummyPresenter initPresenter() {
        return new DummyPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_end_event;
    }

    @Override
    protected void initView() {
        adapter = new TabEventAdapter(totalList, getContext());
        listEndEvent.setAdapter(adapter);
        //下拉刷新
        refreshEndEvent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are not cleared here. onSuccess clears them when the page-1 reply arrives,
                // so the old list stays visible until then.
                curPage = 1;
                presenter.getSubject(map, curPage);
            }
        });
        //滑动到底部加载下一页
        listEndEvent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (lastVisibleItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Example: stopping at the bottom on page 2 sets curPage to 3, and page 3 is
                    // requested and appended.
                    curPage += 1;
                    presenter.getSubject(map, curPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 4 plus visibleItemCount 6 equals totalItemCount 10, so
                // the last row is in view.
                lastVisibleItem = (firstVisibleItem + visibleItemCount) == totalItemCount;
            }
        });

        listEndEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row of view type 0 does nothing; position indexes totalList directly
                // because the list has no header.
                if (adapter.getItemViewType(position) != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath", totalList.get(position).getACTION_PICTURE());
                    bundle.putString("start", totalList.get(position).getSTARTDATE());
                    bundle.putString("end", totalList.get(position).getENDDATE());
                    bundle.putString("title", totalList.get(position).getACTION_NAME());
                    bundle.putString("actionTarget", totalList.get(position).getACTION_TARGET());
                    bundle.putString("upId", totalList.get(position).getRELEVANCEID());
                    bundle.putString("activityId", totalList.get(position).getITEMID());
                    bundle.putString("className", totalList.get(position).getCLAZZNAME());
                    bundle.putString("detailUrl", totalList.get(position).getDETAIL_URL());
                    bundle.putInt("theme", 333);
                    // A HAS_ACTION of "0" opens ThemeActivity, and any other value opens
                    // EventDetailActivity; both get the same bundle.
                    if (totalList.get(position).getHAS_ACTION().equals("0"))
                        ActivityTools.goNextActivity(getContext(), ThemeActivity.class, bundle);
                    else
                        ActivityTools.goNextActivity(getContext(), EventDetailActivity.class, bundle);
                }
            }
        });

        listEndEvent.setDividerHeight(0);
    }

    @Override
    protected void initData() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getContext());
        userCode = helper.getStringValue("userName");
        tokenCode = helper.getStringValue("tokenCode");

        map.put("requestType", 0);
        map.put("tokenCode", tokenCode);
        map.put("userCode", userCode);
        map.put("activityType", 3);
        map.put("rows", 10);
        // First load, for page 1.
        presenter.getSubject(map, curPage);

    }

    @Override
    public void onSuccess(List<SubjectBean.DataBean> data, String msg) {
        // Page 1 replaces the rows, so a refresh does not duplicate them; later pages append.
        if (curPage == 1) {
            totalList.clear();
        }
        totalList.addAll(data);
        adapter.notifyDataSetChanged();
        if (refreshEndEvent != null) {
            refreshEndEvent.setRefreshing(false);
        }
    }

    @Override
    public void onFail() {
        // The page that failed is asked for again by the next load.
        if (curPage > 1) {
            // Example: if page 3 fails, curPage drops back to 2, and the next stop at the bottom
            // asks for 3 again; on page 1 it stays 1.
            curPage--;
        }
        // The null check covers a reply that arrives after the view binding has cleared this
        // field.
        if (refreshEndEvent != null) {
            refreshEndEvent.setRefreshing(false);
        }
    }

    @Override
    public void onReLogin() {
        // Opens the Transparent screen and finishes the host activity.
        ActivityTools.goNextActivity(getContext(), Transparent.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
