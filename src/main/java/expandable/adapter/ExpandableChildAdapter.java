package expandable.adapter;

import android.view.ViewGroup;

import java.util.List;

import models.CheckedExpandableGroup;
import models.ExpandableGroupItem;
import models.FlatPosition;
import viewholders.CheckableChildViewHolder;
import viewholders.ChildViewHolder;
import viewholders.GroupViewHolder;

/**
 * ExpandableChildAdapter is a specialized {@link ExpandableAdapter}
 * for implementing an expandable list of (e.g., an expandable list of a list and child) items.
 * 
 * @param <GVH> The type of {@link GroupViewHolder} to be used by adapter.
 * @param <CCVH> The type of {@link CheckableChildViewHolder} to be used by adapter.
 * @param <T> The type of {@link ExpandableGroupItem}.
 */
public abstract class ExpandableChildAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder, T> extends ExpandableAdapter {
    /**
     * Tracks selected children of checkable groups. It is built from the groupState that super
     * creates.
     */
    public GroupStateHolder<T> groupState2;
    public ExpandableChildAdapter parentAdapter;

    /**
     * Default constructor.
     *
     * @param groups The ExpandableGroupItems for this ExpandableChildAdapter.
     */
    public ExpandableChildAdapter(List groups) {
        super(groups);
        // Must run after super(groups), because groupState does not exist before then.
        groupState2 = new GroupStateHolder<>(groupState, this);
    }

    /**
     * Implementation should return a CCVH instance.
     *
     * @param parent The parent view group.
     * @return The {@link ChildViewHolder} instance.
     */
    public abstract CCVH newChildViewHolder(ViewGroup parent);

    public abstract void bindChildItem(CheckableChildViewHolder holder, CheckedExpandableGroup item, int position);

    /**
     * {@inheritDoc}
     */
    @Override
    public final void bindChildViewHolder(ChildViewHolder baseHolder, int positionStart, ExpandableGroupItem groupItem, int relativePosition) {
        CheckableChildViewHolder holder = (CheckableChildViewHolder) baseHolder;
        // The checked flag is read from the group at the unflattened position, indexed by
        // childPos. That group must be a CheckedExpandableGroup.
        FlatPosition relPos = groupState.getUnflattenedPosition(positionStart);
        boolean isChecked = ((CheckedExpandableGroup) ((List) groupState2.groupList.groups).get(relPos.groupPos)).selectedChildren[relPos.childPos];
        // Caches the checkable view on the holder and sets its state before the subclass binds the
        // rest.
        holder.checkable = holder.getCheckable();
        holder.checkable.setChecked(isChecked);
        bindChildItem(holder, (CheckedExpandableGroup) groupItem, relativePosition);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ChildViewHolder createChildViewHolder(ViewGroup parent) {
        final CCVH holder = newChildViewHolder(parent);
        // Every child holder created here reports check changes back to this adapter.
        holder.childCheckListener = this;
        return holder;
    }
}
