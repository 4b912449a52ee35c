package storage;

/**
 * Kind of a storage volume: the device's own shared storage or a removable card.
 */
public enum StorageType {
    Internal,
    SdCard
}
