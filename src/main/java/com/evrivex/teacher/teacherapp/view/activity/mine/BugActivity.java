/*
 * Feedback screen. Its back control closes the screen, and its submit control only shows a short
 * toast without sending anything. initView leaves the layout as it was inflated.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;

/**
 * Bug反馈
 */
public class BugActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_bug;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.bug_return, R.id.post_bug})
    public void onClick(View view) {
        // Unknown ids reach the default branch and are ignored.
        switch (view.getId()) {
            case R.id.bug_return:
                finish();
                break;
            case R.id.post_bug:
                Toast.makeText(this, "此功能尚在开发中！", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
