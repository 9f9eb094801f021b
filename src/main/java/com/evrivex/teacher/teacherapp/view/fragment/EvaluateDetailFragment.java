/*
 * Shows the comment list for one evaluation activity. newInstance stores an activity id and a flag
 * in the arguments. onCreate reads the id, together with the token and user name from shared
 * preferences, and starts one Retrofit call. onCreateView binds a CommentAdapter to a
 * NoScrollListView. The request and the view are set up independently, and totalList is the state
 * they share, so the data ends up on screen in either order.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.DetailCommentEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.CommentAdapter;
import com.evrivex.teacher.teacherapp.widght.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评教详情
 */

public class EvaluateDetailFragment extends Fragment {
    /**
     * Found in onCreateView and used only there, to attach the adapter and the empty view.
     */
    private NoScrollListView listView;
    /**
     * Gets items only from a "200" reply. It is handed to the adapter both in onCreateView and in
     * the callback, so neither timing is missed.
     */
    private List<DetailCommentEnity.DataBean> totalList = new ArrayList<>();
    /**
     * Stays null until onCreateView runs, which is why the callback checks it before pushing data.
     */
    private CommentAdapter adapter;

    public EvaluateDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with its arguments in a Bundle so they survive re-creation. The
     * activity id is stored under the key "activityId".
     */
    public static EvaluateDetailFragment newInstance(String flag, String activityId){
        EvaluateDetailFragment evaluateDetailFragment = new EvaluateDetailFragment();
        Bundle args = new Bundle();
        args.putString("activityId", activityId);
        args.putString("flag", flag);
        evaluateDetailFragment.setArguments(args);
        return evaluateDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts in onCreate, before any view exists. The callback fills totalList,
        // which onCreateView hands to the adapter, and the adapter too once it exists.
        initData();
    }

    private void initData() {
        Bundle arguments = getArguments();
        // Needs a fragment built through newInstance, because a fragment made with the plain
        // constructor has no arguments Bundle.
        String activityId = arguments.getString("activityId");
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getContext());
        // Reads the token and the user name saved under "tokenCode" and "userName". Both go into
        // the request as they are.
        String tokenCode = helper.getStringValue("tokenCode");
        String userCode = helper.getStringValue("userName");
        String flag = arguments.getString("flag");
        // The call is asynchronous, and on Android Retrofit runs the callback on the main thread.
        // The literal "0" and 1 are sent unchanged.
        RetrofitHelper.getInstance().getService().getTeacherCommentBean("0",tokenCode,userCode,activityId,1).enqueue(new Callback<DetailCommentEnity>() {
            @Override
            public void onResponse(Call<DetailCommentEnity> call, Response<DetailCommentEnity> response) {
                // Retrofit leaves the body null when the HTTP status is not a success, so the
                // reply is treated like a network failure.
                if (response.body() == null) {
                    Toast.makeText(getContext(), "fail", Toast.LENGTH_SHORT).show();
                    return;
                }
                // "200" shows the comments. "205" sends the user to Transparent and closes the
                // host activity. Any other code is silently dropped.
                if (!response.body().getCode().equals("200")) {
                    if (response.body().getCode().equals("205")) {
                        ActivityTools.goNextActivity(getContext(), Transparent.class);
                        getActivity().finish();
                    }
                } else {
                    // Appends the server's list. The request runs once per onCreate, so the list
                    // holds a single reply.
                    totalList.addAll(response.body().getData());
                    if (adapter != null) adapter.setTotalList(totalList);
                }

            }

            @Override
            public void onFailure(Call<DetailCommentEnity> call, Throwable t) {
                // Reached when the request fails before any response arrives, or when the reply
                // cannot be read.
                Toast.makeText(getContext(), "fail", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_evaluate_detail, container, false);
        listView = view.findViewById(R.id.evaluate_detail_comment);
        TextView emptyView = view.findViewById(R.id.next_empty);
        adapter = new CommentAdapter(getContext());
        // If the reply has already arrived, totalList is full here. Otherwise it is still empty
        // and the callback fills it later.
        adapter.setTotalList(totalList);
        listView.setAdapter(adapter);
        // The next_empty text shows whenever the adapter reports no rows, including while the
        // request is still pending.
        listView.setEmptyView(emptyView);
        return view;
    }
}
