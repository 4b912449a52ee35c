/*
 * Handles a tap on a group's select control. With selected false it adds every video of the group
 * to the activity's selection; with true it removes them. Adding first asks the activity whether
 * the resulting selection size is allowed and stops if it is not. Afterwards the rows of selected
 * videos, the group row and the next button are refreshed.
 */
package app.ui.handlers;

import android.view.View;

import fancy.lib.videocompress.ui.activity.VideoCompressMainActivity;
import model.VideoGroup;
import videomodel.VideoItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class SelectionClickListener implements View.OnClickListener {

    public final VideoCompressMainActivity.GroupViewHolder holder;
    public final VideoGroup item;
    public final boolean selected;

    public SelectionClickListener(VideoCompressMainActivity.GroupViewHolder holder, VideoGroup item, boolean selected) {
        this.holder = holder;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public final void onClick(View view) {
        VideoCompressMainActivity videoCompressMainActivity = this.holder.outer;
        androidx.recyclerview.widget.ListAdapter<Object, androidx.recyclerview.widget.RecyclerView.ViewHolder> adapter = videoCompressMainActivity.gridAdapter;
        LinkedList linkedList = videoCompressMainActivity.selectedVideos;
        List<Object> in = adapter.getCurrentList();
        // Selecting the group's unselected videos is a multi-select, which is gated.
        long added = in.stream().filter(new SameIdPredicate(this.item))
                .filter(e -> !linkedList.contains(((VideoGroup.VideoEntry) e).video)).count();
        // The count passed is the current selection plus the group's unselected videos, e.g. 5
        // selected and a group of 4 with 1 already selected gives requestMultiSelect(8).
        if (!this.selected && !videoCompressMainActivity.requestMultiSelect(linkedList.size() + (int) added)) {
            return;
        }
        int i = 0;
        while (true) {
            VideoItem videoItem = null;
            if (i >= in.size()) {
                break;
            }
            Object element = in.get(i);
            if (element instanceof VideoGroup.VideoEntry) {
                VideoGroup.VideoEntry entry = (VideoGroup.VideoEntry) element;
                videoItem = entry.video;
                if (Objects.equals(entry.groupId, this.item.id)) {
                    boolean z = this.selected;
                    // The contains check keeps duplicates out when part of the group was already
                    // selected.
                    if (!z && !linkedList.contains(videoItem)) {
                        linkedList.add(videoItem);
                    }
                    // Removed videos leave the selection, so their rows are refreshed here; added
                    // videos are refreshed by the RefreshItemConsumer pass below.
                    if (z) {
                        linkedList.remove(videoItem);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
            i++;
        }
        // Refreshes the row of every selected video, not only those in this group.
        linkedList.forEach(new RefreshItemConsumer(this.holder));
        VideoCompressMainActivity.GroupViewHolder groupViewHolder = this.holder;
        // The binding position is negative when the holder isn't bound to the adapter, and then
        // the header row is not notified.
        if (groupViewHolder.getBindingAdapterPosition() >= 0) {
            adapter.notifyItemChanged(groupViewHolder.getBindingAdapterPosition());
        }
        this.holder.outer.updateNextButton();
    }
}
