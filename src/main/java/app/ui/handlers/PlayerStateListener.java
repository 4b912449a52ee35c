/*
 * Keeps the play/pause icon, the loading view and the seek bar range in step with the media3
 * player's callbacks.
 */
package app.ui.handlers;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

import fancysecurity.clean.battery.phonemaster.R;

public final class PlayerStateListener implements androidx.media3.common.Player.Listener {

    public final VideoPlayerActivity activity;
    public final ImageView playIcon;
    public final ImageView loadingView;
    public final AppCompatSeekBar seekBar;

    public PlayerStateListener(VideoPlayerActivity activity, ImageView playIcon, ImageView loadingView, AppCompatSeekBar seekBar) {
        this.activity = activity;
        this.playIcon = playIcon;
        this.loadingView = loadingView;
        this.seekBar = seekBar;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        // z is playWhenReady: the pause icon shows while playback is requested, and the play icon
        // otherwise.
        this.playIcon.setImageResource(z ? R.drawable.ic_vector_video_pause : R.drawable.ic_vector_video_play);
        if (z) {
            // The loading view is hidden (GONE) once playback is requested; a false value leaves
            // it as it is.
            this.loadingView.setVisibility(8);
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // State 4 is media3's ended state: playWhenReady is cleared so playback does not resume by
        // itself, and the loading view is shown again.
        if (i == 4) {
            videoPlayerActivity.player.setPlayWhenReady(false);
            this.loadingView.setVisibility(0);
        } else if (i == 3) {
            int duration = (int) videoPlayerActivity.player.getDuration();
            this.seekBar.setMax(duration);
        }
    }
}
