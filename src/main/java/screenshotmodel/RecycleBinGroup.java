package screenshotmodel;

import java.util.HashSet;
import java.util.List;

import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import models.ExpandableGroupItem;

/**
 * Recycled screenshots with the same number of days left, and the chosen ones.
 */
public final class RecycleBinGroup extends ExpandableGroupItem<RecycleBinScreenshot> {
    public final int daysLeft;
    public final List<RecycleBinScreenshot> screenshots;
    public final HashSet<RecycleBinScreenshot> selected = new HashSet<>();

    public RecycleBinGroup(String title, int daysLeft, List<RecycleBinScreenshot> screenshots) {
        super(title, screenshots);
        this.daysLeft = daysLeft;
        this.screenshots = items;
    }
}
