/*
 * Shows the teacher's classes as a single-choice list and returns the tapped class to the caller.
 * initView sets up the adapter, an empty-state text and the tap handler, and initData requests the
 * classes and refills the adapter's list on success. A tap adds the class name and id to the
 * launching intent and finishes with result code 10; the back image finishes without a result.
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
import com.evrivex.teacher.teacherapp.view.adapter.ItemSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 选择班级
 */
public class SelectorClassActivity extends BaseActivity {


    @BindView(R.id.image_selector_class)
    ImageView imageSelectorClass;
    @BindView(R.id.class_name_selector)
    ListView classNameSelector;
    private ItemSelectorAdapter adapter;
    private List<ClassEnity.DataBean> totalList = new ArrayList<>();
    /**
     * Shown by the list in place of rows while the adapter reports no items, for example before
     * the response arrives or when the server returns none.
     */
    private TextView emptyText;
    private Context mContext = this;
    public static final int CLASS_REQUEST_CODE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_selector_class;
    }

    @Override
    public void initView() {

        emptyText = findViewById(R.id.text_empty_class);
        // Final so the tap listener can reuse it; extras are added to the intent that started this
        // activity, so its existing extras go back with the result.
        final Intent intent = getIntent();

        adapter = new ItemSelectorAdapter(totalList, mContext);
        classNameSelector.setAdapter(adapter);
        classNameSelector.setEmptyView(emptyText);

        classNameSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes totalList, which holds the classes from the last "200"
                // response.
                bundle.putString("className", totalList.get(position).getClass_name());
                bundle.putString("classId", totalList.get(position).getClass_id());
                intent.putExtras(bundle);
                setResult(CLASS_REQUEST_CODE, intent);
                finish();
            }
        });
        // Zero divider height removes the lines between rows.
        classNameSelector.setDividerHeight(0);

    }

    @Override
    public void initData() {
        ApiService service = RetrofitHelper.getInstance().getService();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(mContext);
        String userName = instance.getStringValue("userName");
        String tokenCode = instance.getStringValue("tokenCode");
        service.getClassBean("0", tokenCode,userName).enqueue(new retrofit2.Callback<ClassEnity>() {
            @Override
            public void onResponse(Call<ClassEnity> call, Response<ClassEnity> response) {
                ClassEnity classEnity = response.body();
                // A null body, as with a non-2xx HTTP status, leaves the list unchanged.
                if (classEnity!=null) {
                    if ("200".equals(classEnity.getCode())) {
                        totalList.clear();
                        totalList.addAll(classEnity.getData());
                        adapter.notifyDataSetChanged();
                    } else if ("205".equals(classEnity.getCode())) {
                        ActivityTools.goNextActivity(mContext, Transparent.class);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ClassEnity> call, Throwable t) {
                // A failed call only shows a toast; the empty view stays visible if nothing was
                // loaded before.
                Toast.makeText(SelectorClassActivity.this, "访问网络失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Bound to the back image; closes without setting a result.
     */
    @OnClick(R.id.image_selector_class)
    public void onClick() {
        finish();

    }
}
