/*
 * Displays activity_tong_ji and does no setup of its own; tapping tongji_return, its only action,
 * closes the page.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;

public class TongJiActivity extends BaseActivity {

    @BindView(R.id.tongji_return)
    ImageView tongjiReturn;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tong_ji;
    }


    @OnClick(R.id.tongji_return)
    public void onClick(View view) {
        switch (view.getId()) {
            //点击返回
            case R.id.tongji_return:
                finish();
                break;
        }
    }
}
