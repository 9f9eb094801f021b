/*
 * Shows session entries as one-line text rows by NAME. The constructor sets no data, so rows
 * appear only after setList supplies a list.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrivex.teacher.teacherapp.bean.SessionEnity;

public class SessionSelectorAdapter extends BaseItemAdapter<SessionEnity.DataBean> {

    public SessionSelectorAdapter(Context context) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, mList.get(position).getNAME());
    }
}
