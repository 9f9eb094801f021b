/*
 * Shows class entries as checkbox rows labelled with the class name. Each toggle is first recorded
 * in the base adapter's checked set, then reported through onCheckClass together with the full
 * current list.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evrivex.teacher.teacherapp.bean.ClassEnity;

import java.util.List;

/**
 * 可多选的班级列表
 */
public class TabClassAdapter extends BaseItemAdapter<ClassEnity.DataBean> {
    private onCheckClass checkClass;

    public interface onCheckClass {
        /**
         * Receives the new state, the row position and the whole list, so the class at that
         * position can be looked up from the list itself.
         */
        void onCheckClass(boolean isChecked, int position, List<ClassEnity.DataBean> dataBeanList);
    }

    public TabClassAdapter(Context context) {
    }

    public void setCheckClass(onCheckClass checkClass) {
        this.checkClass = checkClass;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return checkRow(parent, position, mList.get(position).getClass_name(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback is invoked without a null check, so setCheckClass has to be called
                // before any row is toggled.
                checkClass.onCheckClass(isChecked, position, mList);
            }
        });
    }
}
