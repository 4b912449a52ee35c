/*
 * Drives the junk scan and clean through ScanJunkPresenter, with a recording view and files of
 * known sizes on Robolectric's external storage. The scan's records are keyed by category, so each
 * size assertion is the sum of the files that category is expected to hold. The chosen items are
 * then passed to cleanJunk, and the test checks the freed total and the disk. finish awaits each
 * background task and idles the main looper before the view is read.
 */
package fancy.lib.junkclean.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import apkjunk.ApkJunkItem;
import junkcontract.ScanJunkView;
import junkfile.JunkFileItem;
import junkrules.JunkRecord;

/** The junk clean: scan by category, then clean what was chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanJunkPresenterTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Keeps only the scan records and the freed size; freed starts at -1 so a missing callback
     * shows.
     */
    static final class RecordingView implements ScanJunkView {
        ArrayList<JunkRecord> records;
        long freed = -1;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showScanProgress(long junkSize) {
        }

        @Override
        public void showScanResult(ArrayList<JunkRecord> records) {
            this.records = records;
        }

        @Override
        public void showCleaning() {
        }

        @Override
        public void showCleanResult(long freedSize) {
            freed = freedSize;
        }
    }

    /**
     * Writes size bytes of zeros at path under root, creating parent folders first, so the file's
     * length is exactly size.
     */
    private File file(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * get blocks until the background work ends, and idle then runs the main-thread completion
     * that reports to the view.
     */
    private static void finish(android.os.AsyncTask<?, ?, ?> task) throws Exception {
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scansByCategoryAndCleansTheChosenJunk() throws Exception {
        // Each file has a different size so a category total shows which files it counted: cache
        // 100, residual 200, thumbnail 300, log 400, apk 500, photo 600. The first sits under this
        // app's own package folder.
        File cache = file("Android/data/" + context.getPackageName() + "/cache/c.bin", 100);
        File residual = file("Android/data/com.removed.app/cache/r.bin", 200);
        File thumbnail = file("DCIM/.thumbnails/t.jpg", 300);
        File log = file("Download/old.log", 400);
        File apk = file("Download/broken.apk", 500);
        File photo = file("DCIM/photo.jpg", 600);

        ScanJunkPresenter presenter = new ScanJunkPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.startScan();
        finish(presenter.scanTask);

        Map<Integer, JunkRecord> byCategory = new HashMap<>();
        for (JunkRecord record : view.records) {
            // Assumes one record per category, because a later record of the same category would
            // replace the earlier one in the map.
            byCategory.put(record.category, record);
        }
        // The removed app's cache counts once, as part of its residual folder.
        assertEquals(100, byCategory.get(JunkRecord.CATEGORY_CACHE).getSize());
        assertEquals(200, byCategory.get(JunkRecord.CATEGORY_RESIDUAL).getSize());
        // Temp is 300 + 400 = 700, the thumbnail and the log; neither the apk nor the photo
        // counts.
        assertEquals(700, byCategory.get(JunkRecord.CATEGORY_TEMP).getSize());
        JunkFileItem apkItem = byCategory.get(JunkRecord.CATEGORY_APK).items.get(0);
        // The apk holds only 500 bytes of zeros, so it is not a readable package and its item is
        // expected in the broken state.
        assertEquals(ApkJunkItem.STATE_BROKEN, ((ApkJunkItem) apkItem).state);

        ArrayList<JunkFileItem> chosen = new ArrayList<>();
        chosen.addAll(byCategory.get(JunkRecord.CATEGORY_CACHE).items);
        chosen.addAll(byCategory.get(JunkRecord.CATEGORY_RESIDUAL).items);
        chosen.addAll(byCategory.get(JunkRecord.CATEGORY_TEMP).items);
        // The apk category is left out of the choice, so the apk must survive the clean.
        presenter.cleanJunk(chosen);
        finish(presenter.cleanTask);

        // Freed is 100 + 200 + 700 = 1000 bytes, the total of the chosen categories.
        assertEquals(1000, view.freed);
        assertFalse(cache.exists());
        // A cache folder stays; only what is inside goes.
        assertTrue(cache.getParentFile().isDirectory());
        // The residual item removes the removed app's whole package folder, not just its cache.
        assertFalse(residual.getParentFile().getParentFile().exists());
        assertFalse(thumbnail.exists());
        assertFalse(log.exists());
        assertTrue(apk.exists());
        assertTrue(photo.exists());
        // A clean stores its time under junk_clean, and any positive value passes.
        assertTrue(context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).getLong("last_junk_clean_time", 0) > 0);
    }
}
