/*
 * Shows a paged list of subject activities fetched through DummyPresenter, and lets the user open,
 * edit or delete each row. initData fills the shared request map from stored login values and asks
 * for page 1. Pull-to-refresh, a return from the edit screen and a finished delete also reset
 * curPage to 1 and ask again, while load-more asks for curPage + 1. The presenter answers through
 * onSuccess, onFail or onReLogin. onSuccess replaces totalList on page 1 and appends to it on
 * later pages, then calls notifyDataSetChanged on the adapter that was built on that list.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseMvpFragment;
import com.evrivex.teacher.teacherapp.bean.SubjectBean;
import com.evrivex.teacher.teacherapp.presenter.DummyPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.SizeUtils;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.event.EventDetailActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.LaunchTopicActivity;
import com.evrivex.teacher.teacherapp.view.activity.event.ThemeActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabDummyAdapter;
import com.evrivex.teacher.teacherapp.view.impl.IDummyView;
import com.evrivex.teacher.teacherapp.widght.swipemenu.SwipeMenu;
import com.evrivex.teacher.teacherapp.widght.swipemenu.SwipeMenuCreator;
import com.evrivex.teacher.teacherapp.widght.swipemenu.SwipeMenuItem;
import com.evrivex.teacher.teacherapp.widght.swipemenu.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DummyFragment extends BaseMvpFragment<IDummyView, DummyPresenter> implements IDummyView, AdapterView.OnItemClickListener {

    /**
     * Key under which newInstance stores its page string in the fragment arguments.
     */
    private static final String PARMS_PAGE = "pager";

    @BindView(R.id.recyler_list_dummy)
    SwipeMenuListView recylerListDummy;
    @BindView(R.id.swipeRefresh_dummy)
    SwipeRefreshLayout swipeRefreshDummy;

    private TabDummyAdapter adapter;
    private boolean lastVisibleItem = false;
    /**
     * 1-based page number of the latest request; load-more raises it first and onFail lowers it
     * again.
     */
    private int curPage = 1;
    private SwipeMenuCreator creator;
    private View emptyView;
    /**
     * Rows as shown; the positions given by the list and menu callbacks index straight into this
     * list.
     */
    private List<SubjectBean.DataBean> totalList = new ArrayList<>();
    /**
     * Request code for the edit screen; onActivityResult reloads page 1 when this code comes back.
     */
    public static final int REQUEST_CODE = 980;
    /**
     * Request parameters shared by every getSubject call; initData fills them once, and the page
     * number is passed on its own.
     */
    public HashMap<String, Object> map = new HashMap<>();


    /**
     * @param num 页面
     * @return 初始化Fragment
     */
    public static DummyFragment newInstance(String num) {
        // The page string travels in the arguments Bundle, which the fragment keeps across
        // re-creation.
        Bundle args = new Bundle();
        args.putString(PARMS_PAGE, num);
        DummyFragment fragment = new DummyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DummyPresenter initPresenter() {
        return new DummyPresenter(this);
    }

    private String userCode;
    private String tokenCode;

    @Override
    protected void initData() {
        // The stored user name and token go into the request map and are also used by
        // deleteActivity.
        SharedPreferencesHelper sph = SharedPreferencesHelper.getInstance(getContext());
        userCode = sph.getStringValue("userName");
        tokenCode = sph.getStringValue("tokenCode");
        // requestType, activityType and rows stay the same for every page; only curPage changes
        // between calls.
        map.put("requestType", 0);
        map.put("tokenCode", tokenCode);
        map.put("userCode", userCode);
        map.put("activityType", 1);
        map.put("rows", 10);
        presenter.getSubject(map, curPage);
    }


    @Override
    protected void initView() {
        adapter = new TabDummyAdapter(totalList, getContext());
        recylerListDummy.setVerticalScrollBarEnabled(true);
        recylerListDummy.setAdapter(adapter);
        recylerListDummy.setOnItemClickListener(this);
        creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建删除按钮
                SwipeMenuItem delete = new SwipeMenuItem(getContext());
                delete.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                delete.setWidth(SizeUtils.Dp2Px(getContext(), 60));
                delete.setTitleSize(16);
                delete.setTitle("删除");
                delete.setType(0);
                delete.setTitleColor(getResources().getColor(R.color.white));
                // 创建编辑按钮
                SwipeMenuItem edit = new SwipeMenuItem(getContext());
                edit.setBackground(R.color.yellow);
                edit.setWidth(SizeUtils.Dp2Px(getContext(), 60));
                edit.setTitleSize(16);
                edit.setTitle("编辑");
                edit.setType(1);
                edit.setTitleColor(getResources().getColor(R.color.white));
                // Delete is added first, so it is index 0 in onMenuItemClick and runs
                // deleteActivity; any other index opens the edit screen.
                menu.addMenuItem(delete);
                menu.addMenuItem(edit);
            }
        };
        recylerListDummy.setMenuCreator(creator);
        swipeRefreshDummy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes onSuccess clear totalList before adding the new
                // rows.
                curPage = 1;
                presenter.getSubject(map, curPage);
            }
        });
        // Inflated without a parent; the list view shows it while the adapter has no rows.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_subject, null);
        recylerListDummy.setEmptyView(emptyView);
        recylerListDummy.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                if (index == 0) {
                    deleteActivity(totalList.get(position).getITEMID());
                } else {
                    // Opens LaunchTopicActivity with the row's fields, for a result, so that
                    // returning from it reloads page 1.
                    Intent intent = new Intent(getContext(), LaunchTopicActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("className", totalList.get(position).getCLAZZNAME());
                    bundle.putString("title", totalList.get(position).getACTION_NAME());
                    bundle.putString("target", totalList.get(position).getACTION_TARGET());
                    bundle.putString("startTime", totalList.get(position).getSTARTDATE());
                    bundle.putString("endTime", totalList.get(position).getENDDATE());
                    bundle.putString("imgUrl", totalList.get(position).getACTION_PICTURE());
                    bundle.putString("activityId", totalList.get(position).getITEMID());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        });
        recylerListDummy.setDividerHeight(0);
        recylerListDummy.setOnSwipLoaderListener(new SwipeMenuListView.OnSwipLoaderListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request so that onSuccess appends; onFail undoes it if the
                // request fails.
                curPage++;
                presenter.getSubject(map, curPage);
            }
        });
    }

    private void deleteActivity(String activityId) {
        // The call runs asynchronously; the list reloads when it answers. Only a network failure
        // gives the user feedback, as a toast.
        RetrofitHelper.getInstance().getService().deleteActivity("0", tokenCode, userCode, activityId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // list reloads from page 1 whatever the server answered.
                curPage = 1;
                presenter.getSubject(map, curPage);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(getContext(), "访问网络失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dummy;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows of view type 0 ignore taps; every other row opens a detail screen with its fields.
        if (adapter.getItemViewType(position) == 0) {
            return;
        } else {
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
            // HAS_ACTION "0" opens ThemeActivity; any other value opens EventDetailActivity.
            if (totalList.get(position).getHAS_ACTION().equals("0")) {
                ActivityTools.goNextActivity(getContext(), ThemeActivity.class, bundle);
            } else {
                ActivityTools.goNextActivity(getContext(), EventDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the edit screen's request code reloads, and resultCode is not checked, so backing
        // out of it also reloads page 1.
        switch (requestCode) {
            case REQUEST_CODE:
                curPage = 1;
                presenter.getSubject(map, curPage);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(List<SubjectBean.DataBean> list, String msg) {
        // For example, with 30 rows loaded, a refresh answered with 10 rows leaves 10, while page
        // 4 with 10 rows makes 40.
        if (curPage == 1) {
            totalList.clear();
        }
        totalList.addAll(list);
        adapter.notifyDataSetChanged();
        // Checked for null here, unlike in onFail.
        if (swipeRefreshDummy != null)
            swipeRefreshDummy.setRefreshing(false);
        // Ends the list view's load-more state so that a further load can start.
        recylerListDummy.setLoaderMoreSuccess();
    }

    @Override
    public void onFail() {
        // The page that failed is asked for again by the next load.
        if (curPage > 1) {
            curPage--;
        }
        // Both loading indicators end the same way as in onSuccess.
        swipeRefreshDummy.setRefreshing(false);
        recylerListDummy.setLoaderMoreSuccess();
    }

    @Override
    public void onReLogin() {
        // On an expired login, opens Transparent and finishes the host activity, so this screen
        // does not stay behind.
        ActivityTools.goNextActivity(getContext(), Transparent.class);
        getActivity().finish();
    }
}
