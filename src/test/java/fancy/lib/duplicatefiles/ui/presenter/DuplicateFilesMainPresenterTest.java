/*
 * Checks duplicate detection and deletion on four files of equal length under external storage.
 * Three of them have identical bytes and one differs. The presenter runs its scan and its delete
 * as tasks; the test blocks on each, then idles the main looper so results reach the recording
 * view. The adapter's default selection is checked on its own, and the group's selected files are
 * passed to the delete.
 */
package fancy.lib.duplicatefiles.ui.presenter;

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
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import duplicateadapter.DuplicateFilesAdapter;
import duplicatecontract.DuplicateFilesView;
import duplicatemodel.FileGroupItem;
import fancy.lib.bigfiles.model.FileInfo;

/** Duplicate files: same content grouped (not same size alone); all copies but the oldest chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DuplicateFilesMainPresenterTest {

    /**
     * Keeps the last groups and deleted files handed to it.
     */
    static final class RecordingView implements DuplicateFilesView {
        List<FileGroupItem> groups;
        List<FileInfo> deleted;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showDuplicates(List<FileGroupItem> groups) {
            this.groups = groups;
        }

        @Override
        public void showDeleted(List<FileInfo> deletedFiles) {
            deleted = deletedFiles;
        }
    }

    private static File file(String path, String content, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes("UTF-8"));
        }
        // The modification time, in milliseconds, decides which copy is the oldest.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void groupsSameContentAndDeletesTheNewerCopies() throws Exception {
        File original = file("DCIM/a.jpg", "same-bytes", 1_000_000L);
        File copy1 = file("Download/a (1).jpg", "same-bytes", 3_000_000L);
        File copy2 = file("Pictures/a.jpg", "same-bytes", 2_000_000L);
        // Same 10-byte length as the others but different bytes, so it must not join the group.
        file("Download/other.jpg", "diff-bytes", 1_000_000L);

        DuplicateFilesMainPresenter presenter = new DuplicateFilesMainPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.startScan();
        presenter.scanTask.get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, view.groups.size());
        FileGroupItem group = view.groups.get(0);
        // The oldest copy, modified at 1,000,000 ms, comes first in its group.
        assertEquals(original.getAbsolutePath(), group.files.get(0).path);
        assertEquals(3, group.files.size());

        DuplicateFilesAdapter adapter = new DuplicateFilesAdapter();
        adapter.setGroups(view.groups);
        adapter.applyDefaultSelection();
        // All but the oldest are chosen: 3 files, 2 selected.
        assertEquals(2, adapter.selectedCount);

        // At this point group.selectedFiles holds the two newer copies, as the count of deleted
        // files shows.
        presenter.deleteFiles(new HashSet<>(group.selectedFiles));
        presenter.deleteTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, view.deleted.size());
        // The oldest copy survives; both newer ones are gone.
        assertTrue(original.exists());
        assertFalse(copy1.exists());
        assertFalse(copy2.exists());
    }
}
