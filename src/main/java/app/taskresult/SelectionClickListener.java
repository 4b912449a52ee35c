/*
 * Dispatches clicks by a kind chosen at construction. Kind 0 forwards a task result card tap to
 * its data's click listener. Kind 1 switches a selection host to mode 1. Every other kind toggles
 * selection for a whole recycle-bin group from its header row, then refreshes those rows and
 * reports the selection change.
 */
package app.taskresult;

import android.view.View;

import app.ui.recommend.ClickListener;
import models.FlatPosition;
import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import richtext.StyleBase;
import screenshotadapter.RecycleBinAdapter;
import screenshotmodel.RecycleBinGroup;
import selection.SelectionHost;

import java.util.HashSet;
import java.util.List;

public final class SelectionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SelectionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the card's data directly. Missing data or a missing listener makes
                // the tap a no-op.
                BaseTaskResultCardView cardView = (BaseTaskResultCardView) this.target;
                StyleBase data = cardView.data;
                if (data != null) {
                    ClickListener clickListener = data.shadow;
                    if (clickListener != null) {
                        clickListener.onClick(cardView);
                    }
                }
                return;
            case 1:
                SelectionHost host = (SelectionHost) this.target;
                host.switchMode(1);
                return;
            default:
                // Any kind other than 0 or 1 treats the target as a recycle-bin header holder. Its
                // adapter position is turned into a group index.
                RecycleBinAdapter.RecycleBinViewHolder holder = (RecycleBinAdapter.RecycleBinViewHolder) this.target;
                RecycleBinAdapter adapter = holder.adapter;
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                FlatPosition flatPosition = adapter.groupList.positionOf(bindingAdapterPosition);
                RecycleBinGroup group = (RecycleBinGroup) ((List) adapter.groupList.groups).get(flatPosition.groupIndex);
                if (group != null) {
                    List<RecycleBinScreenshot> screenshots = group.screenshots;
                    HashSet selected = group.selected;
                    // Toggles between selecting all screenshots of the group and none.
                    if (selected.size() >= screenshots.size()) {
                        selected.clear();
                    } else {
                        selected.addAll(screenshots);
                    }
                    // The redraw covers the header plus each child row. For a header at position
                    // 10 with 4 screenshots, rows 10 to 14 are redrawn with payload 1, so bound
                    // holders can update only their selection state.
                    adapter.notifyItemRangeChanged(bindingAdapterPosition, screenshots.size() + 1, 1);
                    adapter.notifySelectionChanged();
                }
                return;
        }
    }
}
