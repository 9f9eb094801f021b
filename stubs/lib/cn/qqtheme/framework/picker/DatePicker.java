// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework; the library is not served), written from the app's calls.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;

/**
 * 年月日选择器，用系统DatePickerDialog显示，可选年份限制在setRange的范围内。
 * 点确定回调OnYearMonthDayPickListener，月和日补足两位（如"05"）。
 */
public class DatePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private final Activity mActivity;
    private int mStartYear = 1970;
    private int mEndYear = 2050;
    private OnYearMonthDayPickListener mListener;

    /**
     * @param mode 0为年月日，app只用这一种
     */
    public DatePicker(Activity activity, int mode) {
        // The mode is ignored, and the dialog always picks year, month and day; AndroidPicker also
        // offers year-month and month-day modes.
        mActivity = activity;
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mListener = listener;
    }

    public void show() {
        Calendar min = Calendar.getInstance();
        min.set(mStartYear, Calendar.JANUARY, 1, 0, 0, 0);
        Calendar max = Calendar.getInstance();
        max.set(mEndYear, Calendar.DECEMBER, 31, 23, 59, 59);
        // 默认选中今天，超出范围时取范围的边界
        Calendar selected = Calendar.getInstance();
        if (selected.after(max)) {
            selected = max;
        } else if (selected.before(min)) {
            selected = min;
        }
        // The platform DatePickerDialog is used here, whereas AndroidPicker shows its own wheel
        // popup.
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                if (mListener != null) {
                    mListener.onDatePicked(String.valueOf(year), fillZero(month + 1), fillZero(dayOfMonth));
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.show();
    }

    private static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
