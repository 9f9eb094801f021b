/*
 * Base for the app's screens. onCreate tints the status bar on API 19 and up, inflates the
 * subclass layout, binds its views with ButterKnife, then runs initView followed by initData. It
 * also reports resume and pause to MobclickAgent and offers a dialog that can finish the screen,
 * plus a short toast. Subclasses supply getLayoutId and initView; initData is optional.
 */
package com.evrivex.teacher.teacherapp.base;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.utils.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类 抽象
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the activity itself; this is the context the analytics calls in onResume and onPause
     * receive.
     */
    private Context mContext = this;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent-status flag needs KITKAT, the same API level as the TargetApi on
        // setTranslucentStatus, so older devices skip both the flag and the tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.mainGreen);
        }

        setContentView(getLayoutId());
        // Must follow setContentView, because the bindings are resolved against views of the
        // layout just inflated. init runs next so initView can already use the bound fields.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public abstract int getLayoutId();

    /**
     * 初始化方法
     */
    public final void init() {
        initView();
        initData();
    }

    /**
     * 共同的控件初始化
     */
    public abstract void initView();

    /**
     * 数据初始化
     */
    public void initData() {
    }

    /**
     * 设置状态栏透明 4.4及以上版本
     *
     * @param on 是否透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            // Clears only the translucent bit and leaves every other window flag as it was. The on
            // branch does the reverse with an OR.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * The negative button, labelled yes, finishes the activity. The positive button, labelled
     * cancel, has an empty listener, so it only closes the dialog.
     */
    public void showDialog(String content) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(BaseActivity.this);
        normalDialog.setMessage(content);
        normalDialog.setNegativeButton("是的",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        normalDialog.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        normalDialog.show();
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
