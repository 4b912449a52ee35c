package recyclebinstore;

import android.content.Context;

import java.io.File;
import java.util.List;

import fancy.lib.similarphoto.model.RecycleBinPhoto;
import logging.Logger;
import qs.PhotoRecycleBinDao;

/**
 * The photo recycle bin on disk: deleted photos are moved into a private folder and listed in the
 * database; they can be restored to their old path or deleted for good. After seven days they go.
 */
public final class RecycleBinStore {
    public static final Logger LOG = new Logger("RecycleBinStore");
    public static final long KEEP_MILLIS = 7 * 86400000L;

    private RecycleBinStore() {
    }

    public static File getRecycleBinDir(Context context) {
        File dir = new File(context.getFilesDir(), "photo_recycle_bin");
        dir.mkdirs();
        return dir;
    }

    /** Moves the photo into the bin; false when it could not be moved. */
    public static boolean recycle(Context context, File photo) {
        long size = photo.length();
        String fileName = System.currentTimeMillis() + "_" + photo.getName();
        if (!photo.renameTo(new File(getRecycleBinDir(context), fileName))) {
            LOG.warn("Fail to move to recycle bin: " + photo);
            return false;
        }
        new PhotoRecycleBinDao(context).insert(photo.getAbsolutePath(), fileName, System.currentTimeMillis(), size);
        return true;
    }

    /** Puts the photo back where it was. */
    public static boolean restore(Context context, RecycleBinPhoto photo) {
        File target = new File(photo.sourcePath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (!new File(getRecycleBinDir(context), photo.fileName).renameTo(target)) {
            LOG.warn("Fail to restore " + photo.sourcePath);
            return false;
        }
        return new PhotoRecycleBinDao(context).delete(photo.id);
    }

    public static boolean deletePermanently(Context context, RecycleBinPhoto photo) {
        File file = new File(getRecycleBinDir(context), photo.fileName);
        if (file.exists() && !file.delete()) {
            return false;
        }
        return new PhotoRecycleBinDao(context).delete(photo.id);
    }

    /** Deletes the photos kept longer than seven days; returns how many went. */
    public static int cleanExpired(Context context, long now) {
        int count = 0;
        List<RecycleBinPhoto> photos = new PhotoRecycleBinDao(context).getAll();
        for (RecycleBinPhoto photo : photos) {
            if (now - photo.deletedTime >= KEEP_MILLIS && deletePermanently(context, photo)) {
                count++;
            }
        }
        return count;
    }
}
