/*
 * Standalone screen telling the user to log in again; MedalActivity opens it when the server
 * replies with code "205". Its button starts LoginActivity and then finishes this screen.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.view.activity.login.LoginActivity;

/**
 * 提示重新登录的单独Activity
 */

public class Transparent extends BaseActivity {
    private Button relogin;
    @Override
    public void initView() {
        relogin = findViewById(R.id.relogin);
        relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Transparent.this, LoginActivity.class);
                startActivity(intent);
                // Finishing here keeps Back from returning to the re-login prompt.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.force_exit_dialog;
    }

}
