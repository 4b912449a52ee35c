package app.ui.handlers;

import android.content.Context;

import ads.AdManager;
import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

/**
 * Hears the rewarded ad offered on the video list: the reward unlocks choosing several videos
 * until the next batch of several videos is compressed or the screen is opened again.
 */
public final class ActivityAdListener implements AdManager.RewardedAdListener {
    public final VideoCompressMainActivity activity;

    public ActivityAdListener(VideoCompressMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward() {
        activity.getSharedPreferences("video_compress", Context.MODE_PRIVATE).edit()
                .putLong("last_reward_multi_select_time", System.currentTimeMillis()).apply();
    }
}
