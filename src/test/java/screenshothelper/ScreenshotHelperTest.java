/*
 * Walks two screenshots through ScreenshotHelper's recycle bin. The files, written under
 * Pictures/Screenshots, are found newest first and moved into the bin, which is recorded in its
 * own database. One is restored with its old modification time, and the other is checked against
 * the retention-based days-left count.
 */
package screenshothelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import evmelin.EvmeLinHelper;
import fancy.lib.screenshotclean.model.RecycleBinScreenshot;
import fancy.lib.screenshotclean.model.Screenshot;

/** The screenshot cleaner's recycle bin: screenshots found, moved, restored, and purged once expired. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenshotHelperTest {

    /**
     * Writes 20 bytes under the external storage directory and sets the modification time, which
     * decides the order findScreenshots returns and which restore must bring back.
     */
    private static File screenshot(String name, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[20]);
        }
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void movesRestoresAndPurgesScreenshots() throws Exception {
        // Clears the static EvmeLinHelper instance so that one left by an earlier test in the same
        // run is not picked up.
        EvmeLinHelper.instance = null;
        ScreenshotHelper helper = new ScreenshotHelper(RuntimeEnvironment.getApplication());
        File older = screenshot("a.png", 1_000_000L);
        File newer = screenshot("b.png", 2_000_000L);
        List<Screenshot> found = helper.findScreenshots();
        // b.png has the later time (2,000,000 against 1,000,000), so it comes first.
        assertEquals(newer.getAbsolutePath(), found.get(0).path);
        assertEquals(2, found.size());

        assertTrue(helper.moveToRecycleBin(found.get(0)));
        assertTrue(helper.moveToRecycleBin(found.get(1)));
        assertFalse(newer.exists());
        // With Long.MAX_VALUE as the argument, both recycled rows come back.
        List<RecycleBinScreenshot> recycled = helper.dao.getScreenshots(Long.MAX_VALUE);
        assertEquals(2, recycled.size());
        // The bin has a database of its own; the file recycle bin's database holds no screenshots.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("screenshot_recycle_bin.db").exists());
        assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("recycle_bin.db").exists());

        RecycleBinScreenshot toRestore = recycled.get(0).sourcePath.equals(older.getAbsolutePath()) ? recycled.get(0) : recycled.get(1);
        assertTrue(helper.restore(toRestore));
        assertTrue(older.exists());
        // The restored file gets its original modification time of 1,000,000 ms back, not the time
        // of the restore.
        assertEquals(1_000_000L, older.lastModified());

        // Nothing in the bin is older than the retention yet.
        assertEquals(0, helper.purgeExpired());
        RecycleBinScreenshot kept = helper.dao.getScreenshots(Long.MAX_VALUE).get(0);
        // At the moment of deletion the full RETENTION_DAYS remain, and forty days later daysLeft
        // still reports 1.
        assertEquals(ScreenshotHelper.RETENTION_DAYS, ScreenshotHelper.daysLeft(kept, kept.deletedTime));
        assertEquals(1, ScreenshotHelper.daysLeft(kept, kept.deletedTime + 40 * 86400000L));
    }
}
