/*
 * Circular image view with the same drawing as MLImageView. Its border stays transparent unless
 * setBorderColor is called.
 */
package com.evrivex.teacher.teacherapp.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形图片，无边框
 */
public class RoundImageView extends MLImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
