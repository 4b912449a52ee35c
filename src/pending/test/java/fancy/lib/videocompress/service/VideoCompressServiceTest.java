package fancy.lib.videocompress.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ItemsPresenterView;
import compress.VideoCompressManager;
import fancy.lib.videocompress.ui.presenter.VideoCompressingPresenter;
import model.CompressTaskState;
import videomodel.VideoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** Compressing a batch: the presenter starts it and the foreground service, the view hears each step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCompressServiceTest {
    private static final int FRAME = 16 * 16 * 3 / 2;

    private final List<String> events = new ArrayList<>();
    private List<VideoItem> submitted;
    private ArrayList finished;

    private final ItemsPresenterView view = new ItemsPresenterView() {
        @Override
        public void updateHeaders(ArrayList items) {
            finished = items;
            events.add("done");
        }

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void select(VideoItem item) {
            events.add("start " + new File(item.path).getName());
        }

        @Override
        public void openDetail(CompressTaskState item) {
            events.add("result " + new File(item.video.path).getName());
        }

        @Override
        public void selectAt(VideoItem item, int total) {
        }

        @Override
        public void submitList(List<VideoItem> items) {
            submitted = items;
        }
    };

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[8]);
        }));
    }

    @After
    public void tearDown() {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaExtractor.reset();
    }

    private String video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4 * FRAME]);
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 16, 16);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, new byte[4 * FRAME]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "132");
        return file.getPath();
    }

    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void batchRunsInTheForegroundServiceAndEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoCompressingPresenter presenter = new VideoCompressingPresenter();
        presenter.takeView(view);
        presenter.replaceItems(new ArrayList<>(Arrays.asList(video("one.mp4"), video("two.mp4"))));
        idleUntil(() -> submitted != null);
        assertEquals(2, submitted.size());

        presenter.insertItems(2, submitted, false);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VideoCompressService.class.getName(), started.getComponent().getClassName());
        ServiceController<VideoCompressService> service = Robolectric.buildService(VideoCompressService.class, started).create();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(230411);
        assertNotNull(notification);
        idleUntil(() -> finished != null);

        assertEquals(Arrays.asList("start one.mp4", "result one.mp4", "start two.mp4", "result two.mp4", "done"), events);
        CompressTaskState first = (CompressTaskState) finished.get(0);
        assertTrue(first.success && first.compressedSize < first.video.size);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void cancelStopsTheBatch() throws Exception {
        VideoCompressingPresenter presenter = new VideoCompressingPresenter();
        presenter.takeView(view);
        VideoCompressManager manager = VideoCompressManager.getInstance(RuntimeEnvironment.getApplication());
        manager.selectedVideos = new ArrayList<>();
        List<VideoItem> videos = manager.loadVideos(Arrays.asList(video("three.mp4"), video("four.mp4")));

        presenter.insertItems(2, videos, false);
        presenter.clearItems();
        idleUntil(() -> finished != null);

        assertTrue(manager.cancelled.get());
        assertTrue(finished.size() < 2);
    }
}
