/*
 * Finds the grid row that shows a given video and asks the adapter to rebind only that row.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class ItemChangedConsumer implements Consumer {
    public final VideoCompressMainActivity.VideoViewHolder owner;

    public ItemChangedConsumer(VideoCompressMainActivity.VideoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object v) {
        final videomodel.VideoItem videoItem = (videomodel.VideoItem) v;
        // Stays -1 when no row matches, and then nothing is notified.
        int position = -1;
        final androidx.recyclerview.widget.ListAdapter<Object, androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter = owner.activity.gridAdapter;
        final List<Object> items = adapter.getCurrentList();
        if (utils.CollectionUtils.isNotEmpty(items)) {
            // A linear scan for the first VideoEntry whose video id equals the item's id, skipping
            // other row kinds. For example, rows [header, id 7, id 9] searched for id 9 give
            // position 2. Objects.equals also matches two null ids.
            for (int i = 0, size = items.size(); i < size; i++) {
                final Object o = items.get(i);
                if (o instanceof model.VideoGroup.VideoEntry) {
                    if (Objects.equals(videoItem.id,
                            ((model.VideoGroup.VideoEntry) o)
                                    .video.id)) {
                        position = i;
                        break;
                    }
                }
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }
}
