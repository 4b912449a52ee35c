/*
 * Seeks the player only when the user releases the seek bar; progress changes during a drag and
 * the start of a touch are ignored, so a drag causes one seek instead of many.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayerActivity activity;

    public PlayerSeekBarListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        VideoPlayerActivity activity = this.activity;
        // Progress is used as a millisecond position because these handlers set the seek bar's max
        // and progress from the player's millisecond values.
        activity.player.seekTo(seekBar.getProgress());
    }
}
