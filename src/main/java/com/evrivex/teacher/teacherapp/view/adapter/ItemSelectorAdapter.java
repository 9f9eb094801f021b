/*
 * Shows class entries as plain one-line rows, each with its class name. The list passed in becomes
 * the adapter's data directly, and the context is not used.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrivex.teacher.teacherapp.bean.ClassEnity;

import java.util.List;

public class ItemSelectorAdapter extends BaseItemAdapter<ClassEnity.DataBean> {

    public ItemSelectorAdapter(List<ClassEnity.DataBean> list, Context context) {
        mList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return textRow(convertView, parent, mList.get(position).getClass_name());
    }
}
