package model;

import java.util.List;

import fancy.lib.whatsappcleaner.model.RecycledFile;

/**
 * Recycled files that have the same number of days left before they are deleted for good.
 */
public final class RecycledFileGroup {
    public final int daysLeft;
    public final List<RecycledFile> files;

    public RecycledFileGroup(int daysLeft, List<RecycledFile> files) {
        this.daysLeft = daysLeft;
        this.files = files;
    }
}
