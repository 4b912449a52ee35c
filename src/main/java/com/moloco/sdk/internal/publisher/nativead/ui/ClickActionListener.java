/*
 * Routes a click to one of four behaviours using the action code and target given at construction.
 * Action 0 runs a callback. Action 1 logs an analytics event and posts a DelayedActionRunnable to
 * a HomeFragment's scroll view. Action 2 opens an edit dialog with the current clip text. Any
 * other code finishes a BatteryInfoMainActivity.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import analytics.AnalyticsTracker;

import app.dispatch.AutoLogFlagSetter;

import android.os.Bundle;
import android.view.View;

import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;

import fancysecurity.clean.battery.phonemaster.R;

import app.home.ui.HomeFragment;

import kotlin.jvm.functions.Function0;

import logging.Logger;

import app.ui.handlers.DelayedActionRunnable;

// One listener for several click targets, selected by action.
public final class ClickActionListener implements View.OnClickListener {

	public final int action;
	public final Object target;

	/**
	 * The target's type must match the action: a Function0 for 0, a HomeFragment for 1, a
	 * ClipboardManagerActivity for 2, and a BatteryInfoMainActivity for any other code. A mismatch
	 * makes onClick throw ClassCastException.
	 */
	public ClickActionListener(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		String content = null;

		switch(this.action) {
			case 0:
				Function0 callback = (Function0)this.target;
				// A null callback turns action 0 into a no-op.
				if(callback != null) {
					callback.invoke();
				}
				break;
			case 1:
				HomeFragment fragment = (HomeFragment)this.target;
				Logger logger = HomeFragment.LOG;

				AnalyticsTracker.getInstance().logEvent("click_slide_in_main", null);
				// Posting defers the runnable until the scroll view's message queue runs it,
				// rather than running it inside this click.
				fragment.scrollView.post(new DelayedActionRunnable(fragment, 3));
				break;
			case 2:
				ClipboardManagerActivity activity = (ClipboardManagerActivity)this.target;
				String clipContent = activity.clipText.getText().toString();
				// When the shown text equals the no-clipboard-content string, ignoring case,
				// content stays null, so the dialog is opened with a null clip.
				if(!activity.getString(R.string.text_no_clipboard_content).equalsIgnoreCase(clipContent)) {
					content = clipContent;
				}

				Bundle arg = AutoLogFlagSetter.bundleOf("current_clip_content", content);
				ClipboardManagerActivity.EditClipDialog dialog1 = new ClipboardManagerActivity.EditClipDialog();
				dialog1.setArguments(arg);
				dialog1.showDialog(activity, "EditCurrentClipContentDialogFragment");
				break;
			default:
				BatteryInfoMainActivity batteryActivity = (BatteryInfoMainActivity)this.target;
				int state = BatteryInfoMainActivity.sState;
				batteryActivity.finish();
		}

	}
}
