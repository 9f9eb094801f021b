/*
 * Connects EvidenceFragment's annotated fields to views in the inflated layout and routes taps on
 * five views to its onClick, then undoes both in unbind. The constructor looks up each view by id
 * and fails when a required id is missing from the layout. It keeps the clickable views in fields
 * so unbind can remove their listeners. A binding can be unbound only once.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class EvidenceFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private EvidenceFragment target;

    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View clearTvView;
    private View imagePostEvidenceView;
    private View classLlView;
    private View typeLlView;
    private View stuLlView;

    @UiThread
    public EvidenceFragment_ViewBinding(final EvidenceFragment target, View source) {
        this.target = target;

        // Reused for each lookup that needs both a field cast and a click listener.
        View view;
        target.classEviTxt = Utils.findRequiredViewAsType(source, R.id.class_evi_txt, "field 'classEviTxt'", TextView.class);
        target.sessionEviTxt = Utils.findRequiredViewAsType(source, R.id.session_evi_txt, "field 'sessionEviTxt'", TextView.class);
        target.studentEviTxt = Utils.findRequiredViewAsType(source, R.id.student_evi_txt, "field 'studentEviTxt'", TextView.class);
        // clear_tv is both a field and a click source. It is found once, cast to TextView for the
        // field, and kept in clearTvView for unbind.
        view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onClick'");
        target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
        clearTvView = view;
        // The debouncing listener drops a repeated tap arriving before the previous one has been
        // handled, then forwards the view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.textClassEvidence = Utils.findRequiredViewAsType(source, R.id.text_class_evidence, "field 'textClassEvidence'", TextView.class);
        target.textTypeEvidence = Utils.findRequiredViewAsType(source, R.id.text_type_evidence, "field 'textTypeEvidence'", TextView.class);
        target.textStudentEvidence = Utils.findRequiredViewAsType(source, R.id.text_student_evidence, "field 'textStudentEvidence'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_post_evidence, "field 'imagePostEvidence' and method 'onClick'");
        target.imagePostEvidence = Utils.castView(view, R.id.image_post_evidence, "field 'imagePostEvidence'", ImageView.class);
        imagePostEvidenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.viewpagerEvidence = Utils.findRequiredViewAsType(source, R.id.viewpager_evidence, "field 'viewpagerEvidence'", ViewPager.class);
        // class_ll, type_ll and stu_ll have no fields in the fragment, so only their views are
        // kept, to clear the listeners later.
        view = Utils.findRequiredView(source, R.id.class_ll, "method 'onClick'");
        classLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.type_ll, "method 'onClick'");
        typeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.stu_ll, "method 'onClick'");
        stuLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvidenceFragment target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the destroyed view
        // hierarchy.
        target.classEviTxt = null;
        target.sessionEviTxt = null;
        target.studentEviTxt = null;
        target.clearTv = null;
        target.textClassEvidence = null;
        target.textTypeEvidence = null;
        target.textStudentEvidence = null;
        target.imagePostEvidence = null;
        target.viewpagerEvidence = null;

        // Each anonymous listener captures target, so removing it stops the views from holding the
        // fragment.
        clearTvView.setOnClickListener(null);
        clearTvView = null;
        imagePostEvidenceView.setOnClickListener(null);
        imagePostEvidenceView = null;
        classLlView.setOnClickListener(null);
        classLlView = null;
        typeLlView.setOnClickListener(null);
        typeLlView = null;
        stuLlView.setOnClickListener(null);
        stuLlView = null;
    }
}
