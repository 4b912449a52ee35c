package bigfilescache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import fancy.lib.bigfiles.model.FileInfo;

/**
 * The files of the storage of at least 1 MB, walked once and kept for a few minutes, so choosing
 * another size range does not walk the storage again.
 */
public final class ScanCache {
    public static volatile ScanCache instance;
    public static final long MIN_CACHED_SIZE = 1024L * 1024L;
    public static final long MAX_AGE_MILLIS = 5 * 60 * 1000L;

    public Context context;
    private List<FileInfo> files;
    private long scanTime;

    /** The cached files; walks the storage first when there are none or they are too old. */
    public synchronized List<FileInfo> getFiles() {
        long now = System.currentTimeMillis();
        if (files == null || now - scanTime > MAX_AGE_MILLIS || now < scanTime) {
            List<FileInfo> found = new ArrayList<>();
            walk(Environment.getExternalStorageDirectory(), found);
            files = found;
            scanTime = now;
        }
        return new ArrayList<>(files);
    }

    /** Drops files that were deleted. */
    public synchronized void remove(Collection<FileInfo> removed) {
        if (files == null) {
            return;
        }
        for (Iterator<FileInfo> it = files.iterator(); it.hasNext(); ) {
            if (removed.contains(it.next())) {
                it.remove();
            }
        }
    }

    private static void walk(File dir, List<FileInfo> found) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, found);
            } else if (child.length() >= MIN_CACHED_SIZE) {
                found.add(new FileInfo(child));
            }
        }
    }
}
