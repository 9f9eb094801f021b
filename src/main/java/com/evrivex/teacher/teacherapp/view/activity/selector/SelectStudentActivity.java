/*
 * Lets a teacher tick several students of one class and returns them as an activity result.
 * initData reads the class id from the launching intent's extras and loads that class's students
 * into the list given to the adapter. The adapter's check callback records or drops each toggled
 * row's id and name in two maps keyed by row position. Commit runs postStudent, which turns the
 * ids into a JSON array, joins the names, sets result code 166 and closes the screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.StudentEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evidence.PostEvidenceActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabStudentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//选择学生
public class SelectStudentActivity extends BaseActivity {
    @BindView(R.id.list_check_student)
    ListView listCheckStudent;
    private TabStudentAdapter adapter;
    /**
     * List handed to the adapter and read by position in the check callback; a successful response
     * refills it in place.
     */
    private List<StudentEnity.DataBean> totalList = new ArrayList<>();
    public static final int STUDENT_REQUEST_CODE = 166;
    private Context mContext = this;
    /**
     * Row position to student id for each ticked row; ticking the same row again overwrites,
     * unticking removes.
     */
    private HashMap<Integer, String> idMap = new HashMap<>();
    /**
     * Row position to student name, updated by the same calls as idMap.
     */
    private HashMap<Integer, String> nameMap = new HashMap<>();
    /**
     * One {"operator": id} object per selected student, appended by getJson during postStudent.
     */
    private JSONArray stuArray = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_student;
    }

    @Override
    public void initView() {
        adapter = new TabStudentAdapter(totalList, mContext);
        listCheckStudent.setAdapter(adapter);
        adapter.setCheckStudent(new TabStudentAdapter.onCheckStudent() {
            @Override
            public void onCheckStu(boolean isChecked, int position) {

                if (isChecked) {
                    // Position indexes totalList, so the id and name come from the row as loaded
                    // by the last response.
                    String stuId = totalList.get(position).getID();
                    String stuName = totalList.get(position).getNAME();
                    idMap.put(position, stuId);
                    nameMap.put(position, stuName);
                } else {
                    idMap.remove(position);
                    nameMap.remove(position);
                }
            }
        });
    }

    //获取选中身份信息
    private void postStudent() {
        for (Map.Entry<Integer, String> entry : idMap.entrySet()) {
            getJson(entry.getValue());

        }

        // Each name is followed by two spaces, so students "A" and "B" give a string such as "A  B
        // "; with none ticked the ids are "[]" and the names empty.
        String stuName = "";
        for (Map.Entry<Integer, String> entry : nameMap.entrySet()) {
            stuName += entry.getValue() + "  ";
        }
        Intent intent = new Intent(mContext, PostEvidenceActivity.class);
        Bundle bundle = new Bundle();
        // The ids travel under the extra key "studentId" and the names under "studentName".
        bundle.putString("studentId", stuArray.toString());
        bundle.putString("studentName", stuName);
        intent.putExtras(bundle);
        setResult(STUDENT_REQUEST_CODE, intent);

        finish();

    }

    //拼接json串
    private void getJson(String studentId) {
        JSONObject object = new JSONObject();
        try {
            object.put("operator", studentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        stuArray.put(object);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intentClass = getIntent();
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        String tokenCode = instance.getStringValue("tokenCode");
        Bundle extras = intentClass.getExtras();
        // Without extras no request is made and the list stays empty; extras lacking "classId"
        // still send the request with a null id.
        if (extras != null) {
            String classId = extras.getString("classId");
            service.getStudentBean("0", tokenCode, userName, classId).enqueue(new retrofit2.Callback<StudentEnity>() {
                @Override
                public void onResponse(Call<StudentEnity> call, Response<StudentEnity> response) {
                    if (response.body() == null) {
                        return;
                    }
                    // Code "200" replaces the list contents and redraws; "205" opens Transparent
                    // and closes this screen; other codes change nothing.
                    if(response.body().getCode().equals("200")){
                        totalList.clear();
                        totalList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }else if ("205".equals(response.body().getCode())) {
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<StudentEnity> call, Throwable t) {
                    // A failed call only shows a toast.
                    Toast.makeText(SelectStudentActivity.this, "网络访问出错了！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick({R.id.back_select_student, R.id.commit_student})
    public void onClick(View view) {
        // Back closes without a result; commit returns the ticked students.
        switch (view.getId()) {
            case R.id.back_select_student:
                finish();
                break;
            case R.id.commit_student:
                postStudent();
                break;
        }
    }
}
