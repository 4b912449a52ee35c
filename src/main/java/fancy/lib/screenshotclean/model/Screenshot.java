package fancy.lib.screenshotclean.model;

/**
 * A screenshot on the storage. Two are equal when they have the same path.
 */
public final class Screenshot {
    public final String path;
    public final long size;
    public final long dateTaken;
    public final int width;
    public final int height;

    public Screenshot(String path, long size, long dateTaken, int width, int height) {
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Screenshot && ((Screenshot) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
