/*
 * Shows the cache size that DataCleanManager reports when the screen opens, clears that cache when
 * the button is pressed, and closes on the return icon. The size text is filled in initView. After
 * clearing, the label is set to "0 KB" directly instead of being measured again.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.utils.DataCleanManager;

/**
 * 清理缓存
 */
public class CleanupcacheActivity extends BaseActivity {
    @BindView(R.id.cleancache_return)
    ImageView cleancacheReturn;
    @BindView(R.id.text_clear_cache)
    TextView textClearCache;
    @BindView(R.id.button_clear_cache)
    Button buttonClearCache;
    private Context mContext;

    public CleanupcacheActivity() {
        // The constructor stores the activity as its own context for the DataCleanManager calls.
        mContext = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleanupcache;
    }

    @Override
    public void initView() {
        // If measuring the cache throws, the error is printed and the label keeps its layout text.
        try {
            String size = DataCleanManager.getTotalCacheSize(mContext);
            textClearCache.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.cleancache_return, R.id.button_clear_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cleancache_return:
                finish();
                break;
            case R.id.button_clear_cache:
                DataCleanManager.clearAllCache(mContext);
                Toast.makeText(CleanupcacheActivity.this, "清除缓存成功！", Toast.LENGTH_SHORT).show();
                textClearCache.setText("0 KB");
                break;
            default:
                break;
        }
    }
}
