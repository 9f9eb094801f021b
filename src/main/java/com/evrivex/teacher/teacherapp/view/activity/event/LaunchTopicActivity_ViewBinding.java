/*
 * Connects LaunchTopicActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on seven of them to the activity's single onClick method. The constructor fills the
 * fields and keeps each clickable view, so that unbind can detach its listener later. unbind
 * clears the fields and listeners. It can succeed only once, because a second call finds target
 * already null and throws. The one-argument constructor searches the window's decor view, so the
 * activity's content must already be set when it runs.
 */
package com.evrivex.teacher.teacherapp.view.activity.event;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class LaunchTopicActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null here means the bindings have been cleared.
   */
  private LaunchTopicActivity target;

  /**
   * This and the other kept views hold the clickable views, so unbind can still reach them after
   * the activity's own fields are nulled.
   */
  private View spinnerLaunchTopicView;

  private View buttonCommitEventView;

  private View themeCommitEventView;

  private View backLaunchTopicView;

  private View timePikerStartView;

  private View timePickerEndView;

  private View imgLaunchTopicView;

  @UiThread
  public LaunchTopicActivity_ViewBinding(LaunchTopicActivity target) {
    // Uses the whole window as the search root, so every id below must be present in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchTopicActivity_ViewBinding(final LaunchTopicActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not an EditText. The quoted field name is used
    // only in that error message.
    target.titleLaunchTopic = Utils.findRequiredViewAsType(source, R.id.title_launch_topic, "field 'titleLaunchTopic'", EditText.class);
    target.targetLaunchTopic = Utils.findRequiredViewAsType(source, R.id.target_launch_topic, "field 'targetLaunchTopic'", EditText.class);
    // Clickable views are first fetched as a plain View, so the same object can be cast into the
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.spinner_launch_topic, "field 'spinnerLaunchTopic' and method 'onClick'");
    target.spinnerLaunchTopic = Utils.castView(view, R.id.spinner_launch_topic, "field 'spinnerLaunchTopic'", TextView.class);
    spinnerLaunchTopicView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onClick must tell the views apart by their
        // ids.
        target.onClick(p0);
      }
    });
    target.actionNameListener = Utils.findRequiredViewAsType(source, R.id.action_name_listener, "field 'actionNameListener'", TextView.class);
    target.actionContentListener = Utils.findRequiredViewAsType(source, R.id.action_content_listener, "field 'actionContentListener'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_commit_event, "field 'buttonCommitEvent' and method 'onClick'");
    target.buttonCommitEvent = Utils.castView(view, R.id.button_commit_event, "field 'buttonCommitEvent'", Button.class);
    buttonCommitEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_commit_event, "field 'themeCommitEvent' and method 'onClick'");
    target.themeCommitEvent = Utils.castView(view, R.id.theme_commit_event, "field 'themeCommitEvent'", Button.class);
    themeCommitEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_launch_topic, "field 'backLaunchTopic' and method 'onClick'");
    target.backLaunchTopic = Utils.castView(view, R.id.back_launch_topic, "field 'backLaunchTopic'", ImageView.class);
    backLaunchTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_piker_start, "field 'timePikerStart' and method 'onClick'");
    target.timePikerStart = Utils.castView(view, R.id.time_piker_start, "field 'timePikerStart'", TextView.class);
    timePikerStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_picker_end, "field 'timePickerEnd' and method 'onClick'");
    target.timePickerEnd = Utils.castView(view, R.id.time_picker_end, "field 'timePickerEnd'", TextView.class);
    timePickerEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_launch_topic, "field 'imgLaunchTopic' and method 'onClick'");
    target.imgLaunchTopic = Utils.castView(view, R.id.img_launch_topic, "field 'imgLaunchTopic'", ImageView.class);
    imgLaunchTopicView = view;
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
    LaunchTopicActivity target = this.target;
    // Guards against a second unbind. The fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above even if a step below throws.
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.titleLaunchTopic = null;
    target.targetLaunchTopic = null;
    target.spinnerLaunchTopic = null;
    target.actionNameListener = null;
    target.actionContentListener = null;
    target.buttonCommitEvent = null;
    target.themeCommitEvent = null;
    target.backLaunchTopic = null;
    target.timePikerStart = null;
    target.timePickerEnd = null;
    target.imgLaunchTopic = null;

    // Each anonymous listener holds the activity, so it is detached before the kept view reference
    // is dropped.
    spinnerLaunchTopicView.setOnClickListener(null);
    spinnerLaunchTopicView = null;
    buttonCommitEventView.setOnClickListener(null);
    buttonCommitEventView = null;
    themeCommitEventView.setOnClickListener(null);
    themeCommitEventView = null;
    backLaunchTopicView.setOnClickListener(null);
    backLaunchTopicView = null;
    timePikerStartView.setOnClickListener(null);
    timePikerStartView = null;
    timePickerEndView.setOnClickListener(null);
    timePickerEndView = null;
    imgLaunchTopicView.setOnClickListener(null);
    imgLaunchTopicView = null;
  }
}
