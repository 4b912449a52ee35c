package app.ui.handlers;

import java.util.function.Function;

import videomodel.VideoItem;

/** Maps a previewed video to the path that the compressing screen's extra carries. */
public final class VideoListItemMapper implements Function<Object, Object> {
    @Override
    public Object apply(Object video) {
        return ((VideoItem) video).path;
    }
}
