/*
 * Tests VideoListPresenter and CompressPreviewPresenter against FakeMediaStore and FakeView.
 * FakeMediaStore is a provider under "media" whose query returns ROWS in the caller's projection.
 * FakeView records refresh and the list passed to showItems. ROWS is public and static because
 * VideoCompressMainActivityTest fills it too, and each setUp clears it along with the
 * VideoCompressManager singleton. Presenters deliver results on the main looper after background
 * work, so awaitShown polls until showItems arrives. One test checks which rows are listed and how
 * the size buckets group them; the other checks metadata read from chosen paths.
 */
package fancy.lib.videocompress.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.listeners.ItemsView;
import app.listeners.ItemsView2;
import compress.VideoCompressManager;
import model.VideoGroup;
import sorting.FiftyMbBucket;
import sorting.FiveHundredMbBucket;
import sorting.GbBucket;
import sorting.HundredMbBucket;
import sorting.LargeBucket;
import sorting.SizeGrouper;
import sorting.SmallBucket;
import sorting.SortComparators;
import videomodel.VideoItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Listing the device's videos for the list screen, and reading the chosen ones for the preview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoListPresentersTest {
    /**
     * One MB here is 1024 * 1024 = 1,048,576 bytes.
     */
    private static final long MB = 1024L * 1024L;
    /**
     * Each entry is one MediaStore row whose values follow the column order of the query's
     * projection.
     */
    public static final List<Object[]> ROWS = new ArrayList<>();

    /** MediaStore as the run fills it: one row per video. */
    public static final class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes its columns from the caller's projection, and addRow fills them by
            // position. Selection, arguments and sort order are ignored, so every query returns
            // all of ROWS in insertion order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Implementing both view interfaces lets one instance serve both presenters.
     */
    private static final class FakeView implements ItemsView, ItemsView2 {
        List<VideoItem> shown;
        boolean loading;

        @Override
        public void showItems(List<VideoItem> items) {
            // Keeps the given list; shown stays null until a presenter reports.
            shown = items;
        }

        @Override
        public void refresh() {
            // A call to refresh is recorded as loading having started.
            loading = true;
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }
    }

    private final FakeView view = new FakeView();

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ROWS.clear();
        Robolectric.buildContentProvider(FakeMediaStore.class).create("media");
    }

    private String file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        return file.getPath();
    }

    /**
     * Each of up to 250 rounds sleeps 20 ms and idles the main looper. On timeout shown is still
     * null, and the assertions fail.
     */
    private void awaitShown() throws InterruptedException {
        for (int i = 0; i < 250 && view.shown == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void listsExistingVideosThatGroupBySize() throws Exception {
        String small = file("small.mp4");
        String large = file("large.mp4");
        String medium = file("medium.mp4");
        ROWS.add(new Object[]{1L, small, 10 * MB, 5000L, 300L, 640, 360});
        ROWS.add(new Object[]{2L, large, 2048 * MB, 600000L, 200L, 1920, 1080});
        // No file exists at this path, and the presenter drops the row, so four rows give three
        // shown videos.
        ROWS.add(new Object[]{3L, "/gone/x.mp4", 70 * MB, 1000L, 100L, 640, 360});
        ROWS.add(new Object[]{4L, medium, 60 * MB, 8000L, 100L, 1280, 720});
        VideoListPresenter presenter = new VideoListPresenter();
        presenter.takeView(view);

        presenter.prepare();
        awaitShown();

        // prepare() calls refresh before the results arrive.
        assertEquals(true, view.loading);
        assertEquals(3, view.shown.size());
        // Entry 0 is the small video, whose fifth column holds 300. It comes back as 300 * 1000 =
        // 300000, so that column is read as seconds and stored in milliseconds.
        assertEquals(300000L, view.shown.get(0).date);
        assertNull(view.shown.get(0).compressResult);
        // The list screen sorts by size and asks for the buckets from the largest down.
        List<VideoItem> sorted = new ArrayList<>(view.shown);
        // SizeGrouper expects the list sorted by SIZE and the buckets offered from the largest
        // down.
        Collections.sort(sorted, SortComparators.SIZE);
        List<Object> rows = new ArrayList<>();
        SizeGrouper grouper = new SizeGrouper(sorted, rows);
        // 2048 MB goes under ">1G", 60 MB under "50M" and exactly 10 MB under "10M". Buckets with
        // no videos add no header.
        grouper.accept(">1G", new LargeBucket());
        grouper.accept("500M", new GbBucket());
        grouper.accept("100M", new FiveHundredMbBucket());
        grouper.accept("50M", new HundredMbBucket());
        grouper.accept("10M", new FiftyMbBucket());
        grouper.accept("<10M", new SmallBucket());
        List<String> layout = new ArrayList<>();
        for (Object row : rows) {
            // Headers are recorded by title and entries by file name, giving one flat layout list
            // to compare.
            layout.add(row instanceof VideoGroup ? ((VideoGroup) row).title
                    : new File(((VideoGroup.VideoEntry) row).video.path).getName());
        }
        // 10 MB exactly belongs to the 10-50 MB bucket
        assertEquals(Arrays.asList(">1G", "large.mp4", "50M", "medium.mp4", "10M", "small.mp4"), layout);
    }

    @Test
    public void previewReadsSizeAndRotationOfTheChosenFiles() throws Exception {
        String path = file("clip.mp4");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        CompressPreviewPresenter presenter = new CompressPreviewPresenter();
        presenter.takeView(view);

        // The second path has no file behind it and is left out, leaving one shown video.
        presenter.onItemsLoaded(new ArrayList<>(Arrays.asList(path, "/gone/y.mp4")));
        awaitShown();

        assertEquals(1, view.shown.size());
        VideoItem video = view.shown.get(0);
        assertEquals(1920, video.width);
        // Rotation 90 is kept as read, while width stays 1920 and is not swapped with height.
        assertEquals(90, video.rotation);
        assertEquals(12000L, video.duration);
        // The size is the file's length, the single byte file() wrote.
        assertEquals(1L, video.size);
    }
}
