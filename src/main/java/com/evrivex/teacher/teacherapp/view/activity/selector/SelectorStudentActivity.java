/*
 * Loads the students of the classId passed in the extras and lists them. A tap returns that
 * student's name, id and user code to the caller with result code 14. A 205 reply opens
 * Transparent and closes the screen, and a network failure shows a toast.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.StudentEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.StudentSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectorStudentActivity extends BaseActivity {

    private Context mContext = this;

    public static final int STUDENT_REQUEST_CODE = 14;

    private ListView studentList;

    private StudentSelectorAdapter adapter;

    /**
     * The adapter is built on this same list object, so the response is copied into it in place
     * rather than replacing it. Item taps also index into it directly.
     */
    private List<StudentEnity.DataBean> totalList = new ArrayList<StudentEnity.DataBean>();

    private TextView emptyText;

    private ImageView imageViewBack;

    @Override
    public void initView() {

        emptyText = findViewById(R.id.text_empty_student);

        studentList = findViewById(R.id.name_student_selector);

        imageViewBack = findViewById(R.id.back_selector_student);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Passing totalList here is what lets clear, addAll and notifyDataSetChanged refresh the
        // shown rows.
        adapter = new StudentSelectorAdapter(totalList, mContext);

        studentList.setEmptyView(emptyText);

        studentList.setAdapter(adapter);

        studentList.setDividerHeight(0);

    }

    @Override
    public void initData() {

        // The launching intent is final so the click listener can reuse it as the result; its
        // original extras, such as classId, are returned along with the student fields.
        final Intent intent = getIntent();

        ApiService apiService = RetrofitHelper.getInstance().getService();

        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(mContext);

        Bundle bundle = intent.getExtras();

        // Without extras no request is sent, and the list stays empty.
        if (bundle != null) {

            String classId = bundle.getString("classId");

            Call<StudentEnity> studentData = apiService.getStudentBean("0", sp.getStringValue("tokenCode"), sp.getStringValue("userName"), classId);

            studentData.enqueue(new Callback<StudentEnity>() {
                @Override
                public void onResponse(Call<StudentEnity> call, Response<StudentEnity> response) {

                    StudentEnity enity = response.body();

                    if (enity != null) {

                        // The server code is compared as a string; codes other than "200" and
                        // "205" leave the list unchanged.
                        if (response.body().getCode().equals("200")) {

                            totalList.clear();

                            totalList.addAll(response.body().getData());

                            // Required because the adapter's list was changed in place, not
                            // swapped.
                            adapter.notifyDataSetChanged();

                        }else if("205".equals(response.body().getCode())){
                            ActivityTools.goNextActivity(mContext,Transparent.class);
                            SelectorStudentActivity.this.finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<StudentEnity> call, Throwable t) {

                    Toast.makeText(SelectorStudentActivity.this, "网络访问出错了！", Toast.LENGTH_SHORT).show();

                }

            });
        }

        studentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();

                // The position matches totalList because the adapter shows that same list.
                bundle.putString("studentName", totalList.get(position).getNAME());

                bundle.putString("studentId", totalList.get(position).getID());

                bundle.putString("studentCode", totalList.get(position).getUSER_CODE());

                // putExtras merges these keys into the existing extras, overwriting any with the
                // same name.
                intent.putExtras(bundle);

                SelectorStudentActivity.this.setResult(STUDENT_REQUEST_CODE, intent);

                SelectorStudentActivity.this.finish();

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_student;
    }
}
