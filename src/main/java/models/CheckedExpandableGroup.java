package models;

import java.util.List;

/**
 * An expandable group whose children can each be checked.
 */
public class CheckedExpandableGroup<T> extends ExpandableGroupItem<T> {
    public final boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List<T> items) {
        super(title, items);
        selectedChildren = new boolean[this.items.size()];
    }
}
