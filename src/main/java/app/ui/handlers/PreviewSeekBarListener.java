/*
 * Maps seek bar positions to compression levels, shows or hides a tip view, and refreshes the
 * result info for the centred video on each change.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.SeekBar;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;

import videomodel.VideoItem;

public final class PreviewSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final VideoCompressPreviewActivity activity;
	public final int[] progressModes;
	public final View tipView;

	public PreviewSeekBarListener(VideoCompressPreviewActivity activity, int[] modes, View tip) {
		this.activity = activity;
		this.progressModes = modes;
		this.tipView = tip;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		VideoCompressPreviewActivity act = activity;
		// progress indexes progressModes, so the bar's range must stay within the array; with
		// modes {0, 1, 2}, a progress of 2 picks level 2.
		act.compressionLevel = progressModes[progress];

		// Manage tip view visibility
		tipView.setVisibility(act.compressionLevel == 2 ? View.GONE : View.VISIBLE);

		// Before the layout manager exists, only the level and the tip view are updated.
		if (act.horizontalLayoutManager == null) {
			return;
		}

		int position = act.horizontalLayoutManager.findCenterPosition();
		act.updateResultInfo((VideoItem) act.videoList.get(position));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
}
