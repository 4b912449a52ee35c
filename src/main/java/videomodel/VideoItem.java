package videomodel;

import androidx.recyclerview.widget.DiffUtil;

import java.io.Serializable;
import java.util.Objects;

/**
 * One video on the device, as read from MediaStore and the file's own metadata. Two items are
 * equal when they name the same file.
 */
public final class VideoItem implements Serializable {
    public long id;
    public String path;
    public long size;
    /** Duration in milliseconds. */
    public long duration;
    /** Last-modified time in milliseconds. */
    public long date;
    public int width;
    public int height;
    /** Clockwise rotation in degrees that the player applies: 0, 90, 180 or 270. */
    public int rotation;
    /** Path of the output this app made from the video, or null if it never compressed it. */
    public String compressResult;

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoItem && Objects.equals(path, ((VideoItem) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    /** Diff callback of the lists that show one row per video. */
    public static final class DiffCallback extends DiffUtil.ItemCallback<Object> {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            VideoItem a = (VideoItem) oldItem;
            VideoItem b = (VideoItem) newItem;
            return a.size == b.size && a.date == b.date && Objects.equals(a.compressResult, b.compressResult);
        }
    }
}
