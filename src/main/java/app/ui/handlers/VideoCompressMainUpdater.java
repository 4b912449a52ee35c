/*
 * A polling step for the rewarded ad. For non-Pro users with a loaded rewarded ad, it enables the
 * unlock view, shows the video icon and hides the loading bar. Otherwise, while the reward dialog
 * is showing, it asks the activity to wait again with a delay 1000 ms longer. Once the dialog is
 * closed, the polling stops.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import ads.AdManager;
import app.monitor.ProUserChecker;

public final class VideoCompressMainUpdater implements Runnable {

    public final VideoCompressMainActivity activity;
    public final long delayMs;

    public VideoCompressMainUpdater(VideoCompressMainActivity activity, long delayMs) {
        this.activity = activity;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        int i = VideoCompressMainActivity.DEFAULT_INDEX;
        VideoCompressMainActivity videoCompressMainActivity = this.activity;
        long j = this.delayMs;
        // Pro users skip the ad check and go straight to the dialog check, so for them the wait
        // only repeats while the dialog is open.
        if (!ProUserChecker.isPro(videoCompressMainActivity)) {
            AdManager.RewardedAdController rewardedAdController = AdManager.getInstance().rewardedAdController;
            if (rewardedAdController != null && rewardedAdController.isAdLoaded()) {
                videoCompressMainActivity.unlockView.setEnabled(true);
                videoCompressMainActivity.videoIconView.setVisibility(0);
                videoCompressMainActivity.rewardLoadingBar.setVisibility(8);
                return;
            }
        }
        if (videoCompressMainActivity.rewardDialog.isShowing()) {
            // The delay grows by one second each round, e.g. a round made with 2000 ms asks for
            // the next with 3000 ms.
            videoCompressMainActivity.waitForRewardAd(j + 1000);
        }
    }
}
