/*
 * Adds an optional single header row at position 0 ahead of the grouped rows of GroupedAdapter. A
 * non-null header means the row exists. Positions are shifted down by one before the base class
 * maps them to groups and children, and view type 3 routes creation and binding to the header
 * methods.
 */
package grouped;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HeaderGroupedAdapter<H, HVH extends RecyclerView.ViewHolder, G extends GroupedAdapter.Group, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> extends GroupedAdapter<G, GVH, CVH> {

    /**
     * Null means no header row; the count, type and bind methods all test this.
     */
    public H header;

    public abstract void bindHeaderViewHolder(HVH holder, H header);

    public abstract HVH createHeaderViewHolder(ViewGroup viewGroup);

    public final int getItemCount() {
        return (hasHeader() ? 1 : 0) + this.totalCount;
    }

    public final int getItemViewType(int position) {
        // With a header, position 0 is type 3 and position 1 maps to base position 0, the first
        // group's row.
        return position < (hasHeader() ? 1 : 0) ? 3 : GroupPositions.getItemType(position - (hasHeader() ? 1 : 0), this.groups);
    }

    public final boolean hasHeader() {
        return this.header != null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < (hasHeader() ? 1 : 0)) {
            bindHeaderViewHolder((HVH) holder, this.header);
        } else {
            // Subtracting the header offset lets the base class see group-relative positions.
            super.onBindViewHolder(holder, position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return viewType == 3 ? createHeaderViewHolder(viewGroup) : super.onCreateViewHolder(viewGroup, viewType);
    }

    public final void setHeader(H header) {
        // Read before the assignment so the notification fits the change: the first header inserts
        // row 0, a later one marks it changed, and null removes it.
        boolean hasHeader = hasHeader();
        this.header = header;
        if (header == null) {
            if (hasHeader) {
                notifyItemRemoved(0);
            }
        } else if (!hasHeader) {
            notifyItemInserted(0);
        } else {
            notifyItemChanged(0);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        if (position < (hasHeader() ? 1 : 0)) {
            bindHeaderViewHolder((HVH) holder, this.header);
        } else {
            super.onBindViewHolder(holder, position - (hasHeader() ? 1 : 0), list);
        }
    }
}
