/*
 * Shows one paged list of comments inside CommentDialogFragment, holding either teacher comments
 * or general comments depending on the flag argument. getData loads the current page, replacing
 * the list on page 1 and appending otherwise. Pull-to-refresh and the parent's refreshData call
 * reset to page 1, while stopping at the end of the list asks for the next page. Each answer
 * writes the total count into the parent's fields and labels. Tapping an item puts a reply target
 * into the parent's input box and reply fields.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseFragment;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.KeyBoardUtils;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.CommentAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentFragment extends BaseFragment {


    @BindView(R.id.swipeRefresh_comment)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.list_comment)
    ListView listComment;
    private CommentAdapter mAdapter;
    private String activityId;

    /**
     * 1-based page number. It is raised before a load-more request and lowered back when that
     * request fails.
     */
    private int page = 1;
    private String tokenCode;
    private String userId;
    private View mEmptyView;
    /**
     * The value teacher selects the teacher endpoints and the TEACHER_ fields of items. Any other
     * value uses the general ones.
     */
    private String flag;
    /**
     * Cast in initView, which requires this fragment to be a child of CommentDialogFragment.
     */
    private CommentDialogFragment parentFragment;

    public static CommentFragment newInstance(String flag, String activityId) {
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        args.putString("flag", flag);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        parentFragment = (CommentDialogFragment) getParentFragment();

        Bundle arguments = getArguments();
        activityId = arguments.getString("activityId");
        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(getContext());
        tokenCode = sp.getStringValue("tokenCode");
        userId = sp.getStringValue("userName");
        flag = arguments.getString("flag");
        mAdapter = new CommentAdapter(getContext());
        mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        // Added as a non-selectable footer. It always stays in the list, and its visibility marks
        // an empty first page.
        listComment.addFooterView(mEmptyView, "", false);
        listComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the footer, so this fires when the footer is visible and
                // scrolling stops. With 15 items plus the footer, position 15 visible triggers
                // page 2.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == SCROLL_STATE_IDLE) {
                    page++;
                    getData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DetailCommentEnity.DataBean item = (DetailCommentEnity.DataBean) parent.getItemAtPosition(position);
                // Compared against the userId entry, while requests send the userName entry as
                // userId.
                String userCode = SharedPreferencesHelper.getInstance(getContext()).getStringValue("userId");
                // The author code and name come from the teacher fields on the teacher page and
                // from the user fields otherwise. Tapping your own item only shows a toast.
                String flagCode = flag.equals("teacher") ? item.getTEACHER_CODE() : item.getUSER_CODE();
                String flagName = flag.equals("teacher") ? item.getTEACHER_NAME() : item.getUSER_NAME();
                if (!userCode.equals(flagCode)) {
                    parentFragment.commentEt.setText("回复" + flagName + ":");
                    // On either page, the reply target is the item's USER_CODE and its
                    // ACTIVITY_ID.
                    parentFragment.replyFriendCode = item.getUSER_CODE();
                    parentFragment.commentId = item.getACTIVITY_ID();
                    KeyBoardUtils.openKeybord(parentFragment.commentEt, getContext());
                    parentFragment.commentEt.requestFocus();
                } else {
                    Toast.makeText(getContext(), "您不能回复自己", Toast.LENGTH_SHORT).show();
                }

            }
        });
        listComment.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Called by the refresh gesture and by the parent after a successful post. Setting page 1
     * makes the answer replace the list.
     */
    public void refreshData() {
        page = 1;
        getData();
    }

    /**
     * Picks the endpoint by flag and sends the current page. The callback reads page when the
     * answer arrives, so it relies on page not changing in between.
     */
    private void getData() {
        ApiService apiService = RetrofitHelper.getInstance().getService();
        Call<DetailCommentEnity> call;
        if (flag.equals("teacher")) {
            call = apiService.getTeacherCommentBean("0", tokenCode, userId, activityId, page);
        } else {
            call = apiService.getCommentBean("0", tokenCode, userId, activityId, page);
        }
        call.enqueue(new Callback<DetailCommentEnity>() {
            @Override
            public void onResponse(Call<DetailCommentEnity> call, Response<DetailCommentEnity> response) {
                // The dialog may have been closed while the list was on its way.
                if (!isAdded()) {
                    return;
                }
                // Rolling page back means the next stop at the end asks for the same page again.
                // If page 3 fails, page goes back to 2, and the next end-scroll asks for 3 again.
                if (response.body() == null) {
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(getContext(), "fail", Toast.LENGTH_SHORT).show();
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                }
                // Here code is compared as a string, unlike the integer code in the dialog's post
                // responses.
                if (response.body().getCode().equals("200")) {
                    List<DetailCommentEnity.DataBean> data = response.body().getData();
                    if (flag.equals("teacher")) {
                        // Both the field and the label are updated, so the parent's tab switch
                        // shows the same number.
                        parentFragment.totalTeacherCommentNum = response.body().getPaging().getTotalCount();
                        parentFragment.teacherCommentNumTv.setText("全部" + response.body().getPaging().getTotalCount() + "条评论");
                    } else {
                        parentFragment.totalCommentNum = response.body().getPaging().getTotalCount();
                        parentFragment.commentNumTv.setText("全部" + response.body().getPaging().getTotalCount() + "条评论");
                    }
                    if (page == 1) {
                        mAdapter.setTotalList(data);
                        // The empty view is toggled only on page 1. An empty later page just
                        // appends nothing.
                        if (data.size() < 1) {
                            mEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            mEmptyView.setVisibility(View.GONE);
                        }
                    } else {
                        mAdapter.addData(data);
                    }
                } else if (response.body().getCode().equals("205")) {
                    // 205 opens Transparent and finishes the host activity, which takes the dialog
                    // down with it.
                    ActivityTools.goNextActivity(getContext(), Transparent.class);
                    getActivity().finish();
                } else if (page > 1) {
                    // The page that failed is asked for again at the next stop at the end.
                    page--;
                }
                // Stops the refresh spinner for each answer that got past the body check, whether
                // it succeeded or not.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);

                }
            }

            @Override
            public void onFailure(Call<DetailCommentEnity> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                Toast.makeText(getContext(), "fail", Toast.LENGTH_SHORT).show();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);

                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
