/*
 * Lays out a list of groups as one flat RecyclerView sequence, where each group contributes a
 * header row followed by its children. GroupPositions maps a flat adapter position to a group
 * index and child index, or to view type 1 for a group row and 2 for a child. The adapter
 * callbacks route creation and binding to the abstract group and child methods. The row count is
 * cached and only refreshed by setGroups.
 */
package grouped;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GroupedAdapter<G extends GroupedAdapter.Group, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<G> groups = new ArrayList();
    /**
     * Cached count of rows; editing groups directly without calling setGroups leaves it stale.
     */
    public int totalCount = GroupPositions.countItems(this.groups);

    public static final class GroupPositions {
        /**
         * Each group counts as one row for itself plus its children. Example: groups with 2 and 0
         * children give 3 + 1 = 4.
         */
        public static <G extends Group> int countItems(List<G> list) {
            Iterator<G> it = list.iterator();
            int count = 0;
            while (it.hasNext()) {
                count = it.next().getItemCount() + 1 + count;
            }
            return count;
        }

        /**
         * Walks the groups, and a child index of -1 marks the group's own row. Example with groups
         * of 2 and 3 children: position 4 passes group 0 (rows 0–2), reaches row 3 as group 1's
         * row, and ends as group 1, child 0; position 3 gives group 1, child -1.
         */
        public static Position findPosition(int adapterPosition, List list) {
            Position position = new Position();
            position.childIndex = -1;
            Iterator it = list.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (adapterPosition == index) {
                    position.childIndex = -1;
                    break;
                } else {
                    index++;
                    position.childIndex = adapterPosition - index;
                    int itemCount = ((Group) it.next()).getItemCount();
                    if (position.childIndex < itemCount) {
                        break;
                    }
                    index += itemCount;
                    position.groupIndex++;
                }
            }
            return position;
        }

        /**
         * Same walk as findPosition, but it returns only the row kind. With groups of 2 and 3
         * children, position 3 gives 1 and position 5 gives 2. A position past the last row
         * throws.
         */
        public static int getItemType(int adapterPosition, List list) {
            Iterator it = list.iterator();
            int index = 0;
            while (it.hasNext()) {
                if (adapterPosition == index) {
                    return 1;
                }
                index = index + 1 + ((Group) it.next()).getItemCount();
                if (adapterPosition < index) {
                    return 2;
                }
            }
            throw new IllegalStateException("Could not find item type for item position " + adapterPosition);
        }
    }

    public static final class Position {
        public int childIndex;
        public int groupIndex;

        public Position() {
        }

        public final String toString() {
            return "Position{group=" + this.groupIndex + ", child=" + this.childIndex + '}';
        }
    }

    public interface Group {
        int getItemCount();
    }

    public abstract CVH createChildViewHolder(ViewGroup viewGroup);

    public abstract GVH createGroupViewHolder(ViewGroup viewGroup);

    public abstract void bindChildViewHolder(RecyclerView.ViewHolder holder, int groupIndex, int childIndex);

    public abstract void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupIndex);

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public final G getGroup(int index) {
        if (index >= 0 && index < this.groups.size()) {
            return this.groups.get(index);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        return GroupPositions.getItemType(position, this.groups);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == 1 ? createGroupViewHolder(viewGroup) : createChildViewHolder(viewGroup);
    }

    /**
     * Default payload hooks ignore the payloads and do a full bind; subclasses override them for
     * partial updates.
     */
    public void bindChildWithPayloads(CVH holder, int groupIndex, int childIndex, int position, List<Object> payloads) {
        bindChildViewHolder(holder, groupIndex, childIndex);
    }

    public void bindGroupWithPayloads(GVH holder, int groupIndex, int position, List<Object> payloads) {
        bindGroupViewHolder(holder, groupIndex);
    }

    /**
     * The list's contents are copied in, and null leaves the adapter empty. No RecyclerView change
     * notification is sent here, so callers must notify after calling it.
     */
    public final void setGroups(List<G> list) {
        this.groups.clear();
        if (list != null) {
            this.groups.addAll(list);
        }
        this.totalCount = GroupPositions.countItems(this.groups);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Position findPosition = GroupPositions.findPosition(position, this.groups);
        int childIndex = findPosition.childIndex;
        if (childIndex < 0) {
            bindGroupViewHolder(holder, findPosition.groupIndex);
        } else {
            bindChildViewHolder(holder, findPosition.groupIndex, childIndex);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        Position findPosition = GroupPositions.findPosition(position, this.groups);
        int childIndex = findPosition.childIndex;
        if (childIndex < 0) {
            bindGroupWithPayloads((GVH) holder, findPosition.groupIndex, position, list);
        } else {
            bindChildWithPayloads((CVH) holder, findPosition.groupIndex, childIndex, position, list);
        }
    }
}
