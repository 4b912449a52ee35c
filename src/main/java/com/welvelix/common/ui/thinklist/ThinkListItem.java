package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.view.View;

import fancysecurity.clean.battery.phonemaster.R;

import listitem.ThinkItem;

/**
 * A ThinkItem with an on/off switch. A tap on the row asks the listener whether to switch, then
 * flips the switch and reports the new state.
 */
public class ThinkListItem extends ThinkItem {
    public final ThinkToggleButton toggleButton;
    public ItemClickListener toggleListener;

    public ThinkListItem(Context context, int id, String title, boolean toggleOn) {
        super(context, id);
        titleView.setText(title);
        toggleButton = findViewById(R.id.th_toggle_button);
        toggleButton.setVisibility(View.VISIBLE);
        // Taps on the switch fall through to the row, so the listener can refuse them.
        toggleButton.setClickable(false);
        toggleButton.setFocusable(false);
        toggleButton.setToggleOn(toggleOn, false);
    }

    public void setToggleButtonClickListener(ItemClickListener listener) {
        toggleListener = listener;
    }

    /** Sets the switch without asking or telling the listener. */
    public void setToggleButtonStatus(boolean on) {
        toggleButton.setToggleOn(on, false);
    }

    public boolean isToggleOn() {
        return toggleButton.isChecked();
    }

    @Override
    public void onItemClick() {
        boolean on = toggleButton.isChecked();
        ItemClickListener listener = toggleListener;
        if (listener != null && !(listener.shouldToggle(getId(), on) && listener.canToggle(getId(), on)
                && listener.onToggleButtonClicked(getId(), on))) {
            return;
        }
        toggleButton.setToggleOn(!on, true);
        if (listener != null) {
            listener.onToggleChanged(getId(), !on);
            listener.onToggleSwitched(getId(), !on);
            listener.onToggleButtonSwitched(getId(), !on);
            listener.onToggled(getId(), !on);
            listener.onItemToggled(getId(), !on);
        }
    }

    /**
     * Asked with the item id and the current state before the switch flips (false keeps it), then
     * told the new state. Implementors override the names they use; all of them are called.
     */
    public interface ItemClickListener {
        default boolean shouldToggle(int id, boolean isOn) {
            return true;
        }

        default boolean canToggle(int id, boolean isOn) {
            return true;
        }

        default boolean onToggleButtonClicked(int id, boolean isOn) {
            return true;
        }

        default void onToggleChanged(int id, boolean isOn) {
        }

        default void onToggleSwitched(int id, boolean isOn) {
        }

        default void onToggleButtonSwitched(int id, boolean isOn) {
        }

        default void onToggled(int id, boolean isOn) {
        }

        default void onItemToggled(int id, boolean isOn) {
        }
    }
}
