package storageinfo;

/**
 * A mounted shared-storage volume: its root folder and whether it can be removed (an SD card).
 */
public final class StorageVolumeInfo {
    public final String path;
    public final boolean removable;

    public StorageVolumeInfo(String path, boolean removable) {
        this.path = path;
        this.removable = removable;
    }
}
