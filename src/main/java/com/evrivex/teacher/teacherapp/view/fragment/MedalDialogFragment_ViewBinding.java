/*
 * Assigns MedalDialogFragment's three view fields from the inflated layout, failing when a
 * required id is absent. It sets no click listeners, because the close button's listener is set in
 * the fragment itself. unbind nulls the fields and may run only once.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class MedalDialogFragment_ViewBinding implements Unbinder {
    private MedalDialogFragment target;

    @UiThread
    public MedalDialogFragment_ViewBinding(MedalDialogFragment target, View source) {
        this.target = target;

        target.listImgMedal = Utils.findRequiredViewAsType(source, R.id.list_img_medal, "field 'listImgMedal'", RecyclerView.class);
        target.medalNumTv = Utils.findRequiredViewAsType(source, R.id.medal_comment_num, "field 'medalNumTv'", TextView.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedalDialogFragment target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listImgMedal = null;
        target.medalNumTv = null;
        target.closeIv = null;
    }
}
