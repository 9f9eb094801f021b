/*
 * Fills and clears the ButterKnife-annotated view fields of CommentDialogFragment.
 * ButterKnife.bind in BaseDialogFragment.onCreateView creates an instance for the inflated root.
 * Its constructor looks each id up under that root and assigns the view to the matching field, and
 * unbind later nulls the same fields. The fields must stay non-private for these direct
 * assignments.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  @UiThread
  public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.teacherCommentNumTv = Utils.findRequiredViewAsType(source, R.id.teacher_comment_num_tv, "field 'teacherCommentNumTv'", TextView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num_tv, "field 'commentNumTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.commentTabLayout = Utils.findRequiredViewAsType(source, R.id.comment_tabLayout, "field 'commentTabLayout'", TabLayout.class);
    target.commentViewpager = Utils.findRequiredViewAsType(source, R.id.comment_viewpager, "field 'commentViewpager'", ViewPager.class);
    target.commentEt = Utils.findRequiredViewAsType(source, R.id.comment_et, "field 'commentEt'", EditText.class);
    target.releaseTv = Utils.findRequiredViewAsType(source, R.id.release_tv, "field 'releaseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialogFragment target = this.target;
    // A second unbind call fails here because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherCommentNumTv = null;
    target.commentNumTv = null;
    target.closeIv = null;
    target.commentTabLayout = null;
    target.commentViewpager = null;
    target.commentEt = null;
    target.releaseTv = null;
  }
}
