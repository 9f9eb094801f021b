/*
 * Binds ThemeActivity's list view and return button. The constructor finds both ids under the
 * given root, stores the XRecyclerView in the activity and routes debounced clicks on the return
 * view to onClick(). unbind may run once; it clears the field and removes that listener.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ThemeActivity_ViewBinding implements Unbinder {
    private ThemeActivity target;

    private View returnThemeDetailView;

    @UiThread
    public ThemeActivity_ViewBinding(ThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThemeActivity_ViewBinding(final ThemeActivity target, View source) {
        this.target = target;

        View view;
        target.listThemeDetail = Utils.findRequiredViewAsType(source, R.id.list_theme_detail, "field 'listThemeDetail'", XRecyclerView.class);
        // The return view is kept only here, not in the activity, so that unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.return_theme_detail, "method 'onClick'");
        returnThemeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ThemeActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listThemeDetail = null;

        returnThemeDetailView.setOnClickListener(null);
        returnThemeDetailView = null;
    }
}
