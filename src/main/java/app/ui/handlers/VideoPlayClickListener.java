/*
 * Opens the video player on click, passing the task state's output path when a state is given and
 * the fallback item's path otherwise.
 */
package app.ui.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import fancy.lib.videocompress.ui.activity.VideoPlayerActivity;

import model.CompressTaskState;
import videomodel.VideoItem;

public final class VideoPlayClickListener implements View.OnClickListener {
	public final CompressTaskState item;
	public final VideoItem fallbackItem;

	public VideoPlayClickListener(CompressTaskState state, VideoItem fallback) {
		this.item = state;
		this.fallbackItem = fallback;
	}

	@Override
	public void onClick(View view) {
		Context context = view.getContext();
		CompressTaskState targetItem = item;
		// A null task state falls back to fallbackItem, which must then be non-null; the chosen
		// path goes to the player under "vpa:path".
		String videoPath = targetItem == null ? fallbackItem.path : targetItem.outputPath;
		int flags = VideoPlayerActivity.NO_FLAGS;
		Intent intent = new Intent(context, VideoPlayerActivity.class);
		intent.putExtra("vpa:path", videoPath);
		context.startActivity(intent);
	}
}
