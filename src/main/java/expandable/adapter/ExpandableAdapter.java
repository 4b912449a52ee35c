package expandable.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listing.ExpandableList;
import models.ExpandableGroupItem;
import models.FlatPosition;
import viewholders.ChildViewHolder;
import viewholders.GroupViewHolder;

/**
 * ExpandableAdapter is a specialized {@link RecyclerView.Adapter}
 * for implementing an expandable list of (e.g., an expandable list of a list and child) items.
 *
 * @param <GVH> The type of {@link GroupViewHolder} to be used by adapter.
 * @param <CVH> The type of {@link ChildViewHolder} to be used by adapter.
 * @param <T> The type of {@link ExpandableGroupItem}.
 */
public abstract class ExpandableAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public ExpandableList groupState;
  public GroupToggler<T> toggler;

  /**
   * Default constructor.
   * 
   * @param groups The ExpandableGroupItems for this ExpandableAdapter.
   */
  public ExpandableAdapter(List<? extends ExpandableGroupItem> groups) {
    // A null list becomes an empty list, so later code can read groups without a null check.
    groupState = new ExpandableList(groups == null ? new ArrayList<ExpandableGroupItem>() : groups, false);
    toggler = new GroupToggler<>(groupState, this);
  }

  /** 
   * Set the groups and clear the internal list that keeps state information.
   *
   * @param groups the new groups.
   */
  public void setGroups(List<? extends ExpandableGroupItem<T>> groups, boolean setExpandedState) {
    // Replaces the state and toggler together so the toggler never points at the old state. No
    // change notification is sent here.
    groupState = new ExpandableList(groups, setExpandedState);
    toggler = new GroupToggler<>(groupState, this);
  }

  public ExpandableGroupItem<T> getGroup(int flatPos) {
    // Any flat position, whether a group row or a child row, maps to its owning group.
    FlatPosition position = groupState.getUnflattenedPosition(flatPos);
    return (ExpandableGroupItem<T>) ((List) groupState.groups).get(position.groupPos);
  }

  public abstract GVH createGroupViewHolder(ViewGroup parent);

  /**
   * Implementation should return a CVH instance.
   *
   * @param parent The parent view group.
   * @return The {@link RecyclerView.ViewHolder} instance.
   */
  public abstract CVH createChildViewHolder(ViewGroup parent);

  /**
   * Implementation should bind the data from the given {@link ExpandableGroupItem} object to the views in the {@link RecyclerView.ViewHolder}.
   *
   * @param holder The ViewHolder to populate with a {@link ExpandableGroupItem} object.
   * @param positionStart The flat position of the child in the list.
   * @param item The {@link ExpandableGroupItem} object.
   * @param relativePosition The relative position of the child given the parent group.
   */
  public abstract void bindChildViewHolder(CVH holder, int positionStart, ExpandableGroupItem<T> item, int relativePosition);

  /**
   * Implementation should bind the data from the given {@link ExpandableGroupItem} object to the views in the {@link RecyclerView.ViewHolder}.
   *
   * @param holder The ViewHolder to populate with a {@link ExpandableGroupItem} object.
   * @param position The position item in the list.
   * @param item The {@link ExpandableGroupItem} object.
   */
  public abstract void bindGroupViewHolder(GVH holder, int position, ExpandableGroupItem<T> item);

  /**
   * Check if the group at the given flat position is expanded
   *
   * @param relativePos the flat position in the list
   * @return if the group is expanded or not
   */
  public final boolean isGroupAt(int relativePos) {
    // Reads state through the toggler. Both refer to the same ExpandableList, set in the
    // constructor or in setGroups.
    GroupToggler<T> groupToggler = toggler;
    ExpandableList groupState = groupToggler.groupState;
    FlatPosition flatPos = groupState.getUnflattenedPosition(relativePos);
    return ((boolean[]) groupState.expandedGroupIndexes)[flatPos.groupPos];
  }

  /**
   * Check if the group is expanded or not
   *
   * @param group the group
   * @return if the group is expanded or not
   */
  public final boolean isGroupExpanded(ExpandableGroupItem<T> group) {
    GroupToggler<T> groupToggler = toggler;
    ExpandableList groupState = groupToggler.groupState;
    // indexOf uses equals. A group not in the list gives -1, and the array access then throws.
    int groupPos = ((List) groupState.groups).indexOf(group);
    return ((boolean[]) groupState.expandedGroupIndexes)[groupPos];
  }

  /**
   * Expands every group that is not expanded.
   */
  public void toggleUnexpanded() {
    List<ExpandableGroupItem> visibleGroups = (List) groupState.groups;
    if (visibleGroups != null) {
      // Going from last to first, each expansion inserts rows only after groups that were already
      // handled.
      for (int i = visibleGroups.size() - 1; i >= 0; i--) {
        ExpandableGroupItem group = visibleGroups.get(i);
        if (!isGroupExpanded(group)) {
          toggleGroup(group);
        }
      }
    }
  }


  /**
   * Toggle the group and returns whether the group was expanded before toggling
   * @param group The group need to be toggle
   * @return The group was expanded or not.
   */
  public final boolean toggleGroup(ExpandableGroupItem<T> group) {
    GroupToggler<T> groupToggler = toggler;
    ExpandableList groupState = groupToggler.groupState;
    // Finds the group's flat row, then unflattens it to get groupPos for the expanded-flags array.
    int groupPos = groupState.getFlattenedGroupIndexOf(group);
    FlatPosition relPos = groupState.getUnflattenedPosition(groupPos);
    boolean[] expandedMap = (boolean[]) groupState.expandedGroupIndexes;
    boolean isExpand = expandedMap[relPos.groupPos];
    if (isExpand) {
        groupToggler.collapseGroup(relPos);
    } else {
        groupToggler.expandGroup(relPos);
    }
    // Returns the state before toggling, so true means the group was just collapsed.
    return isExpand;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder;
    // View types match FlatPosition.type: 1 for child rows and 2 for group rows. Any other type
    // throws.
    switch (viewType) {
      case 1:
        viewHolder = createChildViewHolder(viewGroup);
        break;
      case 2:
        GVH groupViewHolder = createGroupViewHolder(viewGroup);
        // Group holders report clicks to this adapter.
        groupViewHolder.adapter = this;
        viewHolder = groupViewHolder;
        break;
      default:
        throw new IllegalArgumentException("viewType is not valid");
    }
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
    FlatPosition relativePos = groupState.getUnflattenedPosition(pos);
    ExpandableGroupItem group = (ExpandableGroupItem) ((List) groupState.groups).get(relativePos.groupPos);
    // Type 1 binds a child with its index inside the group. Type 2 binds the group, and any other
    // type binds nothing.
    switch (relativePos.type) {
      case 1:
        CVH cvh = (CVH) viewHolder;
        int childPosition = relativePos.childPos;
        bindChildViewHolder(cvh, pos, group, childPosition);
        break;
      case 2:
        GVH gvh = (GVH) viewHolder;
        bindGroupViewHolder(gvh, pos, group);
        break;
      default:
        break;
    }
  }
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos, List<Object> payloads) {
    FlatPosition relativePos = groupState.getUnflattenedPosition(pos);
    ExpandableGroupItem group = (ExpandableGroupItem) ((List) groupState.groups).get(relativePos.groupPos);
    switch (relativePos.type) {
      case 1:
        CVH cvh = (CVH) viewHolder;
        int childPosition = relativePos.childPos;
        bindChildViewHolder(cvh, pos, group, childPosition);
        break;
      case 2:
        GVH gvh = (GVH) viewHolder;
        bindGroupViewHolder(gvh, pos, group);
        break;
      default:
        break;
    }
  }

  @Override
  public final int getItemViewType(int position) {
    // The view type is the FlatPosition type. getUnflattenedPosition must therefore give 1 or 2
    // for every position below getItemCount.
    FlatPosition relativePosition = groupState.getUnflattenedPosition(position);
    return relativePosition.type;
  }

  @Override
  public final int getItemCount() {
    // This count must agree with the positions that getUnflattenedPosition accepts, or binding
    // reads past the groups.
    return groupState.getVisibleItemCount();
  }
}
