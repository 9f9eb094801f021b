/*
 * Binds the help screen's three tappable views to HelpActivity. The constructor looks up each view
 * by id under a root view. Each view gets a debounced click listener that forwards the tapped view
 * to target.onClick. Only the back button is also stored in a field on the activity. unbind()
 * reverses all of this and can run once per binding.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class HelpActivity_ViewBinding implements Unbinder {
	private HelpActivity target;

	private View helpReturnView;

	private View bugHelpView;

	private View opinionHelpView;

	/**
	 * Uses the window's decor view as the root, so the ids are searched across the whole activity
	 * layout.
	 */
	@UiThread
	public HelpActivity_ViewBinding(HelpActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HelpActivity_ViewBinding(final HelpActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the description string only feeds that
		// error message.
		view = Utils.findRequiredView(source, R.id.help_return, "field 'helpReturn' and method 'onClick'");
		target.helpReturn = Utils.castView(view, R.id.help_return, "field 'helpReturn'", ImageView.class);
		// The view is kept so unbind() can detach its listener after the activity field is
		// cleared.
		helpReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// This view and the next one are never stored on the activity; they only receive click
		// listeners, and all three share the same onClick.
		view = Utils.findRequiredView(source, R.id.bug_help, "method 'onClick'");
		bugHelpView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.opinion_help, "method 'onClick'");
		opinionHelpView = view;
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
		HelpActivity target = this.target;
		// A second unbind() fails here because target was nulled by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.helpReturn = null;

		helpReturnView.setOnClickListener(null);
		helpReturnView = null;
		bugHelpView.setOnClickListener(null);
		bugHelpView = null;
		opinionHelpView.setOnClickListener(null);
		opinionHelpView = null;
	}
}
