/*
 * Checks the similar-photo scan both through the presenter and through its static grouping. The
 * full scan reads rows from the shared fake media store, groups the photos and hands the groups to
 * a recording view. Cleaning the selected photos must then move them into the recycle bin. The
 * other two tests call groupSimilar directly with handmade hashes to pin down its day window, its
 * largest-first order and the distance limit.
 */
package fancy.lib.similarphoto.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fancy.lib.videocompress.ui.presenter.VideoListPresentersTest;
import photomodel.PhotoGroupItem;
import photomodel.PhotoItem;
import photopresenter.SimilarPhotoPresenter;
import qs.PhotoRecycleBinDao;

/** Similar photos: the scan groups near photos of a day, largest kept; cleaning moves the others to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoMainPresenterTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86400000L;

    /**
     * Draws a 64×64 grey ramp whose level falls from 255 to 3 in steps of 4 along x when across is
     * set, or along y otherwise. The red pixel at (spot, spot) makes otherwise equal ramps differ
     * slightly, so two across photos are near and an across photo and a down photo are far apart.
     */
    private static String photo(String name, boolean across, int spot) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int level = 255 - 4 * (across ? x : y);
                bitmap.setPixel(x, y, Color.rgb(level, level, level));
            }
        }
        bitmap.setPixel(spot, spot, Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Records what the presenter reports; cleaned stays -1 until showCleanComplete is called,
     * which is how the test knows cleaning ended.
     */
    static final class RecordingView implements SimilarPhotoPresenter.View {
        List<PhotoGroupItem> groups;
        int cleaned = -1;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showSimilarPhotos(List<PhotoGroupItem> groups) {
            this.groups = groups;
        }

        @Override
        public void showCleanComplete(int count, long size) {
            cleaned = count;
        }
    }

    @Test
    public void scanFindsTheSimilarPairAndCleaningRecyclesTheSmallerOne() throws Exception {
        // ROWS is static and shared with the video tests, so it is cleared before the fake store
        // is registered under the "media" authority.
        VideoListPresentersTest.ROWS.clear();
        Robolectric.buildContentProvider(VideoListPresentersTest.FakeMediaStore.class).create("media");
        String kept = photo("a.png", true, 1);
        String copy = photo("b.png", true, 2);
        // The kept photo is given 300 against the copy's 100, so it is the larger one and the one
        // kept; c.png is a down ramp and falls outside the group.
        VideoListPresentersTest.ROWS.add(new Object[]{kept, 300L, 1000L});
        VideoListPresentersTest.ROWS.add(new Object[]{copy, 100L, 2000L});
        VideoListPresentersTest.ROWS.add(new Object[]{photo("c.png", false, 3), 200L, 3000L});
        SimilarPhotoMainPresenter presenter = new SimilarPhotoMainPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);

        presenter.startScan();
        // The scan reports from the background, so this polls up to 250 × 20 ms while idling the
        // main looper until groups arrive.
        for (int i = 0; i < 250 && view.groups == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, view.groups.size());
        PhotoGroupItem group = view.groups.get(0);
        // Photos in a group come largest first, so the kept photo precedes its copy.
        assertEquals(Arrays.asList(kept, copy), Arrays.asList(group.photos.get(0).path, group.photos.get(1).path));

        // Only the group's selected photos are cleaned, which means only the smaller copy.
        presenter.cleanPhotos(group.selectedPhotos);
        for (int i = 0; i < 250 && view.cleaned < 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, view.cleaned);
        assertFalse(new File(copy).exists());
        assertTrue(new File(kept).exists());
        // The removed copy must leave exactly one entry in the recycle bin, while the kept photo
        // stays on disk.
        assertEquals(1, new PhotoRecycleBinDao(RuntimeEnvironment.getApplication()).getAll().size());
    }

    @Test
    public void groupsNearHashesWithinADayAndKeepsTheLargest() {
        // Hashes 0b1111 and 0b1110 differ in one bit, and times 0 and 1000 fall within a day, so
        // small and large group together. A hash of -1 differs from 0b1111 in 60 bits, and 7 × DAY
        // is a week later, so farHash and nextWeek stay apart.
        PhotoItem small = new PhotoItem("/a.jpg", 100, 0, 0b1111L);
        PhotoItem large = new PhotoItem("/b.jpg", 300, 1000, 0b1110L);
        PhotoItem farHash = new PhotoItem("/c.jpg", 200, 2000, -1L);
        PhotoItem nextWeek = new PhotoItem("/d.jpg", 200, 7 * DAY, 0b1111L);

        // The input is passed in reverse order, so the largest-first result order comes from
        // groupSimilar, not from the input.
        List<PhotoGroupItem> groups = SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(nextWeek, farHash, large, small));

        assertEquals(1, groups.size());
        PhotoGroupItem group = groups.get(0);
        assertEquals(Arrays.asList(large, small), group.photos);
        assertEquals(1, group.selectedPhotos.size());
        assertTrue(group.selectedPhotos.contains(small));
    }

    @Test
    public void hashesDifferingInMoreThanTheLimitStayApart() {
        long base = 0L;
        // With base 0, near has the low MAX_DISTANCE bits set and lies exactly at the limit, while
        // far has one more bit set. The two asserts show that the limit is inclusive: a distance
        // of MAX_DISTANCE groups, and MAX_DISTANCE + 1 does not.
        long near = (1L << SimilarPhotoMainPresenter.MAX_DISTANCE) - 1;
        long far = (1L << (SimilarPhotoMainPresenter.MAX_DISTANCE + 1)) - 1;
        assertEquals(1, SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(
                new PhotoItem("/a", 1, 0, base), new PhotoItem("/b", 1, 0, near))).size());
        assertEquals(0, SimilarPhotoMainPresenter.groupSimilar(Arrays.asList(
                new PhotoItem("/a", 1, 0, base), new PhotoItem("/b", 1, 0, far))).size());
    }
}
