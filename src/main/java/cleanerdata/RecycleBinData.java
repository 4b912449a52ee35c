package cleanerdata;

import android.content.Context;

import java.io.File;
import java.util.UUID;

import fancy.lib.whatsappcleaner.model.RecycledFile;
import recyclestore.RecycleBinDao;
import storage.BrowserDatabase;
import utils.FileUtil;

/**
 * The app's file recycle bin: a deleted file's copy is kept in the app's own storage for a while,
 * so it can be restored, until it is deleted for good.
 */
public final class RecycleBinData {
    public final Context context;
    public final RecycleBinDao dao;
    /** The same DAO, as the recycle bin screen's loader reads it. */
    public final BrowserDatabase browserDatabase;
    public final File binDir;

    public RecycleBinData(Context context) {
        this.context = context.getApplicationContext();
        this.dao = new RecycleBinDao(this.context);
        this.browserDatabase = dao;
        this.binDir = new File(this.context.getFilesDir(), "file_recycle_bin");
    }

    /** Moves file into the bin; false when it could not be moved (it then stays where it was). */
    public boolean moveToRecycleBin(File file, int category) {
        if (!file.isFile()) {
            return false;
        }
        binDir.mkdirs();
        File copy = new File(binDir, UUID.randomUUID().toString());
        long size = file.length();
        if (!FileUtil.move(file, copy)) {
            copy.delete();
            return false;
        }
        if (dao.insert(file.getAbsolutePath(), copy.getAbsolutePath(), category, size, System.currentTimeMillis()) < 0) {
            FileUtil.move(copy, file);
            return false;
        }
        return true;
    }

    /** Puts the file back where it was; false when that failed. */
    public boolean restoreFile(RecycledFile recycledFile) {
        File copy = new File(recycledFile.binPath);
        File target = new File(recycledFile.sourcePath);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        if (!FileUtil.move(copy, target)) {
            return false;
        }
        return dao.delete(recycledFile);
    }

    /** Deletes the kept copy for good. */
    public boolean deleteFile(RecycledFile recycledFile) {
        File copy = new File(recycledFile.binPath);
        if (copy.exists() && !copy.delete()) {
            return false;
        }
        return dao.delete(recycledFile);
    }
}
