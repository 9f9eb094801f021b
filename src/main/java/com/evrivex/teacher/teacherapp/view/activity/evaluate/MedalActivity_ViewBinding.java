/*
 * Binds MedalActivity's views and clicks. The constructor finds the medal list and the commit text
 * in a root view, assigns them to the activity's fields, and attaches debouncing click listeners
 * to the commit and back views that both call MedalActivity.onClick. unbind reverses all of this
 * once and clears the stored views.
 */
package com.evrivex.teacher.teacherapp.view.activity.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  private View textMedalCommitView;
  private View imageBackMedalView;

  @UiThread
  public MedalActivity_ViewBinding(MedalActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    // findRequired methods throw with the quoted description when the id is missing or the view
    // has the wrong type.
    target.listImgMedal = Utils.findRequiredViewAsType(source, R.id.list_img_medal, "field 'listImgMedal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_medal_commit, "field 'textMedalCommit' and method 'onClick'");
    target.textMedalCommit = Utils.castView(view, R.id.text_medal_commit, "field 'textMedalCommit'", TextView.class);
    textMedalCommitView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, which stops a double tap from posting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back_medal, "method 'onClick'");
    imageBackMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImgMedal = null;
    target.textMedalCommit = null;

    // Removing the listeners drops the references they hold to the activity.
    textMedalCommitView.setOnClickListener(null);
    textMedalCommitView = null;
    imageBackMedalView.setOnClickListener(null);
    imageBackMedalView = null;
  }
}
