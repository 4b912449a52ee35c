package fancy.lib.devicestatus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * A card of the device info screen: an icon, a title, an optional action and label/value rows.
 * Rows added with an id of -1 are fixed; the others can be filled later by id.
 */
public final class InfoCard extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView actionView;
    public final LinearLayout itemsView;

    public InfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_info_card, this, true);
        iconView = findViewById(R.id.iv_card_icon);
        titleView = findViewById(R.id.tv_card_title);
        actionView = findViewById(R.id.tv_card_action);
        itemsView = findViewById(R.id.ll_card_items);
    }

    public void addItem(int id, String label, String value) {
        View row = LayoutInflater.from(getContext()).inflate(R.layout.view_info_card_item, itemsView, false);
        ((TextView) row.findViewById(R.id.tv_item_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_item_value)).setText(value);
        if (id != -1) {
            row.setTag(id);
        }
        itemsView.addView(row);
    }

    public void setItemValue(int id, String value) {
        View row = itemsView.findViewWithTag(id);
        if (row != null) {
            ((TextView) row.findViewById(R.id.tv_item_value)).setText(value);
        }
    }
}
