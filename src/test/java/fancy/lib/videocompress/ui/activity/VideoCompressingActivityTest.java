/*
 * Tests VideoCompressingActivity together with VideoCompressService and VideoCompressManager,
 * using the shadow codec and extractor. Each video is a file of zeroed 16x16 YUV frames. The
 * decoder passes bytes through and the encoder turns each frame into 8 bytes, so every output is
 * smaller than its input. open() starts the activity, takes the service intent it sends and
 * creates the service, and only then opens the static serviceUp latch that the decoder waits on.
 * The first test lets the batch finish. The second holds the batch in its first progress callback,
 * confirms stop, then releases it and checks that nothing was kept.
 */
package fancy.lib.videocompress.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import compress.VideoCompressManager;
import fancy.lib.videocompress.service.VideoCompressService;
import fancysecurity.clean.battery.phonemaster.R;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The compressing screen: the batch runs in the foreground service, the result list shows the sizes; stop cancels it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCompressingActivityTest {
    /**
     * A 16x16 YUV 4:2:0 frame is 256 luma bytes plus half that again in chroma: 256 * 3 / 2 = 384
     * bytes. This is used as both codec buffer sizes.
     */
    private static final int FRAME = 16 * 16 * 3 / 2;

    private final Application app = RuntimeEnvironment.getApplication();
    /** The decoder waits for it, so the batch cannot end before the service listens (static: the codec may outlive a test). */
    private static volatile CountDownLatch serviceUp;
    /**
     * Set by each call to open(); the tests read its views.
     */
    private VideoCompressingActivity activity;

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ShadowChoreographer.setPaused(true);
        // Each test gets a fresh latch. The decoder lambda reads the static field on every buffer,
        // so it always waits on the current one.
        serviceUp = new CountDownLatch(1);
        // Before each buffer the decoder blocks until the service exists, then copies its input to
        // the output unchanged.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> {
            try {
                serviceUp.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.put(in);
        }));
        // Moving the input position to its limit marks the whole frame as consumed. Emitting 8
        // zero bytes turns each 384-byte frame into 8 bytes.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[8]);
        }));
    }

    @After
    public void tearDown() {
        // Registered codecs and extractor tracks live in static shadow state, so they are cleared
        // before the next test registers its own.
        ShadowMediaCodec.clearCodecs();
        ShadowMediaExtractor.reset();
    }

    private VideoItem video(String name, int frames) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds frames * 384 zero bytes; for 4 frames that is 1536 bytes.
            out.write(new byte[frames * FRAME]);
        }
        // The extractor serves one 16x16 "video/avc" track with the same number of bytes for this
        // path.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()),
                MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[frames * FRAME]);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16");
        // Duration is 33 ms per frame: 4 frames give 132 ms and 60 frames give 1980 ms.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(frames * 33));
        VideoItem video = new VideoItem();
        video.path = file.getPath();
        return video;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each of up to 250 rounds sleeps 20 ms and advances the main looper by 100 ms. On timeout
        // it returns quietly, and the caller's assertions fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Opens the screen as the preview does and starts the service the screen asked for. */
    private ServiceController<VideoCompressService> open(VideoItem... videos) throws Exception {
        Intent intent = new Intent(app, VideoCompressingActivity.class)
                .putExtra("vca:video_list", new ArrayList<>(Arrays.asList(videos)))
                .putExtra("vca:compress_level", 2);
        activity = Robolectric.buildActivity(VideoCompressingActivity.class, intent).setup().get();
        // The activity asks for the service asynchronously, so this waits until a started-service
        // intent appears.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(VideoCompressService.class.getName(), started.getComponent().getClassName());
        // The service is built and created from the exact intent the activity sent. Only then is
        // the latch counted down, so the batch cannot end before the service exists.
        ServiceController<VideoCompressService> service = Robolectric.buildService(VideoCompressService.class, started).create();
        serviceUp.countDown();
        return service;
    }

    @Test
    public void batchRunsInTheForegroundServiceAndTheResultListShowsTheSizes() throws Exception {
        ServiceController<VideoCompressService> service = open(video("one.mp4", 4), video("two.mp4", 4));
        // The service has posted its notification under id 230411 while the batch runs.
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(230411));

        RecyclerView results = activity.findViewById(R.id.rv_compress_results);
        // Waits until the result list holds one row per video.
        idleUntil(() -> results.getAdapter().getItemCount() == 2);

        // Once the batch ends, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        assertEquals(2, results.getAdapter().getItemCount());
        VideoCompressingActivity.CompressResultViewHolder row =
                (VideoCompressingActivity.CompressResultViewHolder) results.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.contentGroup.getVisibility());
        // 4 frames * 384 bytes = 1536 bytes, and 1536 / 1024 shows as "1.5 KB".
        assertEquals("1.5 KB", row.originalSizeText.getText().toString());
        // Level 2 keeps the 16x16 size, written with an asterisk.
        assertEquals("16*16", row.compressResolutionText.getText().toString());
        // The output is 4 * 8 = 32 bytes against 1536, so the ratio is a reduction shown with a
        // leading minus.
        assertTrue(row.ratioText.getText().toString(), row.ratioText.getText().toString().startsWith("-"));
    }

    @Test
    public void stopAsksThenCancelsTheBatchAndListsNothingCompressed() throws Exception {
        // holds the batch inside its first video until stop is confirmed
        CountDownLatch release = new CountDownLatch(1);
        // The singleton was cleared in setUp, so this creates the instance the service will use.
        // The listener is added before open() so it is in place for the first progress report.
        VideoCompressManager manager = VideoCompressManager.getInstance(app);
        manager.listeners.add(new VideoCompressManager.Listener() {
            @Override
            public void onProgress(VideoItem video, int progress) {
                try {
                    // Blocks whichever thread reports progress until release opens, which holds
                    // the batch inside its first video.
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void onResult(model.CompressTaskState state) {
            }

            @Override
            public void onVideosAdded(ArrayList states) {
            }

            @Override
            public void onItemUpdated(VideoItem video) {
            }
        });
        ServiceController<VideoCompressService> service = open(video("three.mp4", 60), video("four.mp4", 60));

        // Stop does not cancel directly; it first shows a confirmation dialog.
        activity.findViewById(R.id.tv_stop_compress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog's button message is due a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The progress callback is released only after the cancel is confirmed, so the batch sees
        // the cancel before finishing any video.
        release.countDown();
        idleUntil(() -> shadowOf(service.get()).isStoppedBySelf());

        // The stop confirmation has set the manager's cancelled flag.
        assertTrue(manager.cancelled.get());
        // nothing of the batch was finished or kept; the screen stays and lists both as not compressed
        assertTrue(manager.videos.isEmpty());
        // Either the output directory was never created or it was left empty, so no partial output
        // remains.
        assertTrue(!manager.getOutputDir().exists() || manager.getOutputDir().list().length == 0);
        RecyclerView results = activity.findViewById(R.id.rv_compress_results);
        idleUntil(() -> results.getAdapter().getItemCount() == 2);
        results.measure(1080, 1920);
        results.layout(0, 0, 1080, 1920);
        VideoCompressingActivity.CompressResultViewHolder row =
                (VideoCompressingActivity.CompressResultViewHolder) results.findViewHolderForAdapterPosition(1);
        // The second video, never started, is listed with the not_compressed text.
        assertEquals(app.getString(R.string.not_compressed), row.exceptionResultText.getText().toString());
    }
}
