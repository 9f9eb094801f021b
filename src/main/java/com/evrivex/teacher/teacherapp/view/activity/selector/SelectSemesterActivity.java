/*
 * Shows the semesters for one class and returns the tapped one to the caller. initView reads the
 * class id from the launching intent and sets up the list, and initData sends that id in the
 * semester request, so initView must have run first. A row tap adds the semester name and id to
 * the launching intent and returns it with result code 150; the back image closes without a
 * result.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.SemesterEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.ItemSemesterAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

//选择学期
public class SelectSemesterActivity extends BaseActivity {
    public static final int SEMESTER_REQUEST_CODE = 150;
    @BindView(R.id.semester_name_selector)
    ListView semesterNameSelector;
    private ImageView imgBack;
    private ItemSemesterAdapter adapter;
    /**
     * List handed to the adapter and indexed on row taps; each successful response refills it in
     * place.
     */
    private List<SemesterEnity.DataBean> totalList = new ArrayList<>();
    /**
     * Null when the launching intent has no "classId" extra; it is sent as is in the request.
     */
    private String classId;
    private Context mContext = this;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_semester;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        // Found directly rather than by annotation; its click listener is set below.
        imgBack = findViewById(R.id.image_selector_semester);
        adapter = new ItemSemesterAdapter(totalList, mContext);
        semesterNameSelector.setAdapter(adapter);

        semesterNameSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("semesterName", totalList.get(position).getNAME());
             bundle.putString("semesterId", totalList.get(position).getSEMESTERID());
                // putExtras adds to the intent the activity was started with, so the result also
                // carries the original extras such as classId.
                intent.putExtras(bundle);
                setResult(SEMESTER_REQUEST_CODE, intent);
                finish();
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        String tokenCode = instance.getStringValue("tokenCode");
        service.getSession("0", tokenCode, userName, classId).enqueue(new retrofit2.Callback<SemesterEnity>() {
            @Override
            public void onResponse(Call<SemesterEnity> call, Response<SemesterEnity> response) {
                if (response.body() == null) {
                    return;
                }
                if ("200".equals(response.body().getCode())) {
                    // Clearing before addAll replaces the previous contents rather than appending;
                    // notifyDataSetChanged then redraws the rows.
                    totalList.clear();
                    totalList.addAll(response.body().getData());
                    adapter.notifyDataSetChanged();
                } else if ("205".equals(response.body().getCode())) {
                    ActivityTools.goNextActivity(mContext, Transparent.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<SemesterEnity> call, Throwable t) {
                // A failed call only shows a toast and leaves the list unchanged.
                Toast.makeText(SelectSemesterActivity.this, "访问网络失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
