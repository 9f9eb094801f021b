/*
 * Ordered list of buttons for one row's menu. The list view reads the items in this order when it
 * builds the button views.
 */
package com.evrivex.teacher.teacherapp.widght.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，按添加顺序排列按钮（顺序即点击回调里的index）
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
