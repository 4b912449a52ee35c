/*
 * Accepts sizes from 100 MB up to but not including 500 MB; a video of exactly 500 MB goes to
 * GbBucket.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos from 100 MB up to 500 MB. */
public final class FiveHundredMbBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size >= 100 * SortComparators.MB && video.size < 500 * SortComparators.MB;
    }
}
