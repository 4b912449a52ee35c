package items;

/**
 * A row of the locked_app table: the package and whether its lock is disguised. selected is the
 * state a list screen shows for it.
 */
public class ListItem {
    public final String packageName;
    public boolean disguiseLock;
    public boolean selected;

    public ListItem(String packageName, boolean disguiseLock) {
        this.packageName = packageName;
        this.disguiseLock = disguiseLock;
        this.selected = disguiseLock;
    }
}
