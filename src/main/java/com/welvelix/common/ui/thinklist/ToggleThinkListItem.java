package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * ThinkListItem under the name the clipboard settings use.
 */
public class ToggleThinkListItem extends ThinkListItem {
    public ToggleThinkListItem(Context context, int id, String title, boolean toggleOn) {
        super(context, id, title, toggleOn);
    }

    public interface ToggleButtonClickListener extends ThinkListItem.ItemClickListener {
    }
}
