/*
 * Finds and assigns the 24 view fields of a TabThemeEAdapter row holder. ButterKnife.bind(this,
 * view) in the holder's constructor reaches this class by its name and calls its constructor. The
 * constructor looks up each id in the row view and stores the view in the matching holder field.
 * unbind clears all those fields and the holder reference, and it can run once.
 */
package com.evrivex.teacher.teacherapp.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.widght.MLImageView;

public class TabThemeEAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled in. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private TabThemeEAdapter.MyViewHolder target;

  @UiThread
  public TabThemeEAdapter$MyViewHolder_ViewBinding(TabThemeEAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field, such as "field 'headMl'", when the id
    // is missing from the row layout or the view has another type. A row therefore cannot be built
    // with part of its views unset.
    target.headMl = Utils.findRequiredViewAsType(source, R.id.head_ml, "field 'headMl'", MLImageView.class);
    target.userTypeIv = Utils.findRequiredViewAsType(source, R.id.user_type_iv, "field 'userTypeIv'", ImageView.class);
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", RelativeLayout.class);
    target.stuNameTv = Utils.findRequiredViewAsType(source, R.id.stu_name_tv, "field 'stuNameTv'", TextView.class);
    target.stuGradeTv = Utils.findRequiredViewAsType(source, R.id.stu_grade_tv, "field 'stuGradeTv'", TextView.class);
    target.pbTv = Utils.findRequiredViewAsType(source, R.id.pb_tv, "field 'pbTv'", TextView.class);
    target.medalIv = Utils.findRequiredViewAsType(source, R.id.medal_iv, "field 'medalIv'", ImageView.class);
    target.medalLl = Utils.findRequiredViewAsType(source, R.id.medal_ll, "field 'medalLl'", LinearLayout.class);
    target.releaseTimeTv = Utils.findRequiredViewAsType(source, R.id.release_time_tv, "field 'releaseTimeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.expandTv = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'expandTv'", TextView.class);
    // The picture grid is typed as a plain RecyclerView, so the adapter can set a new picture
    // adapter on it at every bind.
    target.pictureRecyclerView = Utils.findRequiredViewAsType(source, R.id.picture_recyclerView, "field 'pictureRecyclerView'", RecyclerView.class);
    target.themeNameTv = Utils.findRequiredViewAsType(source, R.id.theme_name_tv, "field 'themeNameTv'", TextView.class);
    target.stuListTv = Utils.findRequiredViewAsType(source, R.id.stu_list_tv, "field 'stuListTv'", TextView.class);
    target.praiseIv = Utils.findRequiredViewAsType(source, R.id.praise_iv, "field 'praiseIv'", ImageView.class);
    target.praiseNumTv = Utils.findRequiredViewAsType(source, R.id.praise_num_tv, "field 'praiseNumTv'", TextView.class);
    target.replayNumTv = Utils.findRequiredViewAsType(source, R.id.replay_num_tv, "field 'replayNumTv'", TextView.class);
    target.medalNumTv = Utils.findRequiredViewAsType(source, R.id.medal_num_tv, "field 'medalNumTv'", TextView.class);
    target.pbIv = Utils.findRequiredViewAsType(source, R.id.pb_iv, "field 'pbIv'", ImageView.class);
    target.commentIv = Utils.findRequiredViewAsType(source, R.id.comment_iv, "field 'commentIv'", ImageView.class);
    target.praiseLl = Utils.findRequiredViewAsType(source, R.id.praise_ll, "field 'praiseLl'", LinearLayout.class);
    target.commentLl = Utils.findRequiredViewAsType(source, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    target.medalNumLl = Utils.findRequiredViewAsType(source, R.id.medal_num_ll, "field 'medalNumLl'", LinearLayout.class);
    target.medalNumIv = Utils.findRequiredViewAsType(source, R.id.medal_num_iv, "field 'medalNumIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied into a local before the field is cleared. The nulling below then still
    // has its target, and any later call fails on the check.
    TabThemeEAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the row views be released while the holder object itself stays
    // reachable.
    target.headMl = null;
    target.userTypeIv = null;
    target.headLl = null;
    target.stuNameTv = null;
    target.stuGradeTv = null;
    target.pbTv = null;
    target.medalIv = null;
    target.medalLl = null;
    target.releaseTimeTv = null;
    target.contentTv = null;
    target.expandTv = null;
    target.pictureRecyclerView = null;
    target.themeNameTv = null;
    target.stuListTv = null;
    target.praiseIv = null;
    target.praiseNumTv = null;
    target.replayNumTv = null;
    target.medalNumTv = null;
    target.pbIv = null;
    target.commentIv = null;
    target.praiseLl = null;
    target.commentLl = null;
    target.medalNumLl = null;
    target.medalNumIv = null;
  }
}
