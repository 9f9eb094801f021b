/*
 * Adds a hidden view as tall as the system status bar to the window's decor view and pads the
 * content view by that height; callers then show the view and set its background.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 透明状态栏下，在状态栏位置放一块着色的 View，内容从它下面开始
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        statusBarView = new View(activity);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // If the platform has no status_bar_height dimension, height is 0 and neither the padding
        // nor the view takes any space.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        statusBarView.setVisibility(View.GONE);
        activity.findViewById(android.R.id.content).setPadding(0, height, 0, 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(statusBarView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }
}
