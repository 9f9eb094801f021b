/*
 * Shows a paged list of evidence posts and lets the teacher give a one-point score, comment, open
 * medals, or hide and unhide a post. The query parameters live in refreshMap: pull-to-refresh,
 * scrolling to the bottom, a filter event from EventBus and a result from the medal screen each
 * set its "page" entry and pass it to presenter.getEvidence. onSuccess then replaces or appends to
 * totalList depending on curPage. initView registers with EventBus and onDestroyView unregisters,
 * so each view lifetime has exactly one registration.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evrivex.teacher.teacherapp.bean.PostEviEventEnity;
import com.evrivex.teacher.teacherapp.presenter.DynamicPresenter;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evaluate.MedalActivity;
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

public class EviDynamicFragment extends BaseMvpFragment<IDynamicView, DynamicPresenter>implements IDynamicView {
    @BindView(R.id.recyclerView_evi_dynamic_top)
    ListView recyclerViewEviDynamicTop;
    @BindView(R.id.swipeRefresh_evi_dynamic)
    SwipeRefreshLayout swipeRefreshEviDynamic;

    /**
     * Footer row from empty_view; only this inner layout is shown or hidden, while the footer
     * itself stays in the list.
     */
    private LinearLayout emptyView;
    /**
     * The adapter gets this same list instance, so changes made here appear once
     * notifyDataSetChanged is called.
     */
    private List<EvaluateEnity.DataBean> totalList = new ArrayList<>();
    private TabDynamicAdapter adapter;
    /**
     * Read from shared preferences in initData and sent with every evidence and score request.
     */
    private String userCode, tokenCode;
    private SharedPreferencesHelper helper;
    /**
     * Confirmation dialog for hiding or unhiding a post; built on first use and reused afterwards.
     */
    private Dialog mPbDialog;
    public static final int REQUEST_CODE = 238;
    HashMap<String, Object> map;

    /**
     * True when the last row, counting the footer, was on screen at the latest onScroll; read when
     * scrolling stops.
     */
    private boolean lastVisibleItem = false;
    /**
     * Page number sent as "page"; when it is 1, the next onSuccess clears the list instead of
     * appending.
     */
    private int curPage = 1;
    /**
     * Parameters of the current query; refresh, paging and medal results resend it with only
     * "page" changed, so an active filter stays in force.
     */
    HashMap<String, Object> refreshMap = new HashMap<>();

    @Override
    public DynamicPresenter initPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    protected void initData() {
        // Builds the unfiltered first-page query: requestType "0", the stored credentials, page 1
        // and 10 rows per page.
        helper = SharedPreferencesHelper.getInstance(getContext());
        userCode = helper.getStringValue("userName");
        tokenCode = helper.getStringValue("tokenCode");
        map = new HashMap<>();
        map.put("requestType", "0");
        map.put("tokenCode", tokenCode);
        map.put("userCode", userCode);
        map.put("page",curPage );
        map.put("rows", "10");
        // refreshMap now points to the same map object, so later "page" updates change map as
        // well.
        refreshMap=map;
        presenter.getEvidence(map);
    }

    @Override
    protected void initView() {
        //注册事件
        EventBus.getDefault().register(this);
        adapter = new TabDynamicAdapter(totalList, getActivity());
        // The footer is added before setAdapter, which older platform versions require for
        // ListView footers.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        emptyView = v.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        recyclerViewEviDynamicTop.addFooterView(v);
        recyclerViewEviDynamicTop.setAdapter(adapter);
        //刷新事件
        swipeRefreshEviDynamic.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 with the current filter, so onSuccess replaces the list
                // rather than appending to it.
                curPage = 1;
                refreshMap.remove("page");
                refreshMap.put("page", curPage);
                presenter.getEvidence(refreshMap);
            }
        });
        recyclerViewEviDynamicTop.setDividerHeight(0);
        // Row actions from the adapter: each one turns a row position or the row's codes into a
        // request, a dialog or an activity.
        adapter.setOnInsertScore(new TabDynamicAdapter.OnInsertScore() {
            @Override
            public void onInsertOneScore(String modelCode, String activityId, String friendCode) {
                // The score request carries the extra field oneScore=1.
                insertScore(modelCode, activityId, friendCode, "oneScore", "1");
            }

            @Override
            public void intentTeacherEvaluate(int position, String modelCode, String activityId, String friendCode) {
                // The comment dialog reports the new counts by row position; the row's counts and
                // HAS_TEACHER_ASSESSMENT "0" are set locally, without reloading the list.
                CommentDialogFragment f = CommentDialogFragment.newInstance(position, modelCode, activityId, friendCode);
                f.setOnCommentCommit(new CommentDialogFragment.OnCommentCommit() {
                    @Override
                    public void onCommitSuc(int position, int teacherCommentNum, int commentNum) {
                        if (totalList != null & totalList.size() >= position) {
                            totalList.get(position).setCOMMENT_NUM(commentNum + "");
                            totalList.get(position).setTEACHERCOMMENTNUM(teacherCommentNum + "");
                            totalList.get(position).setHAS_TEACHER_ASSESSMENT("0");
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCommitFail() {

                    }
                });
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(f, "comment");
                // commitAllowingStateLoss shows the dialog even after the fragment's state has
                // been saved; the transaction may then be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            }

            @Override
            public void intentModel(int position) {
                // Passes the row's activity, publisher and model codes; a result code of 200 from
                // this screen reloads page 1 in onActivityResult.
                Intent intent = new Intent(getContext(), MedalActivity.class);
                if (totalList != null & totalList.size() >= position) {
                    intent.putExtra("activityId", totalList.get(position).getACTIVITY_ID());
                    intent.putExtra("publishCode", totalList.get(position).getUSER_CODE());
                    intent.putExtra("modelCode", totalList.get(position).getMODEL_CODE());
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }

            @Override
            public void pbDynamic(int position) {
                toTbDynamic(position);
            }

            @Override
            public void showMedal(String activityId) {
                MedalDialogFragment f = MedalDialogFragment.newInstance(activityId);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(f, "medal");
                transaction.commitAllowingStateLoss();
            }
        });
        recyclerViewEviDynamicTop.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //滚动停止且已到底部时加载下一页
                if (lastVisibleItem && scrollState == SCROLL_STATE_IDLE) {
                    // onScroll sets the flag when first visible plus visible count equals the
                    // total. Example: 10 rows plus the footer give a total of 11, so rows 6 to 10
                    // on screen give 6 + 5 = 11. The next idle state then requests curPage + 1
                    // with the current filter.
                    curPage++;
                    refreshMap.remove("page");
                    refreshMap.put("page", curPage);
                    presenter.getEvidence(refreshMap);
                }
            }

            //滚动时调用
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //判断最后一个条目是否可见
                lastVisibleItem = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    /**
     * 屏蔽动态
     */
    public void toTbDynamic(final int p) {
        // Does nothing while the list is empty; p must index an existing row because get(p) has no
        // range check.
        if (totalList.size() > 0) {
            final EvaluateEnity.DataBean d = totalList.get(p);
            String visible = d.getVISIBLE();
            // Only the window setup happens once; title, button text and listeners are set again
            // on every call, so the confirm button always acts on the current row p.
            if (mPbDialog == null) {
                mPbDialog = new Dialog(getContext(), R.style.dialog);
                mPbDialog.setCanceledOnTouchOutside(true);
                View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pb, null);
                mPbDialog.setContentView(v);
                mPbDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mPbDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            TextView titleTv = mPbDialog.findViewById(R.id.pb_title_tv);
            // VISIBLE equal to "true" makes the dialog offer to hide the post; any other value
            // makes it offer to unhide it.
            titleTv.setText(visible.equals("true") ? "是否确认屏蔽该条动态?" : "是否取消屏蔽该条动态");
            TextView sureTv = mPbDialog.findViewById(R.id.sure_tv);
            sureTv.setText(visible.equals("true") ? "确认屏蔽?" : "取消屏蔽");
            sureTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open until pbSuccess closes it; pbFail only shows a toast.
                    presenter.pingBiDynamic(d.getACTIVITY_ID(), p);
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
    }

    @Override
    public void onSuccess(List<EvaluateEnity.DataBean> data, String msg) {
        // Page 1 replaces the list and later pages append; the empty footer shows only when no
        // rows are loaded at all.
        if (curPage == 1) {
            totalList.clear();
        }
        totalList.addAll(data);
        if (totalList.size() > 0) emptyView.setVisibility(View.GONE);
        else emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // The bound view field is set to null by the binding's unbind, so a response that arrives
        // late must check it.
        if (swipeRefreshEviDynamic != null) swipeRefreshEviDynamic.setRefreshing(false);
    }

    @Override
    public void onFail() {
        // The page that failed is asked for again next time.
        curPage--;
        if (totalList.size() > 0) emptyView.setVisibility(View.GONE);
        else emptyView.setVisibility(View.VISIBLE);
        if (swipeRefreshEviDynamic != null) swipeRefreshEviDynamic.setRefreshing(false);
    }

    @Override
    public void onReLogin() {
        // Opens Transparent and finishes the host activity; insertScore does the same when the
        // server answers with code 205.
        ActivityTools.goNextActivity(getContext(), Transparent.class);
        getActivity().finish();
    }

    @Override
    public void pbSuccess(String msg, int p) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        if (mPbDialog != null && mPbDialog.isShowing()) mPbDialog.cancel();
        // Skipped if the list has shrunk below p since the dialog opened; otherwise VISIBLE is
        // flipped between "true" and "false" locally instead of reloading.
        if (totalList.size() > p) {
            EvaluateEnity.DataBean d = totalList.get(p);
            d.setVISIBLE(d.getVISIBLE().equals("true") ? "false" : "true");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void pbFail(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 通过订阅方法变量的方式接收收事件（消息），其中参数就是发送事件的实体封装类PostEviEventEnity
     * 1.方法修饰符不能用private 的，必须是 public
     * 2.方法返回值必须为 void
     * 3.方法参数是有且只能是一个
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgReceiver(PostEviEventEnity data) {
        // Branches are tried in order, and the first whose ids are all non-null builds a new
        // page-1 query, stores it in refreshMap and sends it. Example: class, type and student ids
        // set with subject null picks the second branch, with activityId taken from the type id.
        // Without a class id nothing is sent, and refreshMap keeps the previous query.
        curPage = 1;
        HashMap<String, Object> filterMap = new HashMap<>();
        if (data.getClassId() != null&&data.getSubjectId()!=null&&data.getStudentId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("activityId", data.getSubjectId());
            filterMap.put("stuCode", data.getStudentId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            refreshMap=filterMap;
            presenter.getEvidence(filterMap);
        }else if (data.getClassId() != null&&data.getTypeId()!=null&&data.getStudentId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("activityId", data.getTypeId());
            filterMap.put("stuCode", data.getStudentId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            presenter.getEvidence(filterMap);
            refreshMap=filterMap;
        }else if (data.getClassId()!=null&&data.getTypeId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("activityId", data.getTypeId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            refreshMap=filterMap;
            presenter.getEvidence(filterMap);

        } else if (data.getClassId() != null&&data.getSubjectId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("activityId", data.getSubjectId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            refreshMap=filterMap;
            presenter.getEvidence(filterMap);

        } else if (data.getStudentId() != null&&data.getClassId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("stuCode", data.getStudentId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            refreshMap=filterMap;
            presenter.getEvidence(filterMap);
        }else if (data.getClassId()!=null) {
            filterMap.put("requestType", "0");
            filterMap.put("tokenCode", tokenCode);
            filterMap.put("userCode", userCode);
            filterMap.put("class_id", data.getClassId());
            filterMap.put("page", curPage);
            filterMap.put("rows", "10");
            refreshMap=filterMap;
            presenter.getEvidence(filterMap);
        }
    }

    /**
     * 一键加1分
     */
    public void insertScore(String modelCode, String activityId, String friendCode, String key, final String value) {
        // The extra field map holds one key-value pair. A null body is ignored. Otherwise the JSON
        // "code" decides the outcome: 200 shows a success toast, 205 switches to Transparent and
        // finishes the activity, and other codes show nothing. Read and parse errors are only
        // printed.
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        RetrofitHelper.getInstance().getService().insertScore("0", tokenCode,
                userCode, modelCode, activityId, friendCode, map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String str = response.body().string();
                            int code = new JSONObject(str).getInt("code");
                            if (code == 200) {
                                Toast.makeText(getContext(), "评分成功", Toast.LENGTH_SHORT).show();
                            } else if (code == 205) {
                                ActivityTools.goNextActivity(getContext(), Transparent.class);
                                getActivity().finish();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the medal screen's request code together with result 200 reloads, starting from
        // page 1 with the current filter.
        if (requestCode == REQUEST_CODE && resultCode == 200) {
            curPage = 1;
            refreshMap.remove("page");
            refreshMap.put("page", curPage);
            presenter.getEvidence(refreshMap);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters to match the register call in initView; a recreated view would otherwise
        // register the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evi_dynamic;
    }
}
