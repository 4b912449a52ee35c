package listing;

import java.util.Arrays;
import java.util.List;

import models.ExpandableGroupItem;
import models.FlatPosition;

/**
 * The groups of an expandable list and which of them are expanded. An expanded group shows its
 * row followed by one row per child; a collapsed group only its row.
 */
public final class ExpandableList {
    public final List groups;
    public final boolean[] expandedGroupIndexes;

    public ExpandableList(List groups, boolean expanded) {
        this.groups = groups;
        expandedGroupIndexes = new boolean[groups.size()];
        Arrays.fill(expandedGroupIndexes, expanded);
    }

    private int visibleRowsOf(int groupPos) {
        return expandedGroupIndexes[groupPos] ? ((ExpandableGroupItem) groups.get(groupPos)).items.size() + 1 : 1;
    }

    public int getVisibleItemCount() {
        int count = 0;
        for (int groupPos = 0; groupPos < groups.size(); groupPos++) {
            count += visibleRowsOf(groupPos);
        }
        return count;
    }

    /** The group and child at a flat position; for example, with group 0 expanded with two children, 2 is its second child. */
    public FlatPosition getUnflattenedPosition(int flatPos) {
        int remaining = flatPos;
        for (int groupPos = 0; groupPos < groups.size(); groupPos++) {
            int rows = visibleRowsOf(groupPos);
            if (remaining == 0) {
                return FlatPosition.obtain(FlatPosition.GROUP, groupPos, -1);
            }
            if (remaining < rows) {
                return FlatPosition.obtain(FlatPosition.CHILD, groupPos, remaining - 1);
            }
            remaining -= rows;
        }
        throw new IllegalArgumentException("Flat position " + flatPos + " is past the last row");
    }

    /** The name the screenshot recycle bin uses for getUnflattenedPosition. */
    public FlatPosition positionOf(int flatPos) {
        return getUnflattenedPosition(flatPos);
    }

    public FlatPosition getFlatPosition(int flatPos) {
        return getUnflattenedPosition(flatPos);
    }

    /** The flat position of a group's own row. */
    public int getFlattenedGroupIndex(int groupPos) {
        int flatPos = 0;
        for (int index = 0; index < groupPos; index++) {
            flatPos += visibleRowsOf(index);
        }
        return flatPos;
    }

    public int getFlattenedGroupIndexOf(ExpandableGroupItem group) {
        return getFlattenedGroupIndex(groups.indexOf(group));
    }
}
