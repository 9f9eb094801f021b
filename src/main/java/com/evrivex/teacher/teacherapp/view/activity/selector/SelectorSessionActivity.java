/*
 * Drills down through levels of sessions for one class, starting from the relevanceId passed in
 * the extras. Each tap records the tapped item and requests the children of its RELEVANCEID. The
 * server's code then decides what happens: 200 replaces the list, 205 opens Transparent and
 * closes, and 199 ends the drill-down. On 199 the screen returns the last tapped name, every name
 * tapped so far, the id and the quality score to the caller through setResult.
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
import com.evrivex.teacher.teacherapp.bean.SessionEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.utils.StringUtils;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.SessionSelectorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectorSessionActivity extends BaseActivity {

    private Context mContext = this;

    private TextView emptyText;

    /**
     * A modelCode of "1" selects getSemesterBean; any other value, including null or empty,
     * selects getSemesterBean1.
     */
    private String modelCode;

    private ImageView imageViewBack;

    private String classId, typeId;

    private ListView subjectList;

    /**
     * sessionId, name and qualityScore hold only the most recently tapped item; they are still
     * null if a 199 reply arrives before any tap.
     */
    private String sessionId;

    private String name, qualityScore;

    /**
     * Gains one entry per tap and is never cleared, so it records the path taken through the
     * levels.
     */
    private ArrayList<String> names = new ArrayList<>();

    /**
     * Sent as the result code, not used as a request code, when a 199 reply finishes the screen.
     */
    public static final int SESSION_REQUEST_CODE = 13;

    private SessionSelectorAdapter adapter;


    @Override
    public void initView() {

        imageViewBack = findViewById(R.id.back_selector_session);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyText = findViewById(R.id.text_empty_session);

        subjectList = findViewById(R.id.subject_list);

        adapter = new SessionSelectorAdapter(mContext);

        subjectList.setEmptyView(emptyText);

        subjectList.setAdapter(adapter);

    }

    @Override
    public void initData() {

        // Without extras no request is made and the list stays empty, although the item listener
        // below is still set.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {

            typeId = bundle.getString("relevanceId");

            classId = bundle.getString("classId");

            modelCode = bundle.getString("modelCode");

            // The first request uses the passed relevanceId as the parent id; later requests use
            // the tapped item's RELEVANCEID.
            getData(typeId);

        }

        subjectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SessionEnity.DataBean bean = (SessionEnity.DataBean) parent.getItemAtPosition(position);

                // These fields are set before the request is sent, so a 199 reply returns the item
                // that triggered it.
                name = bean.getNAME();

                qualityScore = bean.getQUALITYSCORE();

                names.add(name);

                sessionId = bean.getID();

                getData(bean.getRELEVANCEID());

            }
        });

        subjectList.setDividerHeight(0);

    }

    private void getData(String upId) {

        ApiService apiService = RetrofitHelper.getInstance().getService();

        // Every request sends the fixed timestamp "0".
        String timeStamp = "0";

        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(mContext);

        String token = sp.getStringValue("tokenCode");

        String userName = sp.getStringValue("userName");

        Call<ResponseBody> sessionData = null;

        if (StringUtils.isNotEmpty(modelCode)&&modelCode.equals("1")) {

            sessionData = apiService.getSemesterBean(timeStamp, token, userName, classId, upId);
        } else {

            sessionData = apiService.getSemesterBean1(timeStamp, token, userName, classId, upId);
        }

        sessionData.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    ResponseBody body = response.body();

                    // Retrofit gives a null body for unsuccessful HTTP statuses, so such replies
                    // change nothing on screen.
                    if (body == null) {
                        return;
                    }

                    // The body can be read only once, so its text is parsed from this string.
                    String data = body.string();

                    JSONObject jsonObject = new JSONObject(data);

                    // A missing or non-integer "code" throws JSONException, which is caught below
                    // and only logged.
                    int code = jsonObject.getInt("code");

                    if (code == 200) {

                        // Replaces the adapter's items with the children of the tapped level; an
                        // empty "data" array shows the empty text view.
                        adapter.setList(getJson(jsonObject));

                    } else if (code == 205) {

                        ActivityTools.goNextActivity(mContext,Transparent.class);
                        SelectorSessionActivity.this.finish();

                    } else if (code == 199) {

                        Intent intent = new Intent();

                        Bundle bundle = new Bundle();

                        bundle.putString("sessionName", name);

                        bundle.putStringArrayList("sessionNames", names);

                        bundle.putString("sessionId", sessionId);

                        bundle.putString("qualityScore", qualityScore);
                        //把返回数据存入Intent
                        intent.putExtras(bundle);

                        // SelectorTypeActivity, which starts this screen for a result, receives
                        // this intent and passes it on.
                        SelectorSessionActivity.this.setResult(SESSION_REQUEST_CODE, intent);

                        SelectorSessionActivity.this.finish();
                    }

                } catch (IOException e) {

                    // Read and parse errors are only logged, and the list keeps its previous
                    // contents.
                    e.printStackTrace();

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Network failures only show a toast, and the current level stays on screen.
                Toast.makeText(mContext, "网络访问出错了！", Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * Builds one bean per element of "data", copying four keys; if any element lacks one of them,
     * getString throws and no list is built.
     */
    private List<SessionEnity.DataBean> getJson(JSONObject jsonObject) throws JSONException {

        JSONArray jsonArray = jsonObject.getJSONArray("data");

        List<SessionEnity.DataBean> list = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {

            SessionEnity.DataBean bean = new SessionEnity.DataBean();

            JSONObject jsonO = jsonArray.getJSONObject(i);

            bean.setRELEVANCEID(jsonO.getString("RELEVANCEID"));

            bean.setID(jsonO.getString("ID"));

            bean.setNAME(jsonO.getString("NAME"));

            bean.setQUALITYSCORE(jsonO.getString("QUALITYSCORE"));

            list.add(bean);

        }

        return list;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_session;
    }
}
