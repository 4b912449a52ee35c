package listitem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a ThinkList shows, in order.
 */
public class ThinkItemAdapter {
    public final ArrayList<ThinkItem> items;

    public ThinkItemAdapter(List<? extends ThinkItem> items) {
        this.items = new ArrayList<>(items);
    }
}
