/*
 * Plain ListView subclass that adds only the inflation constructor and no behaviour of its own.
 */
package com.evrivex.teacher.teacherapp.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 侧滑列表。TabDummyAdapter只把它当字段类型保存，没有调用任何方法，所以这里就是普通ListView
 */
public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
