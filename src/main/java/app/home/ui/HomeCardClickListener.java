/*
 * Click handler shared by two fragments, where action chooses both the behaviour and the host type
 * it casts to. Action 0 serves the antivirus card, and any other value serves the game assistant
 * screen.
 */
package app.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

import fancy.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;

import java.util.HashMap;

import logging.Logger;

public final class HomeCardClickListener implements View.OnClickListener {
	public final int action;
	/**
	 * Must be an AntivirusCardFragment for action 0 and a GameAssistantFragment otherwise, or
	 * onClick throws ClassCastException.
	 */
	public final Fragment host;

	public HomeCardClickListener(Fragment fragment, int i) {
		action = i;
		host = fragment;
	}

	public final void onClick(View view) {
		int action = this.action;
		Fragment host = this.host;
		switch (action) {
			case 0:
				AntivirusCardFragment antivirusCardFragment = (AntivirusCardFragment) host;
				Logger logger = AntivirusCardFragment.log;
				antivirusCardFragment.startActivity(new Intent(antivirusCardFragment.getContext(), PrepareScanVirusActivity.class));
				AnalyticsTracker tracker = AnalyticsTracker.getInstance();
				HashMap<String, Object> hashMap = new HashMap<>();
				hashMap.put("part", "antivirus");
				// The event is sent after the activity starts and carries the single parameter
				// part=antivirus.
				tracker.sendEvent("CLK_HomePage_PrimaryButton", hashMap);
				return;
			default:
				GameAssistantMainActivity.GameAssistantFragment gameAssistantFragment = (GameAssistantMainActivity.GameAssistantFragment) host;
				Activity activity = gameAssistantFragment.getActivity();
				// With no activity attached nothing runs. Otherwise the assistant is stopped
				// first, and the activity finishes only when finishOnCancel is set.
				if (activity != null) {
					gameAssistantFragment.stopAssistant(gameAssistantFragment.getActivity());
					if (gameAssistantFragment.finishOnCancel) {
						GameAssistantMainActivity.LOG.debug("pressed cancel to finish activity");
						activity.finish();
						return;
					}
					return;
				}
				return;
		}
	}
}
