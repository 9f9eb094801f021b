// Stand-in for jzxiang's pickerview TimePickerDialog (the library is not served), written from the app's calls.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 日期选择弹窗：AlertDialog里放一个DatePicker，范围限制在最小/最大时间之间，
 * 点“确定”回调OnDateSetListener.onDateSet(this, 毫秒)。用show(FragmentManager, tag)显示，
 * 回调里可用getTag()区分是哪个字段。
 */
public class TimePickerDialog extends DialogFragment {
    /** app只用YEAR_MONTH_DAY，弹窗只显示日期 */
    private Type mType = Type.YEAR_MONTH_DAY;
    /** 0表示不改按钮颜色 */
    private int mThemeColor;
    private String mTitle;
    /** 0表示不限制 */
    private long mMinMillseconds;
    private long mMaxMillseconds;
    private OnDateSetListener mCallBack;

    private DatePicker mDatePicker;
    /** 打开时的时间，选中日期沿用它的时分 */
    private long mStartMillseconds;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mStartMillseconds = clamp(System.currentTimeMillis());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(mStartMillseconds);

        mDatePicker = new DatePicker(getActivity());
        mDatePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (mMinMillseconds > 0) {
            mDatePicker.setMinDate(mMinMillseconds);
        }
        if (mMaxMillseconds > 0 && mMaxMillseconds >= mMinMillseconds) {
            mDatePicker.setMaxDate(mMaxMillseconds);
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(mTitle)
                .setView(mDatePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        sure();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        if (mThemeColor != 0) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeColor);
                }
            });
        }
        return dialog;
    }

    /**
     * 确定：取DatePicker上的年月日，限制在范围内后回调
     */
    private void sure() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartMillseconds);
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        long millseconds = clamp(calendar.getTimeInMillis());
        if (mCallBack != null) {
            mCallBack.onDateSet(this, millseconds);
        }
    }

    private long clamp(long millseconds) {
        if (mMaxMillseconds > 0 && mMaxMillseconds >= mMinMillseconds && millseconds > mMaxMillseconds) {
            millseconds = mMaxMillseconds;
        }
        if (mMinMillseconds > 0 && millseconds < mMinMillseconds) {
            millseconds = mMinMillseconds;
        }
        return millseconds;
    }

    public static class Builder {
        private Type mType = Type.YEAR_MONTH_DAY;
        private int mThemeColor;
        private String mTitle;
        private long mMinMillseconds;
        private long mMaxMillseconds;
        private OnDateSetListener mCallBack;

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mThemeColor = color;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            mCallBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mType = mType;
            dialog.mThemeColor = mThemeColor;
            dialog.mTitle = mTitle;
            dialog.mMinMillseconds = mMinMillseconds;
            dialog.mMaxMillseconds = mMaxMillseconds;
            dialog.mCallBack = mCallBack;
            return dialog;
        }
    }
}
