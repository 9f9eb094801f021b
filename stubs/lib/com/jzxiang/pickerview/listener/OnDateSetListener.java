// Stand-in for jzxiang's pickerview OnDateSetListener (the library is not served), written from the app's calls.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/**
 * 点确定后回调选中的时间（毫秒）
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
