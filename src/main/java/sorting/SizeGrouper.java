package sorting;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import model.VideoGroup;
import videomodel.VideoItem;

/**
 * Builds the size-grouped rows of the video grid: each call adds a header with the given title
 * and the videos the bucket accepts, in the order of the source list. A bucket that accepts no
 * video adds nothing.
 */
public final class SizeGrouper implements BiConsumer<String, Predicate<VideoItem>> {
    public final List<VideoItem> videos;
    public final List<Object> rows;

    public SizeGrouper(List<VideoItem> videos, List<Object> rows) {
        this.videos = videos;
        this.rows = rows;
    }

    @Override
    public void accept(String title, Predicate<VideoItem> bucket) {
        List<VideoItem> inBucket = new ArrayList<>();
        for (VideoItem video : videos) {
            if (bucket.test(video)) {
                inBucket.add(video);
            }
        }
        if (inBucket.isEmpty()) {
            return;
        }
        VideoGroup group = new VideoGroup(UUID.randomUUID().toString(), title);
        rows.add(group);
        for (VideoItem video : inBucket) {
            rows.add(new VideoGroup.VideoEntry(group.id, video));
        }
    }
}
