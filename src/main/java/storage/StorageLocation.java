package storage;

/**
 * The root folder of one storage volume and its kind.
 */
public final class StorageLocation {
    public final String path;
    public final StorageType type;

    public StorageLocation(String path, StorageType type) {
        this.path = path;
        this.type = type;
    }
}
