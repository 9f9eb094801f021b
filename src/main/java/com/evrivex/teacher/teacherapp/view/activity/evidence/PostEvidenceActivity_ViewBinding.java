/*
 * Binds the post-evidence screen's views into fields of PostEvidenceActivity and routes clicks on
 * ten views to that activity's single onClick(View). The constructor looks up every view by id and
 * writes typed references into the activity. Clickable views get a debouncing listener and are
 * also kept in this object's own fields. unbind() later nulls the activity fields and detaches
 * those listeners. unbind() may run only once per binding, and the constructor must run on the UI
 * thread before the activity touches any bound field.
 */
package com.evrivex.teacher.teacherapp.view.activity.evidence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class PostEvidenceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, and that null also marks the binding
   * as already cleared.
   */
  private PostEvidenceActivity target;

  /**
   * Each of these View fields holds a clickable view only so unbind can remove its listener. Both
   * views that also fill an activity field and views bound just to the click method are kept here.
   */
  private View backPostEvidenceView;

  private View addIconOneView;

  private View addIconTwoView;

  private View addIconThreeView;

  private View commitPostEvidenceView;

  private View textCommentEvidenceView;

  private View selectClassEvidenceView;

  private View selectTypeEvidenceView;

  private View selectStudentEvidenceView;

  private View selectSessionEvidenceView;

  /**
   * Searches the activity's whole window decor view, so any id in the content layout set by the
   * activity is reachable.
   */
  @UiThread
  public PostEvidenceActivity_ViewBinding(PostEvidenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostEvidenceActivity_ViewBinding(final PostEvidenceActivity target, View source) {
    this.target = target;

    View view;
    // The description string travels with the lookup, so a missing view or one of the wrong class
    // fails with a message naming the field.
    target.editPostEvidence = Utils.findRequiredViewAsType(source, R.id.edit_post_evidence, "field 'editPostEvidence'", EditText.class);
    target.evalPostEvidence = Utils.findRequiredViewAsType(source, R.id.eval_post_evidence, "field 'evalPostEvidence'", EditText.class);
    target.radioGroupPostEvidence = Utils.findRequiredViewAsType(source, R.id.radioGroup_post_evidence, "field 'radioGroupPostEvidence'", RadioGroup.class);
    // Looks up the view as a plain View first, then casts it. The same object is needed both as
    // the typed ImageView field and as the untyped reference kept for unbinding.
    view = Utils.findRequiredView(source, R.id.back_post_evidence, "field 'backPostEvidence' and method 'onClick'");
    target.backPostEvidence = Utils.castView(view, R.id.back_post_evidence, "field 'backPostEvidence'", ImageView.class);
    backPostEvidenceView = view;
    // Every listener forwards to the one target.onClick, so the activity must tell the views apart
    // by id. The debouncing base class swallows a rapid repeat click instead of delivering it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_icon_one, "field 'addIconOne' and method 'onClick'");
    target.addIconOne = Utils.castView(view, R.id.add_icon_one, "field 'addIconOne'", ImageView.class);
    addIconOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_icon_two, "field 'addIconTwo' and method 'onClick'");
    target.addIconTwo = Utils.castView(view, R.id.add_icon_two, "field 'addIconTwo'", ImageView.class);
    addIconTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_icon_three, "field 'addIconThree' and method 'onClick'");
    target.addIconThree = Utils.castView(view, R.id.add_icon_three, "field 'addIconThree'", ImageView.class);
    addIconThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_evidence, "field 'textCommentEvidence' and method 'onClick'");
    target.textCommentEvidence = Utils.castView(view, R.id.text_comment_evidence, "field 'textCommentEvidence'", TextView.class);
    textCommentEvidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display and input views get no listener; they are only assigned to activity fields.
    target.typePostEvidence = Utils.findRequiredViewAsType(source, R.id.type_post_evidence, "field 'typePostEvidence'", TextView.class);
    target.sessionPostEvidence = Utils.findRequiredViewAsType(source, R.id.session_post_evidence, "field 'sessionPostEvidence'", TextView.class);
    target.classPostEvidence = Utils.findRequiredViewAsType(source, R.id.class_post_evidence, "field 'classPostEvidence'", TextView.class);
    target.subjectPostEvidence = Utils.findRequiredViewAsType(source, R.id.subject_post_evidence, "field 'subjectPostEvidence'", TextView.class);
    target.editListenerText = Utils.findRequiredViewAsType(source, R.id.edit_listener_text, "field 'editListenerText'", TextView.class);
    target.sessionTwoPostEvidence = Utils.findRequiredViewAsType(source, R.id.sessionTwo_post_evidence, "field 'sessionTwoPostEvidence'", TextView.class);
    target.sunRdbPost = Utils.findRequiredViewAsType(source, R.id.sunRdb_post, "field 'sunRdbPost'", RadioButton.class);
    target.moonRdbPost = Utils.findRequiredViewAsType(source, R.id.moonRdb_post, "field 'moonRdbPost'", RadioButton.class);
    target.starRdbPost = Utils.findRequiredViewAsType(source, R.id.starRdb_post, "field 'starRdbPost'", RadioButton.class);
    target.teacherWriteNumTv = Utils.findRequiredViewAsType(source, R.id.teacher_write_num_tv, "field 'teacherWriteNumTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    // The select rows and the commit view are bound to onClick only. The activity has no field for
    // them, so these references live only in this binding.
    view = Utils.findRequiredView(source, R.id.select_class_evidence, "method 'onClick'");
    selectClassEvidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_type_evidence, "method 'onClick'");
    selectTypeEvidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_student_evidence, "method 'onClick'");
    selectStudentEvidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_session_evidence, "method 'onClick'");
    selectSessionEvidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_post_evidence, "method 'onClick'");
    commitPostEvidenceView = view;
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
    PostEvidenceActivity target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a later call hits the check above instead of
    // repeating the cleanup.
    this.target = null;

    // Nulling the activity's view fields keeps the activity from holding the view tree after
    // unbinding.
    target.editPostEvidence = null;
    target.evalPostEvidence = null;
    target.radioGroupPostEvidence = null;
    target.backPostEvidence = null;
    target.addIconOne = null;
    target.addIconTwo = null;
    target.addIconThree = null;
    target.textCommentEvidence = null;
    target.typePostEvidence = null;
    target.sessionPostEvidence = null;
    target.classPostEvidence = null;
    target.subjectPostEvidence = null;
    target.editListenerText = null;
    target.sessionTwoPostEvidence = null;
    target.sunRdbPost = null;
    target.moonRdbPost = null;
    target.starRdbPost = null;
    target.teacherWriteNumTv = null;
    target.scoreTv = null;

    // Each anonymous listener captures target, so removing it drops the view's path back to the
    // activity.
    backPostEvidenceView.setOnClickListener(null);
    backPostEvidenceView = null;
    addIconOneView.setOnClickListener(null);
    addIconOneView = null;
    addIconTwoView.setOnClickListener(null);
    addIconTwoView = null;
    addIconThreeView.setOnClickListener(null);
    addIconThreeView = null;
    textCommentEvidenceView.setOnClickListener(null);
    textCommentEvidenceView = null;
    selectClassEvidenceView.setOnClickListener(null);
    selectClassEvidenceView = null;
    selectTypeEvidenceView.setOnClickListener(null);
    selectTypeEvidenceView = null;
    selectStudentEvidenceView.setOnClickListener(null);
    selectStudentEvidenceView = null;
    selectSessionEvidenceView.setOnClickListener(null);
    selectSessionEvidenceView = null;
    commitPostEvidenceView.setOnClickListener(null);
    commitPostEvidenceView = null;
  }
}
