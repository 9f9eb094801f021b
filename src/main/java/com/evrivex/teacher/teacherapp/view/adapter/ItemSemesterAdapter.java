/*
 * Shows semester entries as plain one-line text rows using each entry's NAME value. The given list
 * becomes the adapter's data directly, and the context is unused.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrivex.teacher.teacherapp.bean.SemesterEnity;

import java.util.List;

public class ItemSemesterAdapter extends BaseItemAdapter<SemesterEnity.DataBean> {

    public ItemSemesterAdapter(List<SemesterEnity.DataBean> list, Context context) {
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, mList.get(position).getNAME());
    }
}
