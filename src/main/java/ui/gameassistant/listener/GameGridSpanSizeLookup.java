/*
 * Tells a grid layout how many columns each item of the main activity's game list occupies, based
 * on the adapter's view type.
 */
package ui.gameassistant.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import fancy.lib.gameassistant.ui.activity.GameAssistantMainActivity;

public final class GameGridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final GameAssistantMainActivity activity;
    private final GridLayoutManager manager;

    public GameGridSpanSizeLookup(GameAssistantMainActivity activity, GridLayoutManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // Items of view type 2 take a single column, all others fill the whole row
        int itemViewType = this.activity.gameListAdapter.getItemViewType(position);
        // With a span count of 4, four type 2 items share one row, while an item of any other type
        // takes all 4 columns and sits alone on its row.
        if (itemViewType == 2)
            return 1;
        else
            return this.manager.getSpanCount();
    }
}
