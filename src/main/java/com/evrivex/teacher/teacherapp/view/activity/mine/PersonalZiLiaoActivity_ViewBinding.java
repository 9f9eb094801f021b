/*
 * Wires PersonalZiLiaoActivity's views. The constructor looks up each required view in a source
 * tree, casts it into the activity's field and sends clicks on four ids to the activity's onClick.
 * The clicked views are also kept here so unbind can remove their listeners and clear the
 * activity's references. unbind may run only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

public class PersonalZiLiaoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on this.
   */
  private PersonalZiLiaoActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewBirthTv;
  private View viewUserImagePersonal;
  private View viewPersonalziliaoReturn;
  private View viewPostMsgZiLiao;

  @UiThread
  public PersonalZiLiaoActivity_ViewBinding(PersonalZiLiaoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalZiLiaoActivity_ViewBinding(final PersonalZiLiaoActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or the view has another type, rather than leaving a
    // null field.
    target.textname = Utils.findRequiredViewAsType(source, R.id.textname, "field 'textname'", EditText.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton2, "field 'radiobutton2'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // birth_tv is both a field and a click target, so it is found once, cast into textsr and then
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.birth_tv, "field 'textsr' and method 'onClick'");
    target.textsr = Utils.castView(view, R.id.birth_tv, "field 'textsr'", TextView.class);
    viewBirthTv = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textyx = Utils.findRequiredViewAsType(source, R.id.textyx, "field 'textyx'", TextView.class);
    target.textClassPersonalZi = Utils.findRequiredViewAsType(source, R.id.text_class_personalZi, "field 'textClassPersonalZi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_image_personal, "field 'userImagePersonal' and method 'onClick'");
    target.userImagePersonal = Utils.castView(view, R.id.user_image_personal, "field 'userImagePersonal'", MLImageView.class);
    viewUserImagePersonal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The return and save buttons get only a listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.personalziliao_return, "method 'onClick'");
    viewPersonalziliaoReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_msg_zi_liao, "method 'onClick'");
    viewPostMsgZiLiao = view;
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
    PersonalZiLiaoActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be read.
    target.textname = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radiogroup = null;
    target.textsr = null;
    target.textyx = null;
    target.textClassPersonalZi = null;
    target.userImagePersonal = null;

    // Removing each listener drops its reference back to the activity.
    viewBirthTv.setOnClickListener(null);
    viewBirthTv = null;
    viewUserImagePersonal.setOnClickListener(null);
    viewUserImagePersonal = null;
    viewPersonalziliaoReturn.setOnClickListener(null);
    viewPersonalziliaoReturn = null;
    viewPostMsgZiLiao.setOnClickListener(null);
    viewPostMsgZiLiao = null;
  }
}
