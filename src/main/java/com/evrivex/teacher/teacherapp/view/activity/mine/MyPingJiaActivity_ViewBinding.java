/*
 * Binds MyPingJiaActivity's refresh layout, back button and list under a root view. It also routes
 * debounced back-button clicks to the activity's onClick. Each lookup throws if the id is missing
 * or the view has the wrong type, so a layout mismatch fails at bind time. unbind() nulls the
 * three activity fields and detaches the listener, and it can run only once.
 */
package com.evrivex.teacher.teacherapp.view.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrivex.teacher.teacherapp.R;

public class MyPingJiaActivity_ViewBinding implements Unbinder {
	private MyPingJiaActivity target;

	private View mypjReturnView;

	@UiThread
	public MyPingJiaActivity_ViewBinding(MyPingJiaActivity target) {
		// The decor view is the root, so ids are searched across the whole activity window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyPingJiaActivity_ViewBinding(final MyPingJiaActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType both finds and casts; the description string only appears in its
		// error message.
		target.refreshMyEvaluate = Utils.findRequiredViewAsType(source, R.id.refresh_my_evaluate, "field 'refreshMyEvaluate'", SwipeRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.mypj_return, "field 'mypjReturn' and method 'onClick'");
		target.mypjReturn = Utils.castView(view, R.id.mypj_return, "field 'mypjReturn'", ImageView.class);
		// Kept privately so unbind() can still detach the listener after target.mypjReturn is
		// nulled.
		mypjReturnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.listMyEvaluate = Utils.findRequiredViewAsType(source, R.id.list_my_evaluate, "field 'listMyEvaluate'", ListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyPingJiaActivity target = this.target;
		// A repeated unbind() fails here because target was nulled by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshMyEvaluate = null;
		target.mypjReturn = null;
		target.listMyEvaluate = null;

		// Removes the listener so the anonymous class no longer keeps the activity reachable
		// through the view.
		mypjReturnView.setOnClickListener(null);
		mypjReturnView = null;
	}
}
