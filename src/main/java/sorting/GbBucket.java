/*
 * Accepts sizes from 500 MB up to but not including 1 GB, which here is 1,073,741,824 bytes.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos from 500 MB up to 1 GB. */
public final class GbBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size >= 500 * SortComparators.MB && video.size < SortComparators.GB;
    }
}
