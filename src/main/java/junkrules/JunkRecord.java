/*
 * Groups the junk items of one category from a scan; getSize adds up their sizes afresh on each
 * call.
 */
package junkrules;

import java.util.ArrayList;

import junkfile.JunkFileItem;

/**
 * The junk of one category found by a scan.
 */
public final class JunkRecord {
    public static final int CATEGORY_CACHE = 1;
    public static final int CATEGORY_RESIDUAL = 2;
    public static final int CATEGORY_APK = 3;
    public static final int CATEGORY_TEMP = 4;

    public final int category;
    public final ArrayList<JunkFileItem> items = new ArrayList<>();

    public JunkRecord(int category) {
        this.category = category;
    }

    /**
     * Sums the sizes recorded at scan time, not what is on disk now; an empty record gives 0, and
     * items of 100 and 250 give 350.
     */
    public long getSize() {
        long size = 0;
        for (JunkFileItem item : items) {
            size += item.size;
        }
        return size;
    }
}
