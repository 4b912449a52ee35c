package junkfile;

/**
 * A junk file or folder found by the junk scan, with its size when found. contentsOnly marks a
 * folder whose contents are junk but which itself stays (an app's cache folder).
 */
public class JunkFileItem {
    public final String path;
    public final long size;
    public boolean contentsOnly;

    public JunkFileItem(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
