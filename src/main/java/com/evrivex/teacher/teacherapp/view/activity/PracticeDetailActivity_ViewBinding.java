/*
 * Binds the WebView field of PracticeDetailActivity. It also routes clicks on the return button to
 * onViewClicked through a debouncing listener, which drops clicks that come too close together.
 * The button view is kept so that unbind can remove its listener. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class PracticeDetailActivity_ViewBinding implements Unbinder {
  private PracticeDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener and drop the view reference.
   */
  private View returnThemeDetailView;

  @UiThread
  public PracticeDetailActivity_ViewBinding(PracticeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDetailActivity_ViewBinding(final PracticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webViewPractice = Utils.findRequiredViewAsType(source, R.id.webView_Practice, "field 'webViewPractice'", WebView.class);
    view = Utils.findRequiredView(source, R.id.return_theme_detail, "method 'onViewClicked'");
    returnThemeDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewPractice = null;

    returnThemeDetailView.setOnClickListener(null);
    returnThemeDetailView = null;
  }
}
