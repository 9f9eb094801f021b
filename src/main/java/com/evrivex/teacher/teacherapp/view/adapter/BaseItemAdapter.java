/*
 * Base for the list adapters below. It keeps the rows in mList and uses each row's position as its
 * id. It offers two row builders that subclasses call from getView: a recycled one-line text row,
 * and a checkbox row whose checked state is kept per position inside this adapter.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 列表适配器基类，数据在 mList
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    /**
     * 可勾选条目里勾上的位置
     */
    private final Set<Integer> checked = new HashSet<>();

    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 只有一行字的条目
     */
    protected View textRow(View convertView, ViewGroup parent, String text) {
        // The root of simple_list_item_1 is a TextView, which is why the cast below holds for both
        // fresh and recycled views.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }

    /**
     * 可勾选的条目，勾选变化交给 listener
     */
    protected View checkRow(ViewGroup parent, final int position, String text, final CompoundButton.OnCheckedChangeListener listener) {
        // A new CheckBox is built on every call, so no earlier view is reused for these rows.
        CheckBox box = new CheckBox(parent.getContext());
        box.setText(text);
        // The saved state is applied before the listener is attached, so restoring it on a rebind
        // does not fire the callback.
        box.setChecked(checked.contains(position));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked.add(position);
                } else {
                    checked.remove(position);
                }
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
        return box;
    }
}
