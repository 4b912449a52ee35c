/*
 * Flips a group's expanded flag in the ExpandableList that it shares with the adapter, then tells
 * the adapter which flat rows appeared or disappeared so only the group's children change. The
 * flag is written before notifying, so any count or position the adapter reads afterward already
 * matches the new state.
 */
package expandable.adapter;

import java.util.List;

import listing.ExpandableList;
import models.ExpandableGroupItem;
import models.FlatPosition;

public final class GroupToggler<T> {

    public final ExpandableList groupState;
    public final ExpandableAdapter adapter;

    public GroupToggler(ExpandableList groupState, ExpandableAdapter adapter) {
        this.groupState = groupState;
        this.adapter = adapter;
    }

    public final void collapseGroup(FlatPosition relativePos) {
        boolean[] expandedMap = (boolean[]) groupState.expandedGroupIndexes;
        expandedMap[relativePos.groupPos] = false;

        // Children occupy the rows right after the group header. A header at flat index 3 with 4
        // items covers rows 4–7, which is the range removed here.
        int startPosition = groupState.getFlattenedGroupIndex(relativePos.groupPos) + 1;
        int count = ((ExpandableGroupItem) ((List) groupState.groups).get(relativePos.groupPos)).items.size();
        // A group with no items changes no rows, so no notification is sent.
        if (count > 0) {
            adapter.notifyItemRangeRemoved(startPosition, count);
        }
    }

    public final void expandGroup(FlatPosition relativePos) {
        boolean[] expandedMap = (boolean[]) groupState.expandedGroupIndexes;
        expandedMap[relativePos.groupPos] = true;

        // Uses the same range rule as collapseGroup. The rows are inserted because expandedMap now
        // counts them as visible.
        int startPosition = groupState.getFlattenedGroupIndex(relativePos.groupPos) + 1;
        int count = ((ExpandableGroupItem) ((List) groupState.groups).get(relativePos.groupPos)).items.size();
        if (count > 0) {
            adapter.notifyItemRangeInserted(startPosition, count);
        }
    }
}
