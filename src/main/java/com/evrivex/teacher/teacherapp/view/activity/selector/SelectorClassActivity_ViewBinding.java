/*
 * Binds the class selector screen's list and image views onto its fields, and routes clicks on the
 * image to the screen's onClick through a debounced listener. unbind releases those references and
 * detaches the listener, and it can run only once per binding.
 */
package com.evrivex.teacher.teacherapp.view.activity.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class SelectorClassActivity_ViewBinding implements Unbinder {
  private SelectorClassActivity target;

  private View imageSelectorClassView;

  @UiThread
  public SelectorClassActivity_ViewBinding(SelectorClassActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorClassActivity_ViewBinding(final SelectorClassActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a ListView.
    target.classNameSelector = Utils.findRequiredViewAsType(source, R.id.class_name_selector, "field 'classNameSelector'", ListView.class);
    view = Utils.findRequiredView(source, R.id.image_selector_class, "field 'imageSelectorClass' and method 'onClick'");
    target.imageSelectorClass = Utils.castView(view, R.id.image_selector_class, "field 'imageSelectorClass'", ImageView.class);
    // Keeps the clicked view so that unbind can remove its listener after the target field is
    // cleared.
    imageSelectorClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorClassActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classNameSelector = null;
    target.imageSelectorClass = null;

    imageSelectorClassView.setOnClickListener(null);
    imageSelectorClassView = null;
  }
}
