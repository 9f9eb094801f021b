/*
 * Fills CleanupcacheActivity's return icon, size label and clear button from the layout, and
 * routes clicks on the icon and the button to its onClick. The two clickable views are also kept
 * here, so that unbind can remove their listeners after nulling the activity's three fields.
 * unbind may be called only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class CleanupcacheActivity_ViewBinding implements Unbinder {
  private CleanupcacheActivity target;

  private View cleancacheReturnView;

  private View buttonClearCacheView;

  @UiThread
  public CleanupcacheActivity_ViewBinding(CleanupcacheActivity target) {
    // The single-argument constructor searches the activity's entire window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanupcacheActivity_ViewBinding(final CleanupcacheActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, and the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.cleancache_return, "field 'cleancacheReturn' and method 'onClick'");
    target.cleancacheReturn = Utils.castView(view, R.id.cleancache_return, "field 'cleancacheReturn'", ImageView.class);
    cleancacheReturnView = view;
    // Debounced, so a rapid second tap, such as a double tap on the clear button, runs onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textClearCache = Utils.findRequiredViewAsType(source, R.id.text_clear_cache, "field 'textClearCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_clear_cache, "field 'buttonClearCache' and method 'onClick'");
    target.buttonClearCache = Utils.castView(view, R.id.button_clear_cache, "field 'buttonClearCache'", Button.class);
    buttonClearCacheView = view;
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
    CleanupcacheActivity target = this.target;
    // A second unbind call throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cleancacheReturn = null;
    target.textClearCache = null;
    target.buttonClearCache = null;

    cleancacheReturnView.setOnClickListener(null);
    cleancacheReturnView = null;
    buttonClearCacheView.setOnClickListener(null);
    buttonClearCacheView = null;
  }
}
