/*
 * Binds the post-theme screen's views into a PostThemeActivity. The constructor looks up each
 * required view by id and casts it into the activity's field. For six of those views it also
 * installs a click listener that forwards to the activity's single onClick(View). Views that get a
 * listener are kept in this object's fields so that unbind can detach them later. unbind reverses
 * this work once, clearing the activity's view fields and the listeners; a second call throws.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class PostThemeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private PostThemeActivity target;

    /**
     * Held only for the six views that receive click listeners, so unbind can remove those
     * listeners; the EditText and plain TextView bindings need no such reference.
     */
    private View commitPostThemeView;
    private View startPostThemeView;
    private View endPostThemeView;
    private View creatPostThemeView;
    private View backPostThemeView;
    private View imgPostThemeView;

    @UiThread
    public PostThemeActivity_ViewBinding(PostThemeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostThemeActivity_ViewBinding(final PostThemeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field and method when the id is absent, so
        // the layout must contain every one of these ids; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.commit_post_theme, "field 'commitPostTheme' and method 'onClick'");
        target.commitPostTheme = Utils.castView(view, R.id.commit_post_theme, "field 'commitPostTheme'", TextView.class);
        commitPostThemeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. Every bound view forwards to the
        // same onClick(View), so the activity has to tell the views apart by the clicked view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_post_theme, "field 'startPostTheme' and method 'onClick'");
        target.startPostTheme = Utils.castView(view, R.id.start_post_theme, "field 'startPostTheme'", TextView.class);
        startPostThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_post_theme, "field 'endPostTheme' and method 'onClick'");
        target.endPostTheme = Utils.castView(view, R.id.end_post_theme, "field 'endPostTheme'", TextView.class);
        endPostThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.creat_post_theme, "field 'creatPostTheme' and method 'onClick'");
        target.creatPostTheme = Utils.castView(view, R.id.creat_post_theme, "field 'creatPostTheme'", Button.class);
        creatPostThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_post_theme, "field 'backPostTheme' and method 'onClick'");
        target.backPostTheme = Utils.castView(view, R.id.back_post_theme, "field 'backPostTheme'", ImageView.class);
        backPostThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The two EditTexts get no listener, so they are found and cast in one call and no View
        // reference is kept.
        target.themePostTheme = Utils.findRequiredViewAsType(source, R.id.theme_post_theme, "field 'themePostTheme'", EditText.class);
        target.targetPostTheme = Utils.findRequiredViewAsType(source, R.id.target_post_theme, "field 'targetPostTheme'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_post_theme, "field 'imgPostTheme' and method 'onClick'");
        target.imgPostTheme = Utils.castView(view, R.id.img_post_theme, "field 'imgPostTheme'", ImageView.class);
        imgPostThemeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.editListenerTheme = Utils.findRequiredViewAsType(source, R.id.edit_listener_theme, "field 'editListenerTheme'", TextView.class);
        target.editListenerPost = Utils.findRequiredViewAsType(source, R.id.edit_listener_post, "field 'editListenerPost'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostThemeActivity target = this.target;
        // Clearing target first makes a second unbind throw here rather than touch fields that are
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commitPostTheme = null;
        target.startPostTheme = null;
        target.endPostTheme = null;
        target.creatPostTheme = null;
        target.backPostTheme = null;
        target.themePostTheme = null;
        target.targetPostTheme = null;
        target.imgPostTheme = null;
        target.editListenerTheme = null;
        target.editListenerPost = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reach it through them.
        commitPostThemeView.setOnClickListener(null);
        commitPostThemeView = null;
        startPostThemeView.setOnClickListener(null);
        startPostThemeView = null;
        endPostThemeView.setOnClickListener(null);
        endPostThemeView = null;
        creatPostThemeView.setOnClickListener(null);
        creatPostThemeView = null;
        backPostThemeView.setOnClickListener(null);
        backPostThemeView = null;
        imgPostThemeView.setOnClickListener(null);
        imgPostThemeView = null;
    }
}
