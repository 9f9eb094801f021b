/*
 * Starts activities from an activity or a fragment, optionally with extras from a Bundle or for a
 * result. Each method plays the push-left slide transition right after the start call, because
 * overridePendingTransition only takes effect when called immediately after starting.
 */
package com.evrivex.teacher.teacherapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evrivex.teacher.teacherapp.R;

public class ActivityTools {

	/**
	 * ctx must be an Activity. Otherwise the cast for the transition throws ClassCastException
	 * after the new activity has already been started.
	 */
	public static void goNextActivity(Context ctx, Class activity) {
		Intent intent = new Intent(ctx, activity);
		ctx.startActivity(intent);
		((Activity) ctx).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * The fragment must be attached, because its activity supplies the Intent context and runs the
	 * transition.
	 */
	public static void goNextActivity(Fragment fragment, Class activity) {
		Intent intent = new Intent(fragment.getActivity(), activity);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public static void goNextActivityForResult(Fragment fragment, Class activity,Bundle bundle, int requestCode){
		Intent intent = new Intent(fragment.getActivity(), activity);
		if (bundle!=null){
			intent.putExtras(bundle);
		}
		// The activity is started through the fragment, so the result arrives in the fragment's
		// onActivityResult with the given requestCode.
		fragment.startActivityForResult(intent,requestCode);
		fragment.getActivity().overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public static void goNextActivity(Context ctx, Class activity, Bundle bundle) {
		Intent intent = new Intent(ctx, activity);
		if (bundle!=null){
			intent.putExtras(bundle);
		}
		ctx.startActivity(intent);
		((Activity) ctx).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
	public static void goNextActivityForResult(Context ctx, Class activity,Bundle bundle, int requestCode) {
		Intent intent = new Intent(ctx, activity);
		if (bundle!=null){
			intent.putExtras(bundle);
		}
		((Activity) ctx).startActivityForResult(intent,requestCode);
		((Activity) ctx).overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
