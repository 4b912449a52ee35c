/*
 * Binary size units and two descending comparators: b is compared before a, so larger sizes and
 * later dates sort first.
 */
package sorting;

import java.util.Comparator;

import videomodel.VideoItem;

/** The two orders of the video grid: largest first, or newest first. */
public final class SortComparators {
    /**
     * 1,048,576 bytes; the bucket classes build their bounds from this and GB.
     */
    public static final long MB = 1024L * 1024L;
    public static final long GB = 1024L * MB;

    public static final Comparator<VideoItem> SIZE = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            // Long.compare keeps large size differences from overflowing, as an int subtraction
            // could.
            return Long.compare(b.size, a.size);
        }
    };

    public static final Comparator<VideoItem> DATE = new Comparator<VideoItem>() {
        @Override
        public int compare(VideoItem a, VideoItem b) {
            return Long.compare(b.date, a.date);
        }
    };

    private SortComparators() {
    }
}
