/*
 * Exercises RecycleBinStore against the bin's rows, read back through PhotoRecycleBinDao.
 * Recycling moves a photo away and records it, restore puts it back, and permanent deletion
 * removes both the bin copy and the row. A second test seeds rows with chosen deletion times and
 * checks two things: the grouping by days left that the presenter builds through its controller,
 * and the expiry of rows older than seven days.
 */
package recyclebinstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.remoteconfig.DispatchAdapter;
import fancy.lib.similarphoto.model.RecycleBinPhoto;
import fancy.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;
import gy.PhotoRecycleBinController;
import qs.PhotoRecycleBinDao;
import recyclebinmodel.RecycleBinPhotoGroup;

/** The photo recycle bin: recycle, restore, delete, expiry and grouping by days left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecycleBinStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a real 123-byte file in the cache directory, so that recycle has something to move
     * and the recorded size can be checked.
     */
    private File photo(String name) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[123]);
        }
        return file;
    }

    @Test
    public void recycledPhotoCanBeRestoredOrDeleted() throws Exception {
        File a = photo("a.jpg");
        File b = photo("b.jpg");
        assertTrue(RecycleBinStore.recycle(context, a));
        assertTrue(RecycleBinStore.recycle(context, b));
        // Recycling moves the file away, so it no longer exists at its source path.
        assertFalse(a.exists());
        List<RecycleBinPhoto> photos = new PhotoRecycleBinDao(context).getAll();
        assertEquals(2, photos.size());
        // The order of getAll is not relied on; each row is matched to its photo by source path.
        RecycleBinPhoto recycledA = photos.get(0).sourcePath.equals(a.getAbsolutePath()) ? photos.get(0) : photos.get(1);
        RecycleBinPhoto recycledB = recycledA == photos.get(0) ? photos.get(1) : photos.get(0);
        assertEquals(123, recycledA.size);

        assertTrue(RecycleBinStore.restore(context, recycledA));
        assertTrue(a.exists());
        assertTrue(RecycleBinStore.deletePermanently(context, recycledB));
        // The bin copy of B is gone, and with A restored no rows are left.
        assertFalse(new File(RecycleBinStore.getRecycleBinDir(context), recycledB.fileName).exists());
        assertTrue(new PhotoRecycleBinDao(context).getAll().isEmpty());
    }

    @Test
    public void photosOlderThanSevenDaysExpireAndOthersGroupByDaysLeft() throws Exception {
        long now = System.currentTimeMillis();
        PhotoRecycleBinDao dao = new PhotoRecycleBinDao(context);
        // This row was deleted eight days ago, past the seven-day limit, so it is the one that
        // cleanExpired removes.
        dao.insert("/old.jpg", "old.jpg", now - 8 * 86400000L, 1);
        dao.insert("/today.jpg", "today.jpg", now - 3600_000L, 1);
        // These two rows were deleted just over two days ago, which leaves 7 - 2 = 5 days, so they
        // share one group; the hour-old row keeps all 7.
        dao.insert("/two-days.jpg", "two-days.jpg", now - 2 * 86400000L - 3600_000L, 1);
        dao.insert("/two-days-b.jpg", "two-days-b.jpg", now - 2 * 86400000L - 7200_000L, 1);

        // The screen's presenter groups them through its first-commit holder case.
        PhotoRecycleBinPresenter presenter = new PhotoRecycleBinPresenter();
        // The presenter reads the rows through this controller field, which is set directly here.
        presenter.controller = new PhotoRecycleBinController(context);
        List<RecycleBinPhotoGroup> groups = (List<RecycleBinPhotoGroup>) new DispatchAdapter(presenter, 5).apply(null);
        // Groups come fewest days left first: 5 with two photos, then 7. The eight-day-old row is
        // in neither group.
        assertEquals(2, groups.size());
        assertEquals(5, groups.get(0).leftDays);
        assertEquals(2, groups.get(0).children.size());
        assertEquals(7, groups.get(1).leftDays);

        // Cleaning at now removes only the expired row and leaves three.
        assertEquals(1, RecycleBinStore.cleanExpired(context, now));
        assertEquals(3, dao.getAll().size());
    }
}
