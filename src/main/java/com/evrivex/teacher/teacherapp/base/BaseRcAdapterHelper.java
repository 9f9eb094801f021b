/*
 * Plain RecyclerView view holder that RcQuickAdapter creates for each inflated row.
 */
package com.evrivex.teacher.teacherapp.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRcAdapterHelper extends RecyclerView.ViewHolder {

    public BaseRcAdapterHelper(View itemView) {
        super(itemView);
    }
}
