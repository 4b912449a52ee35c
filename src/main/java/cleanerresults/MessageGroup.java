/*
 * Holds one category's files. getSize adds up their current lengths on each call, so a file
 * deleted since then counts as 0.
 */
package cleanerresults;

import java.io.File;
import java.util.ArrayList;

/**
 * The media files of one category of the messengers.
 */
public final class MessageGroup {
    public final int category;
    public final ArrayList<File> files = new ArrayList<>();

    public MessageGroup(int category) {
        this.category = category;
    }

    public long getSize() {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }
}
