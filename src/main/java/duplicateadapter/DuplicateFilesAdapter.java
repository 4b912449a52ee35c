/*
 * Shows each duplicate group as a header with its copy count and size, followed by one checkable
 * row per file. The selection is kept in each group's selectedFiles set. Every change goes through
 * recountSelection, which rebuilds selectedCount and selectedSize from all groups and passes them
 * to the listener, and then the list is redrawn. applyDefaultSelection marks all copies but the
 * first.
 */
package duplicateadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import duplicatemodel.FileGroupItem;
import fancy.lib.bigfiles.model.FileInfo;
import fancysecurity.clean.battery.phonemaster.R;
import grouped.GroupedAdapter;
import utils.SizeFormatter;

/**
 * Groups of duplicate files: a header per group, then its files with a check box each.
 */
public final class DuplicateFilesAdapter extends GroupedAdapter<FileGroupItem, DuplicateFilesAdapter.GroupViewHolder, DuplicateFilesAdapter.FileViewHolder> {
    /**
     * Totals over every group's selectedFiles; only recountSelection brings them up to date.
     */
    public int selectedCount;
    public long selectedSize;
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(int count, long size);
    }

    /** Chooses every file of each group but the oldest one. */
    public void applyDefaultSelection() {
        for (FileGroupItem group : groups) {
            group.selectedFiles.clear();
            // DuplicateFinder sorts each group oldest first, so this leaves out the oldest copy;
            // for three 10 MB copies, two are chosen and the totals become 2 files and 20 MB.
            group.selectedFiles.addAll(group.files.subList(1, group.files.size()));
        }
        recountSelection();
        notifyDataSetChanged();
    }

    public void recountSelection() {
        selectedCount = 0;
        selectedSize = 0;
        for (FileGroupItem group : groups) {
            for (FileInfo file : group.selectedFiles) {
                selectedCount++;
                selectedSize += file.size;
            }
        }
        // Called after both totals are rebuilt, so the listener never gets a half-updated pair.
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        // With no listener set, the totals are still kept but not reported.
        if (listener != null) {
            listener.onSelectionChanged(selectedCount, selectedSize);
        }
    }

    @Override
    public FileViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new FileViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_big_file, viewGroup, false));
    }

    @Override
    public GroupViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new GroupViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recycle_bin_header, viewGroup, false));
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        FileGroupItem group = getGroup(groupIndex);
        // childIndex indexes the group's files in their stored order, oldest first.
        FileInfo file = group.files.get(childIndex);
        fileHolder.nameView.setText(file.name);
        fileHolder.infoView.setText(file.path);
        fileHolder.checkBox.setChecked(group.selectedFiles.contains(file));
        fileHolder.itemView.setOnClickListener(v -> {
            // Toggles the file: remove returns false when the file was not chosen, and only then
            // is it added.
            if (!group.selectedFiles.remove(file)) {
                group.selectedFiles.add(file);
            }
            recountSelection();
            // Redraws the whole list so the check box shows the new state.
            notifyDataSetChanged();
        });
    }

    @Override
    public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        // All files in a group have the same length, so the header uses the first file's size for
        // each copy.
        FileGroupItem group = getGroup(groupIndex);
        ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.duplicate_group_title,
                group.files.size(), SizeFormatter.formatSize(group.files.get(0).size)));
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView infoView;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            infoView = itemView.findViewById(R.id.tv_info);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
