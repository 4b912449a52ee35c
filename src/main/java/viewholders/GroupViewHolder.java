package viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.applock.listener.MultiActionClickListener2;

import expandable.adapter.ExpandableAdapter;

/**
 * The holder of a group row of an expandable list. A tap on the row toggles the group in the
 * adapter that created the holder and calls onExpand or onCollapse, which subclasses animate.
 */
public abstract class GroupViewHolder extends RecyclerView.ViewHolder {
    /** Set by the adapter that creates the holder. */
    public ExpandableAdapter adapter;
    /** Gets the expand and collapse calls of a tap: the holder itself. */
    public final GroupViewHolder expandListener = this;

    public GroupViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new MultiActionClickListener2(this, 1));
    }

    /** The row's flat position, -1 while it is not bound. */
    public int getGroupPosition() {
        return getBindingAdapterPosition();
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }
}
