/*
 * Tests whether a grid entry's video is already in the main activity's selected list, which it
 * reaches through the group view holder's outer activity.
 */
package app.ui.handlers;

import java.util.function.Predicate;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import model.VideoGroup;

public final class ContainsItemPredicate implements Predicate {

    public final VideoCompressMainActivity.GroupViewHolder holder;

    public ContainsItemPredicate(VideoCompressMainActivity.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean test(Object obj) {
        // The cast is unchecked, so every tested element must be a VideoGroup.VideoEntry or a
        // ClassCastException is thrown.
        return this.holder.outer.selectedVideos.contains(((VideoGroup.VideoEntry) obj).video);
    }
}
