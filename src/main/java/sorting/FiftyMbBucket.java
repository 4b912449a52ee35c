/*
 * Accepts sizes from 10 MB up to but not including 50 MB; a video of exactly 50 MB goes to
 * HundredMbBucket.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos from 10 MB up to 50 MB. */
public final class FiftyMbBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size >= 10 * SortComparators.MB && video.size < 50 * SortComparators.MB;
    }
}
