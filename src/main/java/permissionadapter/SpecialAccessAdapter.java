/*
 * Binds each SpecialAccessItem to a row: the title comes from its type, the allowed or not-allowed
 * text from granted, and a click listener of kind 1 carries the adapter and the item. The owning
 * fragment fills items and tells the adapter about changes itself.
 */
package permissionadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.handlers.SpecialAccessClickListener;
import fancysecurity.clean.battery.phonemaster.R;
import permissionmodel.SpecialAccessItem;

/**
 * The special-access rows: name and state of each; a tap opens that access's system settings page
 * (SpecialAccessClickListener kind 1).
 */
public final class SpecialAccessAdapter extends RecyclerView.Adapter<SpecialAccessAdapter.ItemViewHolder> {
    /**
     * Indexed by SpecialAccessItem.type, so the order must match types 0 to 5. A type outside that
     * range throws when its row is bound.
     */
    private static final int[] TITLES = {R.string.special_access_overlay, R.string.special_access_dnd,
            R.string.special_access_write_settings, R.string.special_access_notification,
            R.string.special_access_battery, R.string.special_access_usage};

    /**
     * Public and mutable. Whoever changes it must call a notify method afterwards, or the rows
     * will not follow.
     */
    public final List<SpecialAccessItem> items = new ArrayList<>();
    public Listener listener;

    /**
     * The screen that shows the rows; the row clicks reach it through its holder's target.
     */
    public interface Listener {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_special_access, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        SpecialAccessItem item = items.get(position);
        holder.titleView.setText(TITLES[item.type]);
        holder.stateView.setText(item.granted ? R.string.special_access_allowed : R.string.special_access_not_allowed);
        // A fresh listener on each bind, because a recycled holder would otherwise keep the
        // listener for the item it showed before.
        holder.itemView.setOnClickListener(new SpecialAccessClickListener(1, this, item));
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView stateView;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            // Both ids must exist in list_item_special_access; otherwise findViewById returns null
            // and setText fails at bind time.
            stateView = view.findViewById(R.id.tv_state);
        }
    }
}
