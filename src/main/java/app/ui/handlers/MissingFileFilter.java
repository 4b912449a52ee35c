/*
 * Filters video items down to those whose file still exists, and as a side effect drops each
 * missing item from the activity's selected videos.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import videomodel.VideoItem;

import java.io.File;
import java.util.function.Predicate;

public final class MissingFileFilter implements Predicate<VideoItem> {
	public final VideoCompressMainActivity activity;

	public MissingFileFilter(VideoCompressMainActivity act) {
		this.activity = act;
	}

	@Override
	public boolean test(VideoItem item) {
		int i = VideoCompressMainActivity.DEFAULT_INDEX;
		File file = new File(item.path);
		if (!file.exists()) {
			activity.selectedVideos.remove(item);
			return false;
		}
		return true;
	}
}
