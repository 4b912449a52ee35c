/*
 * For a given video, finds the first grid entry with the same id in the main activity's adapter
 * list and asks the adapter to redraw that position. If no entry matches, nothing is notified.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import model.VideoGroup;
import videomodel.VideoItem;
import utils.CollectionUtils;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class RefreshItemConsumer implements Consumer {

    public final VideoCompressMainActivity.GroupViewHolder holder;

    public RefreshItemConsumer(VideoCompressMainActivity.GroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object obj) {
        VideoItem item = (VideoItem) obj;
        androidx.recyclerview.widget.ListAdapter<Object, androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter = this.holder.outer.gridAdapter;
        List<Object> in = adapter.getCurrentList();
        int index = -1;
        // An empty list skips the search and leaves index at −1, so no notify happens.
        if (CollectionUtils.isNotEmpty(in)) {
            int i = 0;
            while (true) {
                if (i >= in.size()) {
                    break;
                }
                Object element = in.get(i);
                // Header and other non-entry rows are skipped; ids are compared with
                // Objects.equals, so two null ids count as a match.
                if (element instanceof VideoGroup.VideoEntry && Objects.equals(item.id, ((VideoGroup.VideoEntry) element).video.id)) {
                    index = i;
                    break;
                }
                i++;
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}
