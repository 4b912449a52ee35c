package fancy.lib.screenshotclean.model;

/**
 * A screenshot moved to the screenshot recycle bin: where it was (sourcePath), the name of its kept
 * copy (uuid), and when it was deleted.
 */
public final class RecycleBinScreenshot {
    public final int width;
    public final String sourcePath;
    public final String uuid;
    public final int height;
    public final long id;
    public final long deletedTime;
    public final long size;
    public final long dateTaken;

    public RecycleBinScreenshot(int width, String sourcePath, String uuid, int height, long id, long deletedTime, long size, long dateTaken) {
        this.width = width;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.height = height;
        this.id = id;
        this.deletedTime = deletedTime;
        this.size = size;
        this.dateTaken = dateTaken;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecycleBinScreenshot && ((RecycleBinScreenshot) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
