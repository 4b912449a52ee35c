/*
 * Function that maps a VideoItem to its id; input of any other type makes apply throw
 * ClassCastException.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressPreviewActivity;
import logging.Logger;
import videomodel.VideoItem;

import java.util.function.Function;

public final class TaskIdFunction implements Function {
    @Override
    public final Object apply(Object value) {
        VideoItem videoItem = (VideoItem) value;
        Logger log = VideoCompressPreviewActivity.LOG;
        return videoItem.id;
    }

}
