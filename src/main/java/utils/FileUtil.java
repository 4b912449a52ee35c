package utils;

import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;

/**
 * File helpers: the size and free space of the volume a path is on, deleting a folder with
 * everything in it, and copying or moving a file.
 */
public final class FileUtil {
    public static final Logger logger = new Logger("FileUtil");

    private FileUtil() {
    }

    /** Size and free space of a volume, in bytes. */
    public static final class StorageInfo {
        public final long totalSize;
        public final long freeSize;

        public StorageInfo(long totalSize, long freeSize) {
            this.totalSize = totalSize;
            this.freeSize = freeSize;
        }
    }

    /** Zero sizes when the path can't be read. */
    public static StorageInfo getStorageInfo(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return new StorageInfo(statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            logger.error("Fail to read storage info of " + path, e);
            return new StorageInfo(0L, 0L);
        }
    }

    /**
     * Deletes the folder and everything in it; a plain file is deleted too. True when nothing of
     * it is left.
     */
    public static boolean deleteDirectory(File directory) {
        if (directory == null || !directory.exists()) {
            return true;
        }
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete()) {
                    logger.warn("Fail to delete " + child);
                }
            }
        }
        return directory.delete();
    }

    public static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Renames the file, or else copies it and deletes the original; true when it moved. */
    public static boolean move(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        try {
            copy(from, to);
        } catch (IOException e) {
            return false;
        }
        return from.delete();
    }
}
