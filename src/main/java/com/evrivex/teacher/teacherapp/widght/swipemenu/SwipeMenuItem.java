/*
 * Settings for one menu button. A SwipeMenuCreator fills them in through the public setters, and
 * the list view reads them back through the package-private getters when it builds the button's
 * TextView.
 */
package com.evrivex.teacher.teacherapp.widght.swipemenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 侧滑菜单里的一个按钮：标题、背景、宽度等
 */
public class SwipeMenuItem {
    private final Context mContext;
    private String title;
    private Drawable background;
    private int width;
    /** 标题字号，单位sp，0表示用默认字号 */
    private int titleSize;
    private int titleColor = Color.WHITE;
    /** 调用方自定的按钮类型，列表本身不用它 */
    private int type;

    /**
     * The context is kept only to resolve resource backgrounds in setBackground(int).
     */
    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * @param resId 颜色或图片资源
     */
    public void setBackground(int resId) {
        this.background = ContextCompat.getDrawable(mContext, resId);
    }

    /**
     * @param width 按钮宽度，单位px
     */
    public void setWidth(int width) {
        // If left at 0, the button gets zero width in the menu strip. If every button is 0, the
        // menu width is 0 and the row cannot be swiped open.
        this.width = width;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    String getTitle() {
        return title;
    }

    Drawable getBackground() {
        return background;
    }

    int getWidth() {
        return width;
    }

    int getTitleSize() {
        return titleSize;
    }

    int getTitleColor() {
        return titleColor;
    }
}
