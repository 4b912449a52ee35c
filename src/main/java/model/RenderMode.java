package model;

import applockmodel.ScanItem;

/**
 * One app of the notification cleaner's settings list: whether its notifications are caught
 * (interceptType 1) or let through (0).
 */
public final class RenderMode extends ScanItem {
    public int interceptType;

    public RenderMode(String packageName, int interceptType) {
        super(packageName);
        this.interceptType = interceptType;
    }
}
