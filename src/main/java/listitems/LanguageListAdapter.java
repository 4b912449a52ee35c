package listitems;

import java.util.List;

import listitem.ThinkItem;
import listitem.ThinkItemAdapter;

/**
 * The language rows, with the index of the chosen one.
 */
public final class LanguageListAdapter extends ThinkItemAdapter {
    public int selectedIndex;

    public LanguageListAdapter(List<? extends ThinkItem> items) {
        super(items);
        for (ThinkItem item : this.items) {
            if (item instanceof LanguageItem) {
                ((LanguageItem) item).adapter = this;
            }
        }
    }
}
