/*
 * Screen with two actions. The back control just closes it. The main button opens LoginActivity
 * and then closes this screen, so going back from login does not return here.
 */
package com.evrivex.teacher.teacherapp.view.activity.login;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;

public class PostSuccessActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_success;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.back_post_success, R.id.button_post_success})
    public void onClick(View view) {
        // Ids other than the two bound ones fall to the default branch and do nothing.
        switch (view.getId()) {
            case R.id.back_post_success:
                finish();
                break;
            case R.id.button_post_success:
                Intent intent = new Intent(PostSuccessActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
