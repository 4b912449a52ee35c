/*
 * Maps a video item to its path, for use as a stream mapping function.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import videomodel.VideoItem;

import java.util.function.Function;

public final class VideoPathExtractor implements Function<VideoItem, Object> {
	@Override
	public Object apply(VideoItem item) {
		int i = VideoCompressMainActivity.DEFAULT_INDEX;
		return item.path;
	}
}
