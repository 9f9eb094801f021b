/*
 * Shows, in a centred dialog, the medals earned for one dynamic id. newInstance stores the id in
 * the arguments, and initViews reads it back and attaches an adapter backed by totalList. initData
 * asks the Retrofit service for the list and refills that same list when the response arrives.
 * onCreate applies the dialog style, and onActivityCreated sizes the window and keeps the Dialog
 * used by the close button.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.bean.MedalEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.MedalAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedalDialogFragment extends BaseDialogFragment {
    @BindView(R.id.list_img_medal)
    RecyclerView listImgMedal;
    @BindView(R.id.medal_comment_num)
    TextView medalNumTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;

    private Dialog dialog;
    private MedalAdapter adapter;
    private String dynamicId;
    /**
     * The adapter holds this list object, so responses clear it and refill it in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    private List<MedalEnity.DataBean> totalList = new ArrayList<>();

    public static MedalDialogFragment newInstance(String dynamicId) {
        MedalDialogFragment fragment = new MedalDialogFragment();
        Bundle args = new Bundle();
        args.putString("dynamicId", dynamicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Reads the dynamicId from the arguments that newInstance sets.
        dynamicId = getArguments().getString("dynamicId");
        adapter = new MedalAdapter(totalList, mContext, listImgMedal, true);
        listImgMedal.setAdapter(adapter);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialog is assigned in onActivityCreated, and cancel closes the dialog.
                dialog.cancel();
            }
        });

    }

    @Override
    protected void initData() {
        // The request runs asynchronously, and Retrofit delivers the callback on the Android main
        // thread, so the views can be updated directly.
        RetrofitHelper.getInstance().getService().queryGainMedia(dynamicId).enqueue(new Callback<MedalEnity>() {
            @Override
            public void onResponse(Call<MedalEnity> call, Response<MedalEnity> response) {
                // The dialog may have been closed while the list was on its way.
                if (!isAdded()) {
                    return;
                }
                // An empty body leaves the list and the count text unchanged.
                if (response.body() == null) {
                    return;
                }
                MedalEnity enity = response.body();
                // On code "200" the list is replaced and the count text rebuilt; for example, 3
                // medals give "共获得3枚勋章". On "205" the Transparent activity is opened and the host
                // activity finished. Any other code is ignored.
                if (enity.getCode().equals("200")) {
                    totalList.clear();
                    totalList.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                    medalNumTv.setText("共获得" + totalList.size() + "枚勋章");
                } else if (enity.getCode().equals("205")) {
                    ActivityTools.goNextActivity(getContext(), Transparent.class);
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<MedalEnity> call, Throwable t) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before the superclass creates anything, so the dialog is built with
        // CommentDialog.
        setStyle(STYLE_NORMAL, R.style.CommentDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dialog = getDialog();
        // Wrap-content width and height with centre gravity make the dialog only as large as its
        // content. Tapping outside cancels it, the same as the close button.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected int attachLayout() {
        return R.layout.dialog_medal;
    }


}
