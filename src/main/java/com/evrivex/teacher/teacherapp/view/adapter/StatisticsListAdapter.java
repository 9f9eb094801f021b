/*
 * Shows strings as one-line text rows, one string per row. The list passed in is used as the data,
 * and the context is ignored.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class StatisticsListAdapter extends BaseItemAdapter<String> {

    public StatisticsListAdapter(Context context, List<String> list) {
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, mList.get(position));
    }
}
