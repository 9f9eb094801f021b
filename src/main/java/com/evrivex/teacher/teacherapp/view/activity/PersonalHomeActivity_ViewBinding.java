/*
 * Binds the seven @BindView fields of PersonalHomeActivity to their views and clears them again.
 * The one-argument constructor looks the views up under the activity's window decor view, so the
 * layout must already be set. Each lookup uses findRequiredViewAsType, which throws, naming the
 * quoted field, when the id is missing or has the wrong type. unbind nulls every field and may run
 * only once.
 */
package com.evrivex.teacher.teacherapp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.widght.RoundImageView;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null by unbind; a second unbind finds null and throws
   * IllegalStateException.
   */
  private PersonalHomeActivity target;

  @UiThread
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
    target.growNumTv = Utils.findRequiredViewAsType(source, R.id.grow_num_tv, "field 'growNumTv'", TextView.class);
    target.medalNumTv = Utils.findRequiredViewAsType(source, R.id.medal_num_tv, "field 'medalNumTv'", TextView.class);
    target.recyclerViewDynamic = Utils.findRequiredViewAsType(source, R.id.recyclerView_dynamic, "field 'recyclerViewDynamic'", ListView.class);
    target.swipeRefreshDynamic = Utils.findRequiredViewAsType(source, R.id.swipeRefresh_dynamic, "field 'swipeRefreshDynamic'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.classTv = null;
    target.growNumTv = null;
    target.medalNumTv = null;
    target.recyclerViewDynamic = null;
    target.swipeRefreshDynamic = null;
  }
}
