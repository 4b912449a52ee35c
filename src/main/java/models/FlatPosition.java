package models;

import java.util.ArrayList;

/**
 * A flat adapter position of an expandable list taken apart: the group, and for a child row
 * (type 1) the child's index in it; a group row has type 2. groupIndex and childIndex are the same
 * values under the names the recycle bin code reads.
 */
public final class FlatPosition {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    /** Spare instances that obtain() hands out again. */
    public static final ArrayList<FlatPosition> pool = new ArrayList<>();

    public int groupPos;
    public int childPos;
    public int groupIndex;
    public int childIndex;
    public int type;

    public static FlatPosition obtain() {
        synchronized (pool) {
            FlatPosition position = pool.isEmpty() ? new FlatPosition() : pool.remove(pool.size() - 1);
            position.set(0, 0, -1);
            return position;
        }
    }

    public static FlatPosition obtain(int type, int groupPos, int childPos) {
        FlatPosition position = obtain();
        position.set(type, groupPos, childPos);
        return position;
    }

    public void set(int type, int groupPos, int childPos) {
        this.type = type;
        this.groupPos = groupPos;
        this.groupIndex = groupPos;
        this.childPos = childPos;
        this.childIndex = childPos;
    }
}
