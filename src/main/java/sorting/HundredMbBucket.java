/*
 * Accepts sizes from 50 MB up to but not including 100 MB, so a boundary size never lands in two
 * buckets.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos from 50 MB up to 100 MB. */
public final class HundredMbBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size >= 50 * SortComparators.MB && video.size < 100 * SortComparators.MB;
    }
}
