package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evrivex.teacher.teacherapp.bean.StudentEnity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可多选的学生列表
 */
public class TabStudentAdapter extends BaseItemAdapter<StudentEnity.DataBean> {
    private final Set<Integer> checked = new HashSet<>();
    private onCheckStudent checkStudent;

    public interface onCheckStudent {
        void onCheckStu(boolean b, int position);
    }

    public TabStudentAdapter(List<StudentEnity.DataBean> list, Context context) {
        mList = list;
    }

    public void setCheckStudent(onCheckStudent checkStudent) {
        this.checkStudent = checkStudent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setText(mList.get(position).getNAME());
        box.setChecked(checked.contains(position));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked.add(position);
                } else {
                    checked.remove(position);
                }
                checkStudent.onCheckStu(isChecked, position);
            }
        });
        return box;
    }
}
