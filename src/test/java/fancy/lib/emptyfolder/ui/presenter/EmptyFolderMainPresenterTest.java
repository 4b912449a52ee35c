/*
 * Runs the empty folder presenter against Robolectric's external storage directory, with a
 * recording view standing in for the screen. showResults captures the scan's list, which is then
 * handed straight to CleanEmptyFolderTask, whose callback reports how many folders were removed.
 * Each background task is awaited with get and the main looper is then idled, because the results
 * reach the view through main-thread work.
 */
package fancy.lib.emptyfolder.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import emptyfoldertask.CleanEmptyFolderTask;
import state.holder.LabeledItem;
import views.ListView;

/** Empty folders: only the topmost of nested empty folders is listed; cleaning skips one that got a file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmptyFolderMainPresenterTest {
    /**
     * Every path is built under this directory, so the expected labels are absolute paths below
     * it.
     */
    private final File root = Environment.getExternalStorageDirectory();

    /**
     * Keeps only the results list and ignores count updates.
     */
    static final class RecordingView implements ListView {
        List<LabeledItem> results;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showCount(int count) {
        }

        @Override
        public void showResults(List<LabeledItem> list) {
            results = list;
        }
    }

    @Test
    public void findsAndCleansEmptyFolders() throws Exception {
        // Old/a/b makes three nested empty folders, of which only Old should be listed. Docs holds
        // a file, so only its empty child is listed.
        File nested = new File(root, "Old/a/b");
        assertTrue(nested.mkdirs());
        File keep = new File(root, "Docs");
        assertTrue(new File(keep, "empty").mkdirs());
        assertTrue(new File(keep, "note.txt").createNewFile());
        File later = new File(root, "Later");
        assertTrue(later.mkdirs());

        EmptyFolderMainPresenter presenter = new EmptyFolderMainPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.startScan();
        presenter.scanTask.get();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> paths = new ArrayList<>();
        for (LabeledItem item : view.results) {
            paths.add(item.label);
        }
        // Both lists are sorted, so the scan's own order does not affect the comparison.
        Collections.sort(paths);
        List<String> expected = new ArrayList<>();
        expected.add(new File(keep, "empty").getAbsolutePath());
        expected.add(later.getAbsolutePath());
        expected.add(new File(root, "Old").getAbsolutePath());
        Collections.sort(expected);
        assertEquals(expected, paths);

        // A file added after the scan makes Later non-empty, so the clean has to check each folder
        // again and skip this one.
        assertTrue(new File(later, "new.txt").createNewFile());
        CleanEmptyFolderTask clean = new CleanEmptyFolderTask(RuntimeEnvironment.getApplication(), view.results);
        int[] deleted = {-1};
        // Records the deleted count; the starting value of -1 shows if the callback never ran.
        clean.callback = count -> deleted[0] = count;
        clean.execute();
        clean.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The count is 2: Old with its nested children counts once, plus Docs/empty, while Later
        // is skipped.
        assertEquals(2, deleted[0]);
        assertFalse(new File(root, "Old").exists());
        assertFalse(new File(keep, "empty").exists());
        assertTrue(new File(keep, "note.txt").exists());
        assertTrue(later.exists());
    }
}
