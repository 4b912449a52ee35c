/*
 * Checks the break-in alert list presenter against a real alert table and real photo files. The
 * test writes two alerts through BreakInAlertDao, each pointing at a small photo file. It then
 * attaches a RecordingView to the presenter and starts it, which must happen in that order. Every
 * cursor the presenter shows is turned into a list of package names. waitFor lets the presenter's
 * work finish by idling the main looper until the expected number of lists has arrived.
 */
package fancy.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import alertdata.BreakInAlertCursorHolder;

import app.ui.view.CursorView;

import fancy.lib.applock.ui.presenter.BreakInAlertListPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lockdata.BreakInAlertDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The break-in alert list: newest first; deleting the chosen alerts removes them and their photos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BreakInAlertListPresenterTest {

    /**
     * Only showCursor records anything; the other CursorView callbacks do nothing, and getContext
     * hands back the Robolectric application so the presenter can open the database.
     */
    private static final class RecordingView implements CursorView {
        final List<List<String>> shown = new ArrayList<>();

        @Override
        public void showCursor(Cursor cursor) {
            List<String> apps = new ArrayList<>();
            BreakInAlertCursorHolder holder = new BreakInAlertCursorHolder(cursor);
            while (holder.moveToNext()) {
                apps.add(holder.getPackageName());
            }
            // The cursor is read to the end and then closed here, so each entry in shown is a
            // plain snapshot that holds no database handle.
            cursor.close();
            shown.add(apps);
        }

        @Override
        public void clearCursor() {
        }

        @Override
        public void showCursorAt(Cursor cursor, int position) {
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void updateCursor(Cursor cursor) {
        }
    }

    @Before
    public void setUp() throws Exception {
        AppLockSingletons.reset();
    }

    /**
     * Polls at most 200 times at 10 ms each, about 2 s. It stops as soon as enough lists have
     * arrived, and the exact-count assert then also catches one showCursor too many.
     */
    private static void waitFor(RecordingView view, int count) throws InterruptedException {
        for (int i = 0; i < 200 && view.shown.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, view.shown.size());
    }

    /**
     * Writes a three-byte file into the DAO's photo directory, creating the directory first if
     * needed, and returns the absolute path that insert stores with the alert.
     */
    private static String photo(Application app, String name) throws Exception {
        File dir = BreakInAlertDao.getPhotoDir(app);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getAbsolutePath();
    }

    @Test
    public void listsAlertsNewestFirstAndDeletesTheChosenOnesWithTheirPhotos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BreakInAlertDao dao = new BreakInAlertDao(app);
        String oldPhoto = photo(app, "1.jpg");
        String newPhoto = photo(app, "2.jpg");
        // Times 1000 and 2000 make the chrome alert the newer one, so it must be listed first;
        // only the older alert's id is kept, for the deletion below.
        long oldId = dao.insert("com.whatsapp", oldPhoto, 1000L);
        dao.insert("com.android.chrome", newPhoto, 2000L);

        BreakInAlertListPresenter presenter = new BreakInAlertListPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.onStart();
        waitFor(view, 1);
        assertEquals(List.of("com.android.chrome", "com.whatsapp"), view.shown.get(0));

        // The map pairs each alert id with its photo path, so deleteAlerts can drop both the row
        // and the file; the newer photo must survive.
        HashMap<Long, String> chosen = new HashMap<>();
        chosen.put(oldId, oldPhoto);
        presenter.deleteAlerts(chosen);
        waitFor(view, 2);
        assertEquals(List.of("com.android.chrome"), view.shown.get(1));
        assertFalse(new File(oldPhoto).exists());
        assertTrue(new File(newPhoto).exists());
    }
}
