package cleanerresults;

import java.util.ArrayList;

import junkfile.JunkFileItem;

/**
 * What the messenger scan found: the junk files (items) and the media of each category (groups).
 */
public final class ScanResult {
    public final ArrayList<JunkFileItem> items = new ArrayList<>();
    public final ArrayList<MessageGroup> groups = new ArrayList<>();

    public long getJunkSize() {
        long size = 0;
        for (JunkFileItem item : items) {
            size += item.size;
        }
        return size;
    }
}
