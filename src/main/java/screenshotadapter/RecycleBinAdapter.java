/*
 * Lists recycled screenshots under group headers for a RecyclerView. An ExpandableList maps each
 * adapter position to a FlatPosition that gives the row type, the group index and the index within
 * the group. Each group keeps its chosen screenshots in its selected set. Tapping a screenshot
 * while selecting adds it to that set or takes it out, redraws the row and its group header, and
 * then runs selectionListener.
 */
package screenshotadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import app.taskresult.SelectionClickListener;
import fancy.lib.common.ui.view.ImageCheckBox;
import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import fancysecurity.clean.battery.phonemaster.R;
import listing.ExpandableList;
import models.FlatPosition;
import screenshothelper.ScreenshotHelper;
import screenshotmodel.RecycleBinGroup;

/**
 * The recycled screenshots by days left: a header per group (its check box chooses the whole
 * group), then the screenshots. Check boxes show only while choosing.
 */
public final class RecycleBinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ScreenshotHelper helper;
    /**
     * Starts with no groups, so the list shows 0 rows until setGroups is called.
     */
    public ExpandableList groupList = new ExpandableList(new java.util.ArrayList<>(), true);
    public boolean selecting;
    /**
     * Run after each change to the choice and after setGroups; it may be null.
     */
    public Runnable selectionListener;

    public RecycleBinAdapter(ScreenshotHelper helper) {
        this.helper = helper;
    }

    public void setGroups(List<RecycleBinGroup> groups) {
        groupList = new ExpandableList(groups, true);
        notifyDataSetChanged();
        // Replacing the groups changes what is chosen, so the listener is told here as well.
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.run();
        }
    }

    @Override
    public int getItemCount() {
        return groupList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The FlatPosition type picks the holder: GROUP gets a header, and any other type gets a
        // screenshot cell.
        return groupList.positionOf(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FlatPosition.GROUP) {
            return new RecycleBinViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_screenshot_bin_group, parent, false));
        }
        return new ScreenshotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_screenshot, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FlatPosition flatPosition = groupList.positionOf(position);
        RecycleBinGroup group = (RecycleBinGroup) groupList.groups.get(flatPosition.groupIndex);
        if (holder instanceof RecycleBinViewHolder) {
            RecycleBinViewHolder groupHolder = (RecycleBinViewHolder) holder;
            groupHolder.titleView.setText(group.title);
            groupHolder.checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
            // The header is checked once the group's selected count reaches its size. An empty
            // group counts as fully chosen, because 0 >= 0.
            groupHolder.checkBox.setChecked(group.selected.size() >= group.screenshots.size());
            return;
        }
        ScreenshotViewHolder screenshotHolder = (ScreenshotViewHolder) holder;
        RecycleBinScreenshot screenshot = group.screenshots.get(flatPosition.childIndex);
        Glide.with(screenshotHolder.imageView).load(helper.getRecycledFile(screenshot)).into(screenshotHolder.imageView);
        screenshotHolder.checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
        screenshotHolder.checkBox.setChecked(group.selected.contains(screenshot));
        // A new listener is set on each bind, so each click works on the group and screenshot of
        // the holder's current binding.
        screenshotHolder.itemView.setOnClickListener(v -> {
            // Outside choosing mode a tap does nothing.
            if (!selecting) {
                return;
            }
            // remove returns false when the screenshot was not chosen, so it is added instead: a
            // tap flips its state.
            if (!group.selected.remove(screenshot)) {
                group.selected.add(screenshot);
            }
            notifyItemChanged(screenshotHolder.getBindingAdapterPosition());
            // The header is redrawn too, because its check box depends on how many of the group
            // are chosen.
            notifyItemChanged(groupList.getFlattenedGroupIndex(flatPosition.groupIndex));
            notifySelectionChanged();
        });
    }

    public static final class RecycleBinViewHolder extends RecyclerView.ViewHolder {
        public final RecycleBinAdapter adapter;
        public final TextView titleView;
        public final ImageCheckBox checkBox;

        public RecycleBinViewHolder(RecycleBinAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            titleView = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.cb_select);
            checkBox.setOnClickListener(new SelectionClickListener(this, 2));
        }
    }

    public static final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageCheckBox checkBox;

        public ScreenshotViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_screenshot);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
