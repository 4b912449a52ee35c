package model;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import videomodel.VideoItem;

/**
 * Header row of the video grid. The videos under it follow as {@link VideoEntry} rows that carry
 * the header's id.
 */
public final class VideoGroup {
    public final String id;
    public final String title;

    public VideoGroup(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /** One video row of the grid. */
    public static final class VideoEntry {
        public final String groupId;
        public final VideoItem video;

        public VideoEntry(String groupId, VideoItem video) {
            this.groupId = groupId;
            this.video = video;
        }
    }

    /** Diff callback of the grid, whose rows are headers and entries. */
    public static final class ItemCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof VideoGroup && newItem instanceof VideoGroup) {
                return Objects.equals(((VideoGroup) oldItem).id, ((VideoGroup) newItem).id);
            }
            if (oldItem instanceof VideoEntry && newItem instanceof VideoEntry) {
                return ((VideoEntry) oldItem).video.equals(((VideoEntry) newItem).video);
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof VideoGroup) {
                return Objects.equals(((VideoGroup) oldItem).title, ((VideoGroup) newItem).title);
            }
            VideoEntry a = (VideoEntry) oldItem;
            VideoEntry b = (VideoEntry) newItem;
            return Objects.equals(a.groupId, b.groupId) && a.video.size == b.video.size;
        }
    }
}
