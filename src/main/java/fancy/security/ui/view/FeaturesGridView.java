/*
 * Builds six feature tiles from three parallel arrays that share an index: keys, title strings and
 * icons. The tiles go into a three-column grid, and a tap on a tile is passed to the listener as
 * that tile's key. Each tile keeps a FeatureViewHolder as its tag, and featureViewMap maps a key
 * to its tile, so hideRemind and outside code can find a tile by key without walking the children.
 */
package fancy.security.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The home page's feature tiles, two rows of three, keyed by feature. A tile shows its icon and
 * title, an optional value (battery level, network speed), a state icon and a reminder badge.
 */
public final class FeaturesGridView extends GridLayout {

    public interface Listener {
        void onFeatureClick(String key);
    }

    /** The views of one tile, kept as its tag. */
    public static final class FeatureViewHolder {
        public String key;
        public View iconBackgroundView;
        public ImageView iconView;
        public TextView titleView;
        public TextView valueTextView;
        public ImageView stateIconView;
        public View remindView;
        public View normalView;
    }

    /**
     * Index i here matches TITLES[i] and ICONS[i], so the three arrays must keep the same length
     * and order. If they don't, a tile gets another feature's title or icon, or the constructor
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] KEYS = {"junk_clean", "battery_info", "app_manager",
            "secure_browser", "big_files_cleaner", "network_traffic"};
    private static final int[] TITLES = {R.string.title_junk_clean, R.string.title_battery_info, R.string.title_app_manager,
            R.string.title_secure_browser, R.string.title_big_files, R.string.title_network_traffic};
    private static final int[] ICONS = {R.drawable.ic_vector_junk_clean, R.drawable.ic_vector_battery_info,
            R.drawable.ic_vector_app_manager, R.drawable.ic_vector_secure_browser, R.drawable.ic_vector_big_files,
            R.drawable.ic_vector_network_traffic_tools};

    /**
     * Filled once by the constructor, one entry per key; the keys in KEYS are distinct, so no tile
     * replaces another.
     */
    public final HashMap<String, View> featureViewMap = new HashMap<>();
    private Listener listener;

    public FeaturesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three columns, so the six keys fill the two rows that spec(i / 3) and spec(i % 3) place
        // tiles in.
        setColumnCount(3);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < KEYS.length; i++) {
            // attachToRoot is false, so the tile is not added here; it is added below with grid
            // params instead.
            View tile = inflater.inflate(R.layout.grid_item_home_feature, this, false);
            FeatureViewHolder holder = new FeatureViewHolder();
            holder.key = KEYS[i];
            holder.iconBackgroundView = tile.findViewById(R.id.v_icon_bg);
            holder.iconView = tile.findViewById(R.id.iv_icon);
            holder.titleView = tile.findViewById(R.id.tv_title);
            holder.valueTextView = tile.findViewById(R.id.tv_value);
            holder.stateIconView = tile.findViewById(R.id.iv_state);
            holder.remindView = tile.findViewById(R.id.v_remind);
            holder.normalView = tile.findViewById(R.id.v_normal);
            holder.iconView.setImageResource(ICONS[i]);
            holder.titleView.setText(TITLES[i]);
            tile.setTag(holder);
            // The key is read back from the tag when the tile is tapped. The listener is checked
            // at tap time, so taps before setFeaturesGridViewListener, or after it is set to null,
            // do nothing.
            tile.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFeatureClick(((FeatureViewHolder) v.getTag()).key);
                }
            });
            // The tile goes to row i / 3 and column i % 3, both with weight 1; for example, i = 4
            // lands in row 1, column 1. A width of 0 with the column weight lets the three columns
            // share the width equally instead of sizing to their content.
            LayoutParams params = new LayoutParams(spec(i / 3, 1f), spec(i % 3, 1f));
            params.width = 0;
            addView(tile, params);
            featureViewMap.put(KEYS[i], tile);
        }
    }

    public void setFeaturesGridViewListener(Listener listener) {
        this.listener = listener;
    }

    /** Hides the tile's reminder badge. */
    public void hideRemind(String key) {
        // An unknown key is ignored; for a known key, the reminder view is hidden and the normal
        // view is shown in its place.
        View tile = featureViewMap.get(key);
        if (tile != null) {
            FeatureViewHolder holder = (FeatureViewHolder) tile.getTag();
            holder.remindView.setVisibility(GONE);
            holder.normalView.setVisibility(VISIBLE);
        }
    }
}
