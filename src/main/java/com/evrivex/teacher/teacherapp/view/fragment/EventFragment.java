/*
 * Shows a paged, pull-to-refresh list of activities through a DummyPresenter. initData fills the
 * query map from shared preferences and asks for page 1. A refresh resets to page 1, and stopping
 * a scroll with the last row visible asks for the next page. Replies come back through onSuccess,
 * which replaces the rows on page 1 and appends them on later pages. onFail steps curPage back,
 * and onReLogin leaves for Transparent. Tapping a row packs its fields into a Bundle for
 * ThemeActivity or EventDetailActivity.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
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

/**
 * 活动
 */

public class EventFragment extends BaseMvpFragment<IDummyView, DummyPresenter> implements IDummyView {


    @BindView(R.id.list_event)
    ListView listEvent;
    @BindView(R.id.swipeRefresh_event)
    SwipeRefreshLayout swipeRefreshEvent;
    private TabEventAdapter adapter;
    /**
     * One-based number of the last page requested. onFail moves it back, so that after a failure
     * it names the last page that loaded.
     */
    private int curPage = 1;
    /**
     * Rows on screen. The adapter is built over this list and is notified after each change.
     */
    private List<SubjectBean.DataBean> totalList = new ArrayList<>();
    private View emptyView;
    /**
     * True while the last row is on screen. onScroll updates it, and it is read when scrolling
     * stops.
     */
    private boolean lastVisibleItem = false;
    /**
     * Query parameters set once in initData and reused for every request. Only the page number
     * passed next to the map changes.
     */
    public HashMap<String,Object> map = new HashMap<>();
    private String userCode,tokenCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event;
    }

    @Override
    public DummyPresenter initPresenter() {
        return new DummyPresenter(this);
    }

    @Override
    protected void initView() {
        adapter = new TabEventAdapter(totalList,getContext());
        listEvent.setAdapter(adapter);
        //刷新
        swipeRefreshEvent.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                curPage = 1;
                presenter.getSubject(map,curPage);
            }
        });
        //加载更多
        listEvent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only after the scroll settles with the end reached. For example,
                // first 3 plus visible 7 equals total 10, so the next page is requested.
                if (lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                    curPage++;
                    presenter.getSubject(map,curPage);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastVisibleItem = (firstVisibleItem+visibleItemCount==totalItemCount);
            }
        });
        listEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Rows with view type 0 are not clickable. position indexes totalList directly,
                // so adapter positions must match the list.
                if (adapter.getItemViewType(position)!=0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgPath",totalList.get(position).getACTION_PICTURE());
                    bundle.putString("start",totalList.get(position).getSTARTDATE());
                    bundle.putString("end",totalList.get(position).getENDDATE());
                    bundle.putString("title",totalList.get(position).getACTION_NAME());
                    bundle.putString("actionTarget",totalList.get(position).getACTION_TARGET());
                    bundle.putString("upId",totalList.get(position).getRELEVANCEID());
                    bundle.putString("activityId",totalList.get(position).getITEMID());
                    bundle.putString("className",totalList.get(position).getCLAZZNAME());
                    bundle.putString("detailUrl",totalList.get(position).getDETAIL_URL());
                    // A HAS_ACTION of "0" opens the theme screen. Any other value opens the detail
                    // screen, and both get the same bundle.
                    if (totalList.get(position).getHAS_ACTION().equals("0")) {
                        ActivityTools.goNextActivity(getContext(), ThemeActivity.class,bundle);
                    } else {
                        ActivityTools.goNextActivity(getContext(),EventDetailActivity.class,bundle);
                    }
                }

            }
        });
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_subject,null);
        listEvent.setEmptyView(emptyView);
        // A divider height of zero hides the separators between rows.
        listEvent.setDividerHeight(0);
    }

    @Override
    protected void initData() {
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(getContext());
        userCode = instance.getStringValue("userName");
        tokenCode = instance.getStringValue("tokenCode");
        map.put("requestType",0);
        map.put("tokenCode",tokenCode);
        map.put("userCode",userCode);
        map.put("activityType",2);
        map.put("rows",10);
        // The first load. curPage starts at 1, so onSuccess treats the reply as a fresh list.
        presenter.getSubject(map,curPage);
    }

    @Override
    public void onSuccess(List<SubjectBean.DataBean> beans, String msg) {
        // Page 1 replaces the rows, and later pages append. For example, a refresh clears and then
        // shows 10 rows, and the next page adds up to 10 more after them.
        if (curPage==1){
            totalList.clear();
        }
        totalList.addAll(beans);
        adapter.notifyDataSetChanged();
        // The null check covers a reply that arrives after the view has been unbound.
        if (swipeRefreshEvent!=null){
            swipeRefreshEvent.setRefreshing(false);
        }
    }

    @Override
    public void onFail() {
        // The page that failed is asked for again by the next load.
        if (curPage > 1) {
            // For example, if page 3 fails, curPage goes back to 2 and the next scroll asks for 3
            // again. Page 1 stays at 1.
            curPage--;
        }
        if (swipeRefreshEvent!=null){
            swipeRefreshEvent.setRefreshing(false);
        }
    }

    @Override
    public void onReLogin() {
        // Reached when the presenter reports that the user must log in again. The user is sent to
        // Transparent and the host activity is closed.
        ActivityTools.goNextActivity(getContext(), Transparent.class);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
