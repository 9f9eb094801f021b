/*
 * Lists the types available for the classId in the extras, and handles a tap by the "type" extra.
 * When it is "post", the tapped type's name, id, relevanceId and modelCode go straight back with
 * result code 12. Otherwise the screen opens SelectorSessionActivity for that type's relevanceId.
 * When that screen returns data, typeId is added and the data is passed up with result code 13. A
 * 205 reply opens Transparent and closes.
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
import com.evrivex.teacher.teacherapp.bean.TypeEnity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;
import com.evrivex.teacher.teacherapp.view.activity.Transparent;
import com.evrivex.teacher.teacherapp.view.adapter.TypeSelectorAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectorTypeActivity extends BaseActivity {

    private Context mContext = this;

    private TypeSelectorAdapter adapter;

    public static final int TYPE_REQUEST_CODE = 12;

    /**
     * Same value as SelectorSessionActivity's constant; used here as the result code for forwarded
     * session data.
     */
    public static final int SESSION_REQUEST_CODE = 13;

    private ListView typeListView;

    /**
     * typeId holds the id of the type last tapped on the non-"post" path, so onActivityResult can
     * attach it to the forwarded result.
     */
    private String tokenCode, userCode, typeId, classId, type;

    private ImageView imageBack;

    private TextView emptyText;

    @Override
    public void initView() {

        emptyText = findViewById(R.id.text_empty_type);

        typeListView = findViewById(R.id.type_listView);

        adapter = new TypeSelectorAdapter(mContext);

        typeListView.setEmptyView(emptyText);

        typeListView.setAdapter(adapter);

        imageBack = findViewById(R.id.image_selector_type);

        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        typeListView.setDividerHeight(0);

    }

    @Override
    public void initData() {

        // Final so the "post" branch can return this same intent, with its original extras plus
        // the tapped type's fields.
        final Intent intent = getIntent();

        ApiService apiService = RetrofitHelper.getInstance().getService();

        SharedPreferencesHelper sp = SharedPreferencesHelper.getInstance(mContext);

        Bundle bundle = intent.getExtras();

        classId = bundle.getString("classId");

        type = bundle.getString("type");

        tokenCode = sp.getStringValue("tokenCode");

        userCode = sp.getStringValue("userName");

        if (bundle != null) {

            // The timestamp is always "0"; the token and user name come from shared preferences.
            Call<TypeEnity> typeData = apiService.getTypeBean("0", tokenCode, userCode, classId);

            typeData.enqueue(new Callback<TypeEnity>() {
                @Override
                public void onResponse(Call<TypeEnity> call, Response<TypeEnity> response) {


                    TypeEnity enity = response.body();

                    if (enity != null) {

                        if (enity.getCode().equals("200")) {

                            // Replaces the adapter's items; an empty list shows the empty text
                            // view.
                            adapter.setList(enity.getData());

                        } else if ("205".equals(response.body().getCode())) {
                            ActivityTools.goNextActivity(mContext, Transparent.class);
                            SelectorTypeActivity.this.finish();
                        }

                    }
                }

                @Override
                public void onFailure(Call<TypeEnity> call, Throwable t) {

                    Toast.makeText(mContext, "网络访问出错了！", Toast.LENGTH_SHORT).show();

                }

            });

        }

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TypeEnity.DataBean bean = (TypeEnity.DataBean) parent.getItemAtPosition(position);

                // Any value other than "post" takes the drill-down path.
                if (type.equals("post")) {

                    Bundle bundle = new Bundle();

//                  需要试讲名称
                    bundle.putString("typeName", bean.getNAME());

//                   需要试讲Id
                    bundle.putString("typeId", bean.getID());

                    //需要试讲环节ID
                    bundle.putString("relevanceId", bean.getRELEVANCEID());

                    // modelCode is passed on because SelectorSessionActivity uses it to choose its
                    // endpoint.
                    bundle.putString("modelCode", bean.getMODELCODE());

                    intent.putExtras(bundle);

                    SelectorTypeActivity.this.setResult(TYPE_REQUEST_CODE, intent);

                    //  销毁当前Activity界面
                    SelectorTypeActivity.this.finish();

                } else {

                    // Saved before launching the session screen, because only the returned intent
                    // comes back and it carries no type id.
                    typeId = bean.getID();

                    Bundle bundle = new Bundle();

                    bundle.putString("classId", classId);

                    //需要试讲环节ID
                    bundle.putString("relevanceId", bean.getRELEVANCEID());

                    bundle.putString("modelCode", bean.getMODELCODE());

                    // This new intent shadows the outer one and only starts the session screen;
                    // the caller's intent is not used on this path.
                    Intent intent = new Intent(mContext, SelectorSessionActivity.class);

                    intent.putExtras(bundle);

                    // onActivityResult does not check this request code.
                    startActivityForResult(intent, TYPE_REQUEST_CODE);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The session screen's back button finishes without setting a result, so data is null and
        // this screen stays open for another pick.
        if (data != null) {

            // Adds the saved type id to the session fields, so the caller gets both levels in one
            // intent.
            data.putExtra("typeId",typeId);

            // Data is forwarded whatever the request or result code was.
            SelectorTypeActivity.this.setResult(SESSION_REQUEST_CODE, data);

            // 销毁当前Activity界面
            SelectorTypeActivity.this.finish();

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_type;
    }
}
