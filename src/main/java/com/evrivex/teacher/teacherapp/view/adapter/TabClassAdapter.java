package com.evrivex.teacher.teacherapp.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evrivex.teacher.teacherapp.bean.ClassEnity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可多选的班级列表
 */
public class TabClassAdapter extends BaseItemAdapter<ClassEnity.DataBean> {
    private final Set<Integer> checked = new HashSet<>();
    private onCheckStudent checkStudent;

    public interface onCheckStudent {
        void onCheckStu(boolean b, int position, List<ClassEnity.DataBean> dataBeanList);
    }

    public TabClassAdapter(Context context) {
    }

    public void setCheckStudent(onCheckStudent checkStudent) {
        this.checkStudent = checkStudent;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox box = new CheckBox(parent.getContext());
        box.setText(mList.get(position).getClass_name());
        box.setChecked(checked.contains(position));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checked.add(position);
                } else {
                    checked.remove(position);
                }
                checkStudent.onCheckStu(isChecked, position, mList);
            }
        });
        return box;
    }
}
