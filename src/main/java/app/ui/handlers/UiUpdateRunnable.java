/*
 * For compression, pages a row of progress views along the video list. When the current video
 * starts a page, the next batch slides in; otherwise, views still off screen are filled in place.
 * In both cases the counter is updated. For other values, the scan result goes to the presenter's
 * view when one is attached.
 */
package app.ui.handlers;

import android.view.animation.DecelerateInterpolator;


import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.videocompress.ui.view.VideoCompressProgressView;
import fancy.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import videomodel.VideoItem;

import model.RiskItem;

import contract.WifiSecurityMainUi;



import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

/**
 * Shared runnable. actionType 0 advances compression progress, and any value other than 0 and 1
 * delivers the Wi-Fi security scan's risks.
 */
public final class UiUpdateRunnable implements Runnable {
	public final int actionType;
	public final Object target;
	public final Object extra;

	public UiUpdateRunnable(int type, Object t1, Object t2) {
		this.actionType = type;
		this.target = t1;
		this.extra = t2;
	}

	@Override
	public void run() {
		switch (actionType) {
			case 0: {
				VideoCompressingActivity act = (VideoCompressingActivity) target;
				VideoItem item = (VideoItem) extra;
				ArrayList<VideoItem> list = act.videoList;
				int currentPos = list.indexOf(item);
				
				// At the start of a new page, slide in the next batch of thumbnails
				if (currentPos % act.progressViews.size() == 0) {
					for (int i = 0; i < act.progressViews.size(); ++i) {
						VideoCompressProgressView view = act.progressViews.get(i);
						int nextIdx = i + currentPos;
						if (nextIdx < list.size()) {
							VideoItem video = list.get(nextIdx);
							view.setThumb(video.path);
							view.setProgress(0);
							view.setTranslationX(view.offscreenTranslationX);
							// Each view slides from its offscreen offset to 0 over 666 ms,
							// starting 160 ms after the view before it.
							view.animate().translationX(0.0F).setDuration(666L).setInterpolator(new DecelerateInterpolator()).setStartDelay(i * 160L);
							view.setTag(video);
						} else {
							// Views past the end of the list are hidden with GONE (8).
							view.setVisibility(8);
						}
					}
				} else {
					int loopCount = currentPos / act.progressViews.size();
					int startIdx = act.progressViews.size() * loopCount;
					for (int i = 0; i < act.progressViews.size(); ++i) {
						VideoCompressProgressView view = act.progressViews.get(i);
						// Views still off screen are placed at once, without animation. Items
						// before the current one show 100 and the rest show 0; at position 4 with
						// 3 views, index 3 shows 100 and index 5 shows 0.
						if (view.getTranslationX() != 0.0F) {
							int idx = startIdx + i;
							if (idx < list.size()) {
								VideoItem video = list.get(idx);
								view.setThumb(video.path);
								view.setProgress(idx < currentPos ? 100 : 0);
								view.setTranslationX(0.0F);
								view.setTag(video);
							} else {
								view.setVisibility(8);
							}
						}
					}
				}
				// The counter is 1-based, so position 4 of 9 videos shows "5/9".
				act.countText.setText(String.format(Locale.getDefault(), "%d/%d", currentPos + 1, list.size()));
				break;
			}
			// Kind 1 ran an ad SDK internal (src/pending/sdk-cases); nothing posts it.
			default: {
				WifiSecurityMainPresenter presenter = (WifiSecurityMainPresenter) target;
				Vector<RiskItem> result = (Vector<RiskItem>) extra;
				WifiSecurityMainUi view = (WifiSecurityMainUi) presenter.view;
				if (view != null) {
					view.onScanFinished(result);
				}
				break;
			}
		}
	}
}
