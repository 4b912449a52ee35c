package fancy.lib.similarphoto.model;

/**
 * A photo moved to the photo recycle bin: where it came from, its file name inside the bin, when it
 * was deleted and its size. Recycled photos are kept seven days.
 */
public final class RecycleBinPhoto {
    public final long id;
    public final String sourcePath;
    public final String fileName;
    public final long deletedTime;
    public final long size;

    public RecycleBinPhoto(long id, String sourcePath, String fileName, long deletedTime, long size) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.fileName = fileName;
        this.deletedTime = deletedTime;
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RecycleBinPhoto && ((RecycleBinPhoto) obj).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
