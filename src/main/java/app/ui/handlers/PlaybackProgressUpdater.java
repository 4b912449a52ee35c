/*
 * A self-rescheduling tick that refreshes the player's "elapsed/total" time label and the seek bar
 * position, then reposts itself on the PlayerView 300 ms later. Every run schedules the next one,
 * so the loop keeps going as long as the view keeps running its posted callbacks.
 */
package app.ui.handlers;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.media3.ui.PlayerView;

import app.platform.TimeFormatter;
import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class PlaybackProgressUpdater implements Runnable {

    public final VideoPlayerActivity activity;
    public final TextView timeText;
    public final AppCompatSeekBar seekBar;
    public final PlayerView playerView;

    public PlaybackProgressUpdater(VideoPlayerActivity activity, TextView timeText, AppCompatSeekBar seekBar, PlayerView playerView) {
        this.activity = activity;
        this.timeText = timeText;
        this.seekBar = seekBar;
        this.playerView = playerView;
    }

    @Override
    public final void run() {
        VideoPlayerActivity activity = this.activity;
        StringBuilder sb = new StringBuilder();
        // Player positions are milliseconds, divided by 1000 before formatting, e.g. 65400 ms
        // passes 65 to formatDuration.
        sb.append(TimeFormatter.formatDuration(activity.player.getCurrentPosition() / 1000));
        sb.append("/");
        sb.append(TimeFormatter.formatDuration(activity.player.getDuration() / 1000));
        this.timeText.setText(sb.toString());
        // Seek bar progress stays in raw milliseconds to match setMax(duration) in
        // PlayerStateListener; the int cast limits both to about 24.8 days.
        this.seekBar.setProgress((int) activity.player.getCurrentPosition());
        this.playerView.postDelayed(this, 300L);
    }
}
