/*
 * One day's screenshots for the grouped list, with the chosen ones kept in a set.
 */
package screenshotmodel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import fancy.lib.screenshotclean.model.Screenshot;
import grouped.GroupedAdapter;

/**
 * The screenshots of one day and the chosen ones.
 */
public final class ScreenshotGroup implements GroupedAdapter.Group {
    public final String title;
    public final List<Screenshot> items = new ArrayList<>();
    public final HashSet<Screenshot> selected = new HashSet<>();

    public ScreenshotGroup(String title) {
        this.title = title;
    }

    public Screenshot getScreenshot(int index) {
        // An index outside the list gives null instead of throwing; with 3 items, index 3 gives
        // null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
