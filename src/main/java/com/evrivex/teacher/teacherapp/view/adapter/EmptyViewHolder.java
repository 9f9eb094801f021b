/*
 * Empty holder tagged on the empty-state row; it keeps no view references.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.view.View;

public class EmptyViewHolder {

    public EmptyViewHolder(View convertView){
    }

}
