/*
 * Finds screenshots on shared storage and runs a recycle bin for them. A screenshot moved to the
 * bin is stored under a random UUID name in a folder of the app's files directory, and a dao
 * record keeps its source path and when it was deleted. restore and deleteForGood each act on the
 * file first and then remove the record. purgeExpired uses deleteForGood on records older than
 * RETENTION_DAYS, and daysLeft turns a record's deletion time into the days shown.
 */
package screenshothelper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.format.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import evmelin.EvmeLinDao;
import evmelin.EvmeLinHelper;
import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import fancy.lib.screenshotclean.model.Screenshot;
import utils.FileUtil;

/**
 * The screenshots of the storage (DCIM/Screenshots and Pictures/Screenshots) and the screenshot
 * recycle bin: a deleted screenshot's copy is kept in the app's storage for RETENTION_DAYS days.
 */
public final class ScreenshotHelper {
    public static final int RETENTION_DAYS = 30;
    public static final String[] FOLDERS = {"DCIM/Screenshots", "Pictures/Screenshots"};

    public final Context context;
    public final EvmeLinDao dao;
    public final File binDir;

    public ScreenshotHelper(Context context) {
        // The application context is kept so the helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        // The bin's own database (screenshot_recycle_bin.db), opened once for the process.
        if (EvmeLinHelper.instance == null) {
            // Checking twice, with the class lock taken between the checks, lets only one
            // EvmeLinHelper be built even when several helpers are created at once.
            synchronized (EvmeLinHelper.class) {
                if (EvmeLinHelper.instance == null) {
                    EvmeLinHelper.instance = new EvmeLinHelper(this.context, "screenshot_recycle_bin.db", 2);
                }
            }
        }
        this.dao = new EvmeLinDao(this.context, EvmeLinHelper.instance);
        this.binDir = new File(this.context.getFilesDir(), "screenshot_recycle_bin");
    }

    /** The screenshots on the storage, newest first. */
    public List<Screenshot> findScreenshots() {
        List<Screenshot> screenshots = new ArrayList<>();
        File root = Environment.getExternalStorageDirectory();
        for (String folder : FOLDERS) {
            // listFiles returns null when the folder is missing or can't be read; such a folder is
            // skipped.
            File[] files = new File(root, folder).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Files whose names start with a dot are hidden and are not counted as
                // screenshots.
                if (file.isFile() && !file.getName().startsWith(".")) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image size is read, without decoding the pixels, so scanning many
                    // screenshots stays cheap.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                    screenshots.add(new Screenshot(file.getAbsolutePath(), file.length(), file.lastModified(),
                            options.outWidth, options.outHeight));
                }
            }
        }
        // Sorts by dateTaken, larger first, so the newest screenshot comes first.
        Collections.sort(screenshots, (a, b) -> Long.compare(b.dateTaken, a.dateTaken));
        return screenshots;
    }

    /** Moves the screenshot into the recycle bin; false when it stays where it was. */
    public boolean moveToRecycleBin(Screenshot screenshot) {
        File source = new File(screenshot.path);
        binDir.mkdirs();
        // A random name keeps two screenshots with the same file name from overwriting each other
        // in the bin.
        String uuid = UUID.randomUUID().toString();
        File copy = new File(binDir, uuid);
        if (!FileUtil.move(source, copy)) {
            // A failed move may leave part of a copy behind; it is deleted, and the screenshot is
            // still where it was.
            copy.delete();
            return false;
        }
        if (dao.insertScreenshot(screenshot.path, uuid, System.currentTimeMillis(), screenshot.width, screenshot.height,
                screenshot.size, screenshot.dateTaken) < 0) {
            // Without a record the copy could not be found again, so the file is moved back when
            // the insert fails (a negative result).
            FileUtil.move(copy, source);
            return false;
        }
        return true;
    }

    public File getRecycledFile(RecycleBinScreenshot screenshot) {
        return new File(binDir, screenshot.uuid);
    }

    public boolean restore(RecycleBinScreenshot screenshot) {
        File copy = getRecycledFile(screenshot);
        File target = new File(screenshot.sourcePath);
        if (target.getParentFile() != null) {
            // The source folder may be gone since the screenshot was deleted, so it is made again.
            target.getParentFile().mkdirs();
        }
        if (!FileUtil.move(copy, target)) {
            return false;
        }
        // The file gets its old time back, so findScreenshots sorts it where it was before.
        target.setLastModified(screenshot.dateTaken);
        return dao.deleteScreenshot(screenshot);
    }

    public boolean deleteForGood(RecycleBinScreenshot screenshot) {
        File copy = getRecycledFile(screenshot);
        // A copy that is already missing is not an error; only a delete that fails keeps the
        // record.
        if (copy.exists() && !copy.delete()) {
            return false;
        }
        return dao.deleteScreenshot(screenshot);
    }

    /** Deletes for good what stayed in the bin longer than RETENTION_DAYS; returns how many. */
    public int purgeExpired() {
        int count = 0;
        // The cutoff is now minus 30 days in milliseconds. The multiplication is done in long,
        // because DAY_IN_MILLIS is a long.
        for (RecycleBinScreenshot screenshot : dao.getScreenshots(System.currentTimeMillis() - RETENTION_DAYS * DateUtils.DAY_IN_MILLIS)) {
            if (deleteForGood(screenshot)) {
                count++;
            }
        }
        return count;
    }

    /** Days left before a recycled screenshot is deleted for good (at least 1). */
    public static int daysLeft(RecycleBinScreenshot screenshot, long now) {
        // Full days gone are rounded down. Deleted 0.5 days ago gives 30 - 0 = 30; 29.9 days ago
        // gives 30 - 29 = 1; 31 days ago gives -1, raised to 1.
        return Math.max(1, RETENTION_DAYS - (int) ((now - screenshot.deletedTime) / DateUtils.DAY_IN_MILLIS));
    }
}
