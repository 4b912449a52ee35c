/*
 * The lowest bucket has no lower bound, so sizes of 0 or below land here too.
 */
package sorting;

import java.util.function.Predicate;

import videomodel.VideoItem;

/** Videos under 10 MB. */
public final class SmallBucket implements Predicate<VideoItem> {
    @Override
    public boolean test(VideoItem video) {
        return video.size < 10 * SortComparators.MB;
    }
}
