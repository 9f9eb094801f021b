/*
 * Converts dp to whole pixels with rounding: at density 2.0, 10.3 dp gives 21.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.content.Context;

public class SizeUtils {

    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
