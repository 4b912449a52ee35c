package models;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of an expandable list: its title and its child items (also readable as children).
 */
public class ExpandableGroupItem<T> {
    public String title;
    /** Reassigned by AntivirusMainActivity after construction (children keeps the first list). */
    public List<T> items;
    public final List<T> children;

    public ExpandableGroupItem(String title, List<T> items) {
        this.title = title;
        this.items = items == null ? new ArrayList<T>() : items;
        this.children = this.items;
    }
}
