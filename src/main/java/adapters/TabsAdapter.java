/*
 * Shows the open tabs as cards, each with the tab's title and its thumbnail file, or a globe icon
 * when there is no file, and marks the tab whose id equals selectedTabId. Card and close clicks
 * are reported to listener. tabs is a final list changed in place by callers, so an old snapshot
 * must be copied before it is changed and passed with the new one to DiffCallback. Because
 * DiffCallback also compares the selection ids, moving the mark rebinds both the old and the new
 * current tab.
 */
package adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.components.SessionLoggerProvider;
import browsermodel.TabEntry;
import fancysecurity.clean.battery.phonemaster.R;

/**
 * Grid of the open tabs in the tab manager: each card shows the tab's title and its last
 * thumbnail, the current tab is marked.
 */
public final class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.ViewHolder> {
    public final Context context;
    /**
     * The reference never changes; callers edit its contents, which are TabEntry objects, and then
     * notify or dispatch a diff.
     */
    public final ArrayList tabs = new ArrayList();
    public long selectedTabId;
    public Listener listener;

    public interface Listener {
        void onTabClicked(TabEntry tab);

        void onTabCloseClicked(TabEntry tab);
    }

    public TabsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_browser_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TabEntry tab = (TabEntry) tabs.get(position);
        holder.titleView.setText(tab.getTitle(context));
        // The selected state lets the card's state drawables show the current tab.
        holder.itemView.setSelected(tab.id == selectedTabId);
        // The thumbnail is found by the tab id; when no file exists, the globe icon is shown
        // instead.
        File thumbnail = SessionLoggerProvider.getTabThumbnailFile(context, tab.id);
        if (thumbnail.exists()) {
            holder.thumbnailView.setImageBitmap(BitmapFactory.decodeFile(thumbnail.getAbsolutePath()));
        } else {
            holder.thumbnailView.setImageResource(R.drawable.ic_vector_browser_globe);
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView titleView;
        final ImageView thumbnailView;
        final View closeButton;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
            closeButton = itemView.findViewById(R.id.ib_close);
            itemView.setOnClickListener(this);
            closeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getBindingAdapterPosition();
            // Clicks do nothing with no listener, while the position is pending, or past the end
            // of a shrunken list.
            if (listener == null || position == RecyclerView.NO_POSITION || position >= tabs.size()) {
                return;
            }
            TabEntry tab = (TabEntry) tabs.get(position);
            if (view == closeButton) {
                listener.onTabCloseClicked(tab);
            } else {
                listener.onTabClicked(tab);
            }
        }
    }

    /** Changes between two tab lists; a tab whose current mark moves counts as changed. */
    public static final class DiffCallback extends DiffUtil.Callback {
        private final List oldTabs;
        private final List newTabs;
        /**
         * The mark is not a field of TabEntry, so both selection ids are passed in and compared
         * per tab.
         */
        private final long oldSelectedId;
        private final long newSelectedId;

        /**
         * oldTabs must be a separate copy; passing the adapter's own changed list as both would
         * show no changes.
         */
        public DiffCallback(List oldTabs, List newTabs, long oldSelectedId, long newSelectedId) {
            this.oldTabs = oldTabs;
            this.newTabs = newTabs;
            this.oldSelectedId = oldSelectedId;
            this.newSelectedId = newSelectedId;
        }

        @Override
        public int getOldListSize() {
            return oldTabs.size();
        }

        @Override
        public int getNewListSize() {
            return newTabs.size();
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            // Tabs with the same id are the same card, even if title or url changed.
            return ((TabEntry) oldTabs.get(oldPosition)).id == ((TabEntry) newTabs.get(newPosition)).id;
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            TabEntry oldTab = (TabEntry) oldTabs.get(oldPosition);
            TabEntry newTab = (TabEntry) newTabs.get(newPosition);
            // Titles and urls are compared null-safely, and the current mark must be the same. For
            // example, when the selection moves from 5 to 7, tab 5 goes from true to false and tab
            // 7 from false to true, so both rebind, while tab 3 stays false and is kept if its
            // title and url match.
            return Objects.equals(oldTab.title, newTab.title) && Objects.equals(oldTab.url, newTab.url)
                    && (oldTab.id == oldSelectedId) == (newTab.id == newSelectedId);
        }
    }
}
