/*
 * Walks every checked group and converts each selected child into its row index in the flattened
 * list that the adapter shows. The index is the flattened index of the group's header, plus the
 * child index, plus one. Each child's group/child pair is packed with ExpandableListView and
 * unpacked into a pooled FlatPosition before the index is computed. The results collect in
 * expandedList.
 */
package expandable.adapter;

import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import listing.ExpandableList;
import models.CheckedExpandableGroup;
import models.FlatPosition;

public final class GroupStateHolder<T> {
    public final ExpandableList groupList;
    public final ExpandableChildAdapter adapterRef;

    public GroupStateHolder(ExpandableList groupState, ExpandableChildAdapter adapter) {
        groupList = groupState;
        adapterRef = adapter;

        ArrayList<Integer> expandedList = new ArrayList<>();

        for (int groupPos = 0; groupPos < ((List) groupState.groups).size(); groupPos++) {
            // Groups that are not CheckedExpandableGroup have no selection state and are skipped.
            if (((List) groupState.groups).get(groupPos) instanceof CheckedExpandableGroup) {
                CheckedExpandableGroup group = (CheckedExpandableGroup) ((List) groupState.groups).get(groupPos);
                for (int childPos = 0; childPos < group.items.size(); childPos++) {

                    // selectedChildren is indexed by child position, so it must have at least
                    // items.size() entries or this throws ArrayIndexOutOfBoundsException.
                    if (group.selectedChildren[childPos]) {
                        long flatCPosition = ExpandableListView.getPackedPositionForChild(groupPos, childPos);
                        FlatPosition relPos;
                        // 4294967295L is the packed "null" position value
                        if (flatCPosition == 4294967295L) {
                            ArrayList<FlatPosition> pool = FlatPosition.pool;
                            relPos = null;
                        } else {
                            relPos = FlatPosition.obtain();
                            relPos.groupPos = ExpandableListView.getPackedPositionGroup(flatCPosition);
                            if (ExpandableListView.getPackedPositionType(flatCPosition) == 1) {
                                relPos.type = 1;
                                relPos.childPos = ExpandableListView.getPackedPositionChild(flatCPosition);
                            } else {
                                relPos.type = 2;
                            }
                        }

                        // Example: if group 1's header sits at flat index 4, its child 2 lands at
                        // 4 + 2 + 1 = 7.
                        expandedList.add(groupState.getFlattenedGroupIndex(relPos.groupPos) + relPos.childPos + 1);
                    }
                }
            }
        }
    }
}
