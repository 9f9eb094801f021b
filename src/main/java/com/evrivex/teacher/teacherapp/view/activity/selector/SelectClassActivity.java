/*
 * Lets a teacher tick several classes fetched from the server and returns them to the caller as an
 * activity result. initView wires the adapter's check callback, which records or drops the id and
 * name of each toggled row in two maps keyed by row position. initData hands the class list to the
 * adapter once the request succeeds. Pressing commit runs postClass, which turns the recorded ids
 * into a JSON array, joins the names into one string, sets the result and closes the screen.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.ApiService;
import com.evrivex.teacher.teacherapp.api.RetrofitHelper;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.bean.ClassEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.activity.evidence.PostEvidenceActivity;
import com.evrivex.teacher.teacherapp.view.adapter.TabClassAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

//选择班级
public class SelectClassActivity extends BaseActivity {
    /**
     * Multi-choice list of classes; several rows can be ticked and sent back together on commit.
     */
    @BindView(R.id.list_class)
    ListView listClass;
    private TabClassAdapter adapter;
    /**
     * Row position to class id for every currently ticked row; ticking the same row again
     * overwrites its entry, unticking removes it.
     */
    private HashMap<Integer, String> idMap = new HashMap<>();
    /**
     * Row position to class name, kept in step with idMap by the same put and remove calls.
     */
    private HashMap<Integer, String> nameMap = new HashMap<>();
    /**
     * Passed as the result code in setResult, not as a request code.
     */
    public static final int CLASS_REQUEST_CODE = 187;
    private Context mContext = this;
    /**
     * Collects one {"class_id": ...} object per selected class; getJson appends to it while
     * postClass runs.
     */
    private JSONArray classArray = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_class;
    }

    @Override
    public void initView() {
        adapter = new TabClassAdapter(mContext);
        listClass.setAdapter(adapter);

        adapter.setCheckClass(new TabClassAdapter.onCheckClass() {
            @Override
            public void onCheckClass(boolean isChecked, int position, List<ClassEnity.DataBean> dataBeanList) {
                if (isChecked) {
                    // Id and name come from the list the adapter passes in, looked up by the
                    // toggled position.
                    String classId = dataBeanList.get(position).getClass_id();
                    String className = dataBeanList.get(position).getClass_name();
                    idMap.put(position, classId);
                    nameMap.put(position, className);
                } else {
                    idMap.remove(position);
                    nameMap.remove(position);
                }
            }
        });
    }

    //获取选中身份信息
    private void postClass() {
        for (Map.Entry<Integer, String> entry : idMap.entrySet()) {
            getJson(entry.getValue());

        }

        // Each name is followed by two spaces, so ticking classes "A" and "B" gives a string such
        // as "A  B  "; with nothing ticked the names stay empty and the id array is "[]".
        String className = "";
        for (Map.Entry<Integer, String> entry : nameMap.entrySet()) {
            className += entry.getValue() + "  ";
        }
        Intent intent = new Intent(mContext, PostEvidenceActivity.class);
        Bundle bundle = new Bundle();
        // The class id array travels under the extra key "studentId" and the joined names under
        // "studentName".
        bundle.putString("studentId", classArray.toString());
        bundle.putString("studentName", className);
        intent.putExtras(bundle);
        setResult(CLASS_REQUEST_CODE, intent);

        finish();

    }

    //拼接json串
    private void getJson(String classId) {
        JSONObject object = new JSONObject();
        try {
            object.put("class_id", classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        classArray.put(object);
    }

    @Override
    public void initData() {
        super.initData();
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String tokenCode = instance.getStringValue("tokenCode");
        String userName = instance.getStringValue("userName");
        service.getClassBean("0", tokenCode, userName).enqueue(new retrofit2.Callback<ClassEnity>() {
            @Override
            public void onResponse(Call<ClassEnity> call, Response<ClassEnity> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP status, ends the callback
                // without touching the list.
                ClassEnity classEnity = response.body();
                if (classEnity == null) {
                    return;
                }
                // Code "200" hands the class list to the adapter; code "205" opens Transparent and
                // closes this screen; any other code leaves the list as it was.
                if (classEnity.getCode().equals("200")) {

                    adapter.setList(classEnity.getData());

                } else if ("205".equals(response.body().getCode())) {
                    ActivityTools.goNextActivity(mContext, Transparent.class);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ClassEnity> call, Throwable t) {
                // A failed call only shows a toast and leaves the list as it was.
                toastShow("访问网络失败了！");
            }
        });
    }

    @OnClick({R.id.back_select_class, R.id.commit_class})
    public void onClick(View view) {
        // Back closes without setting a result; commit builds and returns the selection.
        switch (view.getId()) {
            case R.id.back_select_class:
                finish();
                break;
            case R.id.commit_class:
                postClass();
                break;
        }
    }
}
