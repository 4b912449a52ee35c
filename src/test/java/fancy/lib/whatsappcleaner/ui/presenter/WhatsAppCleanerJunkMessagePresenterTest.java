/*
 * Runs the messenger cleaner end to end on real files written under external storage. The main
 * presenter scans, then cleans what it counted as junk. The junk message presenter groups the
 * media and moves the chosen category into the recycle bin, which RecycleBinData can restore from.
 * A second test backdates one bin record and runs the cleanup service directly. Each presenter
 * works through an AsyncTask, so every step waits on its task and drains the main looper before
 * reading what the shared RecordingView recorded.
 */
package fancy.lib.whatsappcleaner.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cleanercontract.JunkMessageView;
import cleanercontract.MainView;
import cleanerdata.JunkMessageSource;
import cleanerdata.RecycleBinData;
import cleanerresults.MessageGroup;
import cleanerresults.ScanResult;
import fancy.lib.whatsappcleaner.model.RecycledFile;
import fancy.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

/**
 * The messenger cleaner: junk cleaned at once, chosen media categories moved to the recycle bin,
 * restored from it, and purged from it after 7 days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhatsAppCleanerJunkMessagePresenterTest {
    /**
     * Both the RecycleBinData built in the tests and the service read the same app context, so
     * they see the records the presenters wrote.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Root of the media tree the scan walks; every test file is created beneath it so the
     * presenters find it.
     */
    private final File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media");

    /**
     * One object serves both presenters, so it implements both view contracts; each field keeps
     * the last value its callback delivered, and -1 marks a callback that has not happened yet.
     */
    static final class RecordingView implements JunkMessageView, MainView {
        List<MessageGroup> groups;
        int moved = -1;
        ScanResult scanResult;
        long freed = -1;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showMessageGroups(List<MessageGroup> groups) {
            this.groups = groups;
        }

        @Override
        public void showDeleteResult(int movedCount, int failedCount) {
            moved = movedCount;
        }

        @Override
        public void showScanResult(ScanResult result) {
            scanResult = result;
        }

        @Override
        public void showCleanResult(long freedSize) {
            freed = freedSize;
        }
    }

    /**
     * Writes size zero bytes, so the file's length equals size and the scanner's byte totals can
     * be checked exactly; missing parent folders are created first.
     */
    private File file(String path, int size) throws Exception {
        File file = new File(media, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * get() blocks until the background work is done, and idling the main looper then runs the
     * result delivery that fills the view; reading the view before both steps would find the -1 or
     * null defaults.
     */
    private static void idle(android.os.AsyncTask<?, ?, ?> task) throws Exception {
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cleansJunkAndMovesChosenMediaToTheRecycleBin() throws Exception {
        // Only the 50-byte status file is expected as junk: the image and the voice note do not
        // count toward getJunkSize.
        File status = file(".Statuses/s.jpg", 50);
        File image = file("WhatsApp Images/IMG-1.jpg", 100);
        File voice = file("WhatsApp Voice Notes/201/PTT-1.opus", 30);
        RecordingView view = new RecordingView();

        WhatsAppCleanerMainPresenter main = new WhatsAppCleanerMainPresenter();
        main.takeView(view);
        main.startScan();
        idle(main.scanTask);
        assertEquals(50, view.scanResult.getJunkSize());
        // Passing the scan result back starts the clean, which frees exactly the 50 junk bytes and
        // deletes the status file.
        main.onScanResult(view.scanResult);
        idle(main.cleanTask);
        assertEquals(50, view.freed);
        assertFalse(status.exists());

        WhatsAppCleanerJunkMessagePresenter presenter = new WhatsAppCleanerJunkMessagePresenter();
        presenter.takeView(view);
        // All packages are queried; the two groups left are the image and voice categories, since
        // the status file is already gone.
        presenter.startLoading(new ArrayList<>(Arrays.asList(JunkMessageSource.PACKAGES)));
        idle(presenter.queryTask);
        assertEquals(2, view.groups.size());

        // Only the images category is chosen, so one file moves and the voice note stays in place.
        presenter.startDeleting(view.groups, new java.util.HashSet<>(Collections.singleton(JunkMessageSource.CATEGORY_IMAGES)));
        idle(presenter.deleteTask);
        assertEquals(1, view.moved);
        assertFalse(image.exists());
        assertTrue(voice.exists());

        // A fresh RecycleBinData reads the bin records the presenter's delete wrote, through its
        // dao.
        RecycleBinData bin = new RecycleBinData(context);
        RecycledFile recycled = find(bin, image.getAbsolutePath());
        assertTrue(bin.restoreFile(recycled));
        assertTrue(image.exists());
        assertEquals(100, image.length());
        // Restoring removes the record as well as moving the file back with its 100 bytes.
        assertEquals(null, find(bin, image.getAbsolutePath()));
    }

    /**
     * Linear search of every bin record by exact absolute source path; returns null when no record
     * matches.
     */
    private static RecycledFile find(RecycleBinData bin, String sourcePath) {
        for (RecycledFile file : bin.dao.getAll()) {
            if (file.sourcePath.equals(sourcePath)) {
                return file;
            }
        }
        return null;
    }

    @Test
    public void purgesRecycledFilesOlderThanSevenDays() throws Exception {
        RecycleBinData bin = new RecycleBinData(context);
        assertTrue(bin.moveToRecycleBin(file("WhatsApp Video/old.mp4", 10), JunkMessageSource.CATEGORY_VIDEO));
        assertTrue(bin.moveToRecycleBin(file("WhatsApp Video/new.mp4", 10), JunkMessageSource.CATEGORY_VIDEO));
        RecycledFile old = find(bin, new File(media, "WhatsApp Video/old.mp4").getAbsolutePath());
        // The old file went to the bin 8 days ago.
        bin.dao.delete(old);
        bin.dao.insert(old.sourcePath, old.binPath, old.category, old.size, System.currentTimeMillis() - 8 * 86400000L);

        // onHandleWork is called directly and synchronously on a service that went through
        // creation, so no job scheduling is involved.
        CleanFileRecycleBinJobIntentService service = Robolectric.setupService(CleanFileRecycleBinJobIntentService.class);
        service.onHandleWork(new Intent());

        // The 8-day-old record and its bin file are gone while the fresh record stays, so the age
        // limit lies between the two.
        assertEquals(null, find(bin, old.sourcePath));
        assertTrue(find(bin, new File(media, "WhatsApp Video/new.mp4").getAbsolutePath()) != null);
        assertFalse(new File(old.binPath).exists());
    }
}
