package photomodel;

/**
 * A photo of the similar-photo scan: its file, size, when it was taken and its difference hash
 * (64 bits, one per neighbouring-pixel comparison of an 9x8 grey thumbnail).
 */
public final class PhotoItem {
    public final String path;
    public final long size;
    public final long dateTaken;
    public final long hash;

    public PhotoItem(String path, long size, long dateTaken, long hash) {
        this.path = path;
        this.size = size;
        this.dateTaken = dateTaken;
        this.hash = hash;
    }

    /** Bits in which the two hashes differ; near-identical pictures differ in a few. */
    public int distanceTo(PhotoItem other) {
        return Long.bitCount(hash ^ other.hash);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PhotoItem && ((PhotoItem) obj).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
