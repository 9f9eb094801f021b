/*
 * Shows student entries as checkbox rows labelled by NAME. A toggle is recorded in the base
 * adapter's checked set, then reported through onCheckStudent with only the new state and the row
 * position.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evrivex.teacher.teacherapp.bean.StudentEnity;

import java.util.List;

/**
 * 可多选的学生列表
 */
public class TabStudentAdapter extends BaseItemAdapter<StudentEnity.DataBean> {
    private onCheckStudent checkStudent;

    public interface onCheckStudent {
        void onCheckStu(boolean isChecked, int position);
    }

    public TabStudentAdapter(List<StudentEnity.DataBean> list, Context context) {
        mList = list;
    }

    public void setCheckStudent(onCheckStudent checkStudent) {
        this.checkStudent = checkStudent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return checkRow(parent, position, mList.get(position).getNAME(), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback is invoked without a null check, so setCheckStudent has to be
                // called before any row is toggled.
                checkStudent.onCheckStu(isChecked, position);
            }
        });
    }
}
