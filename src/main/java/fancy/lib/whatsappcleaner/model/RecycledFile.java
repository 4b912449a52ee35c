package fancy.lib.whatsappcleaner.model;

/**
 * A file moved to the app's recycle bin: where it was, where its copy is kept, its category, size,
 * and when it was deleted.
 */
public final class RecycledFile {
    public final long id;
    public final String sourcePath;
    public final String binPath;
    public final int category;
    public final long size;
    public final long deletedTime;

    public RecycledFile(long id, String sourcePath, String binPath, int category, long size, long deletedTime) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.binPath = binPath;
        this.category = category;
        this.size = size;
        this.deletedTime = deletedTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecycledFile && ((RecycledFile) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "RecycledFile{id=" + id + ", source=" + sourcePath + ", bin=" + binPath + ", deletedTime=" + deletedTime + "}";
    }
}
