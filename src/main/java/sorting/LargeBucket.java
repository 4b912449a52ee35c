/*
 * The top bucket has no upper bound and takes every size from 1,073,741,824 bytes up.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos of 1 GB or more. */
public final class LargeBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size >= SortComparators.GB;
    }
}
