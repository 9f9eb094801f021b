/*
 * Connects MineFragment's annotated fields to the views in its layout by id. It also gives ten
 * views a debounced click listener that forwards to MineFragment.onClick. The constructor runs
 * against the fragment's inflated view, and unbind later reverses every assignment. Nulling the
 * fragment's view fields is what lets the fragment's network callbacks notice that the screen is
 * gone and return early. Each clickable view is kept in its own field so its listener can be
 * removed again.
 */
package com.evrivex.teacher.teacherapp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;
import com.evrivex.teacher.teacherapp.widght.RoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind sees null and throws.
   */
  private MineFragment target;

  /**
   * These click-view fields hold the same View objects as the fragment's fields. They are kept
   * here because unbind nulls the fragment fields before it removes the listeners.
   */
  private View centerMypingjiaClickView;

  private View centerXxzxClickView;

  private View centerMypinglunClickView;

  private View centerFbzjClickView;

  private View centerTongjiClickView;

  private View centerHelpClickView;

  private View centerCallusClickView;

  private View centerWipecacheClickView;

  private View exitClickView;

  private View linearPersonalClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.namePersonalcenter = Utils.findRequiredViewAsType(source, R.id.name_personalcenter, "field 'namePersonalcenter'", TextView.class);
    target.classPersonalcenter = Utils.findRequiredViewAsType(source, R.id.class_personalcenter, "field 'classPersonalcenter'", TextView.class);
    View view;
    // Each clickable row follows the same order: find the view, cast it into the fragment field,
    // remember it for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.center_xxzx, "field 'centerXxzx' and method 'onClick'");
    target.centerXxzx = Utils.castView(view, R.id.center_xxzx, "field 'centerXxzx'", RelativeLayout.class);
    centerXxzxClickView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_mypingjia, "field 'centerMypingjia' and method 'onClick'");
    target.centerMypingjia = Utils.castView(view, R.id.center_mypingjia, "field 'centerMypingjia'", RelativeLayout.class);
    centerMypingjiaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_mypinglun, "field 'centerMypinglun' and method 'onClick'");
    target.centerMypinglun = Utils.castView(view, R.id.center_mypinglun, "field 'centerMypinglun'", RelativeLayout.class);
    centerMypinglunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_fbzj, "field 'centerFbzj' and method 'onClick'");
    target.centerFbzj = Utils.castView(view, R.id.center_fbzj, "field 'centerFbzj'", RelativeLayout.class);
    centerFbzjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_tongji, "field 'centerTongji' and method 'onClick'");
    target.centerTongji = Utils.castView(view, R.id.center_tongji, "field 'centerTongji'", RelativeLayout.class);
    centerTongjiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_help, "field 'centerHelp' and method 'onClick'");
    target.centerHelp = Utils.castView(view, R.id.center_help, "field 'centerHelp'", RelativeLayout.class);
    centerHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_callus, "field 'centerCallus' and method 'onClick'");
    target.centerCallus = Utils.castView(view, R.id.center_callus, "field 'centerCallus'", RelativeLayout.class);
    centerCallusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_wipecache, "field 'centerWipecache' and method 'onClick'");
    target.centerWipecache = Utils.castView(view, R.id.center_wipecache, "field 'centerWipecache'", RelativeLayout.class);
    centerWipecacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.kerenPersonalcenter = Utils.findRequiredViewAsType(source, R.id.keren_personalcenter, "field 'kerenPersonalcenter'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundImageView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    // linear_personal has a click handler but no field in the fragment, so only its listener is
    // kept.
    view = Utils.findRequiredView(source, R.id.linear_personal, "method 'onClick'");
    linearPersonalClickView = view;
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
    // The target is cleared before any field is touched, so an exception partway through still
    // leaves the binding marked as cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes the fragment's Retrofit callbacks, which test namePersonalcenter,
    // return without touching views.
    target.namePersonalcenter = null;
    target.classPersonalcenter = null;
    target.centerXxzx = null;
    target.centerMypingjia = null;
    target.centerMypinglun = null;
    target.centerFbzj = null;
    target.centerTongji = null;
    target.centerHelp = null;
    target.centerCallus = null;
    target.centerWipecache = null;
    target.exit = null;
    target.kerenPersonalcenter = null;
    target.headImg = null;
    target.versionTv = null;

    // Removing the listeners stops the views from holding references back to the fragment after
    // unbind.
    centerMypingjiaClickView.setOnClickListener(null);
    centerMypingjiaClickView = null;
    centerXxzxClickView.setOnClickListener(null);
    centerXxzxClickView = null;
    centerMypinglunClickView.setOnClickListener(null);
    centerMypinglunClickView = null;
    centerFbzjClickView.setOnClickListener(null);
    centerFbzjClickView = null;
    centerTongjiClickView.setOnClickListener(null);
    centerTongjiClickView = null;
    centerHelpClickView.setOnClickListener(null);
    centerHelpClickView = null;
    centerCallusClickView.setOnClickListener(null);
    centerCallusClickView = null;
    centerWipecacheClickView.setOnClickListener(null);
    centerWipecacheClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
    linearPersonalClickView.setOnClickListener(null);
    linearPersonalClickView = null;
  }
}
