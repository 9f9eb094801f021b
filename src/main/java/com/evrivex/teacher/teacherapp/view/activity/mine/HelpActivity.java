/*
 * Shows the help screen, where each tap is handled in onClick: the back icon closes the screen,
 * the bug row shows a not-available toast, and the opinion row opens OpinionActivity.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.utils.ActivityTools;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.help_return)
    ImageView helpReturn;

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }


    /**
     * Only help_return is bound to a field; the other two ids are bound for clicks only.
     */
    @OnClick({R.id.help_return, R.id.bug_help, R.id.opinion_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.help_return:
                finish();
                break;
            case R.id.bug_help:
                toastShow("此功能尚在开发中！");
                break;
            case R.id.opinion_help:
                ActivityTools.goNextActivity(this,OpinionActivity.class);
                break;
        }
    }
}
