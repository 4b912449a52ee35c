/*
 * Shows the photos picked for compression as month sections and keeps each month's selection in
 * its ImageList.selected set. GroupedAdapter builds the flat rows from the groups, with each
 * header row followed by its photos. GroupPositions.findPosition maps a row back to a group and
 * child. A photo tap toggles that photo in its group's set. It then redraws the photo and its
 * header with payload 1, which only changes the check box, and tells the SelectionListener. Header
 * toggles go through MultiActionClickListener2 of kind 3.
 */
package imagegroups;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageList;
import app.image.ImageModel;
import app.ui.handlers.MultiActionClickListener2;
import fancy.lib.common.ui.view.ImageCheckBox;
import fancysecurity.clean.battery.phonemaster.R;
import grouped.GroupedAdapter;

/**
 * The photo compress picker's grid: a header per month (its name and a check box that selects the
 * whole month), then the month's photos with a check box each. Each ImageList keeps its own
 * selected set.
 */
public final class GroupedImageAdapter extends GroupedAdapter<ImageList, GroupedImageAdapter.HeaderViewHolder, GroupedImageAdapter.ImageViewHolder> {
    /**
     * The picker screen, which updates its select-all box and button; may be null.
     */
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * True only when every month is fully selected. With no months it is false, so an empty grid
     * never shows select-all checked.
     */
    public boolean isAllSelected() {
        for (ImageList group : groups) {
            // Compares sizes only, so it assumes the selected set holds only this month's items.
            if (group.selected.size() < group.items.size()) {
                return false;
            }
        }
        return !groups.isEmpty();
    }

    /** The selected photos of all months, in grid order. */
    public ArrayList<ImageModel> getSelectedImages() {
        // Walks items rather than the selected sets, so the result keeps the grid order: months in
        // order, photos within each month.
        ArrayList<ImageModel> result = new ArrayList<>();
        for (ImageList group : groups) {
            for (Object image : group.items) {
                if (group.selected.contains(image)) {
                    result.add((ImageModel) image);
                }
            }
        }
        return result;
    }

    @Override
    public ImageViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new ImageViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_select_image, viewGroup, false));
    }

    @Override
    public HeaderViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_select_image_header, viewGroup, false));
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        ImageModel image = getGroup(groupIndex).getImage(childIndex);
        Glide.with(imageHolder.imageView).load(new File(image.path)).into(imageHolder.imageView);
        // Rebinding reads the check state from the group's set, so a recycled cell shows the right
        // state.
        imageHolder.checkBox.setChecked(getGroup(groupIndex).selected.contains(image));
    }

    @Override
    public void bindChildWithPayloads(ImageViewHolder holder, int groupIndex, int childIndex, int position, List<Object> payloads) {
        // A payload only changes the selection, so the picture is not reloaded.
        if (payloads.isEmpty()) {
            bindChildViewHolder(holder, groupIndex, childIndex);
        } else {
            holder.checkBox.setChecked(getGroup(groupIndex).selected.contains(getGroup(groupIndex).getImage(childIndex)));
        }
    }

    @Override
    public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        ImageList group = getGroup(groupIndex);
        headerHolder.titleView.setText(group.name);
        // An empty month is never shown as checked. Otherwise it is checked when the selected
        // count reaches the item count.
        headerHolder.checkBox.setChecked(!group.items.isEmpty() && group.selected.size() >= group.items.size());
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final GroupedImageAdapter adapter;
        public final TextView titleView;
        public final ImageCheckBox checkBox;

        public HeaderViewHolder(GroupedImageAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            titleView = view.findViewById(R.id.tv_title);
            checkBox = view.findViewById(R.id.cb_select);
            // Any kind above 2 is the header toggle of this adapter.
            checkBox.setOnClickListener(new MultiActionClickListener2(this, 3));
        }
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageCheckBox checkBox;

        public ImageViewHolder(GroupedImageAdapter adapter, View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            checkBox = view.findViewById(R.id.cb_select);
            itemView.setOnClickListener(v -> {
                // A negative position means the holder is no longer bound, so the tap is dropped.
                int position = getBindingAdapterPosition();
                if (position < 0) {
                    return;
                }
                Position found = GroupPositions.findPosition(position, adapter.groups);
                ImageList group = adapter.getGroup(found.groupIndex);
                ImageModel image = group.getImage(found.childIndex);
                // remove returns false when the photo was not selected, so one call tells which
                // way to toggle.
                if (!group.selected.remove(image)) {
                    group.selected.add(image);
                }
                // Payload 1 makes bindChildWithPayloads update only the check box.
                adapter.notifyItemChanged(position, 1);
                // The month's header sits childIndex + 1 rows above.
                adapter.notifyItemChanged(position - found.childIndex - 1, 1);
                adapter.notifySelectionChanged();
            });
        }
    }
}
