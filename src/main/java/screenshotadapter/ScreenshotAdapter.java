/*
 * Lists screenshots for a RecyclerView, grouped by day under one header, through the row types of
 * HeaderGroupedAdapter. setScreenshotGroups hands the groups to the base class and rebuilds a flat
 * screenshots list in the same order, so the photo viewer's indexes match the list. Each group
 * keeps its chosen screenshots in its selected set. Check box clicks change that set, and the
 * Listener is then told to update its screen. The header's button is wired to listener.activity,
 * so the listener must be set before the header is bound.
 */
package screenshotadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.taskresult.ActionClickListener;
import app.ui.handlers.DialogActionClickListener;
import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.common.ui.view.ImageCheckBox;
import fancy.lib.screenshotclean.model.Screenshot;
import fancysecurity.clean.battery.phonemaster.R;
import grouped.HeaderGroupedAdapter;
import screenshotmodel.ScreenshotGroup;

/**
 * The screenshots by day, under a header that offers the junk clean; each has a check box, and a tap
 * opens the photo viewer.
 */
public final class ScreenshotAdapter extends HeaderGroupedAdapter<String, RecyclerView.ViewHolder, ScreenshotGroup,
        RecyclerView.ViewHolder, ScreenshotAdapter.ScreenshotViewHolder> {
    /** Every screenshot in list order (the photo viewer's indexes). */
    public final List<Screenshot> screenshots = new ArrayList<>();
    /**
     * Must be set before the header is bound: bindHeaderViewHolder reads listener.activity.
     * notifySelectionChanged skips it when null.
     */
    public Listener listener;

    /** The screen of the list, told when the choice changes. */
    public abstract static class Listener {
        public final AppBaseActivity activity;

        public Listener(AppBaseActivity activity) {
            this.activity = activity;
        }

        public abstract void onSelectionChanged();
    }

    public void setScreenshotGroups(List<ScreenshotGroup> groups) {
        // The base class gets the groups first, then the flat list is rebuilt to match.
        setGroups(groups);
        screenshots.clear();
        for (ScreenshotGroup group : groups) {
            // The groups are added in order, so a screenshot's index here is its place in the
            // list.
            screenshots.addAll(group.items);
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    public ArrayList<Screenshot> getSelectedScreenshots() {
        ArrayList<Screenshot> selected = new ArrayList<>();
        for (ScreenshotGroup group : groups) {
            // Collects the chosen screenshots group by group; within a group the order follows the
            // HashSet, not the list.
            selected.addAll(group.selected);
        }
        return selected;
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, String header) {
        ((TextView) holder.itemView.findViewById(R.id.tv_message)).setText(header);
        // Reads listener.activity, so a null listener throws here.
        holder.itemView.findViewById(R.id.btn_positive).setOnClickListener(new DialogActionClickListener(listener.activity, 3));
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_screenshot_header, viewGroup, false)) {
        };
    }

    @Override
    public ScreenshotViewHolder createChildViewHolder(ViewGroup viewGroup) {
        return new ScreenshotViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item_screenshot, viewGroup, false));
    }

    @Override
    public RecyclerView.ViewHolder createGroupViewHolder(ViewGroup viewGroup) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recycle_bin_header, viewGroup, false)) {
        };
    }

    @Override
    public void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex) {
        ScreenshotViewHolder viewHolder = (ScreenshotViewHolder) holder;
        ScreenshotGroup group = getGroup(groupIndex);
        Screenshot screenshot = group.getScreenshot(childIndex);
        Glide.with(viewHolder.imageView).load(screenshot.path).into(viewHolder.imageView);
        // The box shows whether this screenshot is in its group's selected set, so a recycled
        // holder shows the right state.
        viewHolder.checkBox.setChecked(group.selected.contains(screenshot));
        viewHolder.checkBox.setOnClickListener(v -> {
            // Flips the choice: if remove finds nothing to take out, the screenshot is added.
            if (!group.selected.remove(screenshot)) {
                group.selected.add(screenshot);
            }
            // The box is set again from the set after the change, so it always shows the stored
            // state.
            viewHolder.checkBox.setChecked(group.selected.contains(screenshot));
            notifySelectionChanged();
        });
    }

    @Override
    public void bindChildWithPayloads(ScreenshotViewHolder holder, int groupIndex, int childIndex, int position, List<Object> payloads) {
        // A bind with no payload redraws everything, including the image. A bind with any payload
        // only refreshes the check box, so the image is not loaded again.
        if (payloads.isEmpty()) {
            bindChildViewHolder(holder, groupIndex, childIndex);
        } else {
            ScreenshotGroup group = getGroup(groupIndex);
            holder.checkBox.setChecked(group.selected.contains(group.getScreenshot(childIndex)));
        }
    }

    @Override
    public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex) {
        ((TextView) holder.itemView).setText(getGroup(groupIndex).title);
    }

    public static final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
        public final ScreenshotAdapter adapter;
        public final ImageView imageView;
        public final ImageCheckBox checkBox;

        public ScreenshotViewHolder(ScreenshotAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            imageView = itemView.findViewById(R.id.iv_screenshot);
            checkBox = itemView.findViewById(R.id.cb_select);
            // Only the image gets the tap handler; the check box gets its own handler in
            // bindChildViewHolder.
            imageView.setOnClickListener(new ActionClickListener(this, 2));
        }
    }
}
