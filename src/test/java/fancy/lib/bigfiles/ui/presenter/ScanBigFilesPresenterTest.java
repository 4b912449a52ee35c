/*
 * Checks the big-file scan against files of chosen sizes under external storage. The presenter
 * runs its scan and its delete as tasks. The test blocks on each with get(), then idles the main
 * looper so the result reaches the recording view. A second scan after deleting shows the deleted
 * file gone, and the static filter is tested alone for its range bounds and its order.
 */
package fancy.lib.bigfiles.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bigfilescontract.BigFilesView;
import bigfilestask.ScanBigFilesTask;
import fancy.lib.bigfiles.model.FileInfo;

/** Big files: the files in the size range, biggest first; deleting the chosen ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanBigFilesPresenterTest {
    /**
     * 1,048,576 bytes; the scan limits below are given in MB and file sizes in bytes.
     */
    private static final long MB = 1024L * 1024L;

    /**
     * Keeps the last lists passed to it so the test can read them after idling.
     */
    static final class RecordingView implements BigFilesView {
        List<FileInfo> files;
        List<FileInfo> deleted;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showScanning() {
        }

        @Override
        public void showBigFiles(List<FileInfo> files) {
            this.files = files;
        }

        @Override
        public void showDeleting(int count) {
        }

        @Override
        public void showDeleted(List<FileInfo> deletedFiles) {
            deleted = deletedFiles;
        }
    }

    private static File file(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without writing any content.
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void findsTheBigFilesAndDeletesTheChosenOnes() throws Exception {
        file("Download/small.zip", 2 * MB);
        File movie = file("Movies/movie.mp4", 60 * MB);
        File backup = file("Download/backup.zip", 20 * MB);
        ScanBigFilesPresenter presenter = new ScanBigFilesPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);

        // Minimum 10 MB, so the 2 MB file is left out; with a maximum of 0 the 60 MB movie is
        // still listed, so this call sets no upper bound.
        presenter.startScan(10, 0);
        presenter.bigFilesTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Biggest first: 60 MB before 20 MB.
        assertEquals(Arrays.asList(movie.getAbsolutePath(), backup.getAbsolutePath()),
                Arrays.asList(view.files.get(0).path, view.files.get(1).path));
        assertEquals(FileInfo.TYPE_VIDEO, view.files.get(0).type);

        presenter.deleteFiles(new HashSet<>(Arrays.asList(view.files.get(0))));
        presenter.deleteTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.deleted.size());
        assertFalse(movie.exists());

        // The cache no longer lists the deleted file.
        presenter.startScan(10, 0);
        presenter.bigFilesTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the 20 MB backup remains.
        assertEquals(1, view.files.size());
    }

    @Test
    public void sizeRangeIncludesTheMinimumAndExcludesTheMaximum() {
        List<FileInfo> files = Arrays.asList(new FileInfo("/a", 10 * MB, 0), new FileInfo("/b", 50 * MB, 0),
                new FileInfo("/c", 49 * MB, 0), new FileInfo("/d", 10 * MB - 1, 0));
        List<FileInfo> found = ScanBigFilesTask.filter(files, 10, 50);
        // 10 MB is kept and 10 MB minus one byte dropped; 50 MB is dropped and 49 MB kept. The two
        // kept files come out 49 MB first, then 10 MB.
        assertEquals(Arrays.asList("/c", "/a"), Arrays.asList(found.get(0).path, found.get(1).path));
        assertEquals(2, found.size());
    }
}
