/*
 * Shows a server page in a WebView with JavaScript on. initView builds the address from the base
 * URL, the detailUrl extra and the stored userName and tokenCode. The last two are appended as
 * &-parameters, so detailUrl must already carry a query string for them to parse. Both the back
 * key and the return button step back through the page history first. They close the screen only
 * when there is nothing to go back to.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.api.UrlConfig;
import com.evrivex.teacher.teacherapp.base.BaseActivity;
import com.evrivex.teacher.teacherapp.utils.SharedPreferencesHelper;

public class PracticeDetailActivity extends BaseActivity {
    @BindView(R.id.webView_Practice)
    WebView webViewPractice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_detail;
    }

    @Override
    public void initView() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
        String userName = helper.getStringValue("userName");
        String tokenCode = helper.getStringValue("tokenCode");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webViewPractice.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webViewPractice.getSettings();
        webSettings.setJavaScriptEnabled(true);
        Bundle extras = getIntent().getExtras();
        // A missing detailUrl falls back to an empty string, leaving the base URL followed by the
        // two parameters.
        String detailUrl = extras.getString("detailUrl", "");
        webViewPractice.loadUrl(UrlConfig.RequestUrl.getBaseUrl() + detailUrl + "&userCode=" + userName + "&tokenCode=" + tokenCode);
    }

    @OnClick(R.id.return_theme_detail)
    public void onViewClicked() {
        if (webViewPractice.canGoBack()) {
            webViewPractice.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewPractice.canGoBack()) {
            // 表示按返回键
            webViewPractice.goBack();// 后退
            return true;// 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Loading a blank page before destruction stops the current page's content and scripts.
        webViewPractice.loadUrl("about:blank");
        super.onDestroy();
    }
}
