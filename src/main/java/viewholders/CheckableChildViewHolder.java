package viewholders;

import android.view.View;
import android.widget.Checkable;

import expandable.adapter.ExpandableChildAdapter;

import models.CheckedExpandableGroup;
import models.FlatPosition;

/**
 * A child row with a check mark. A tap flips it and records the state in the child's group.
 */
public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {
    /** Cached from getCheckable() when the adapter binds the row. */
    public Checkable checkable;
    /** Set by the adapter that creates the holder. */
    public ExpandableChildAdapter childCheckListener;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public abstract Checkable getCheckable();

    @Override
    public void onClick(View view) {
        checkable.toggle();
        FlatPosition position = childCheckListener.groupState.getUnflattenedPosition(getBindingAdapterPosition());
        CheckedExpandableGroup group = (CheckedExpandableGroup) childCheckListener.groupState.groups.get(position.groupPos);
        group.selectedChildren[position.childPos] = checkable.isChecked();
    }
}
