/*
 * Runs VideoCompressManager on tiny 16x16 videos made of zero bytes. The Robolectric decoder
 * copies its input, and each test picks how many bytes the encoder writes per frame, so the
 * compressed size is known in advance. Single compress calls check where the copy goes, replacing
 * the original, dropping a copy that is not smaller, and the record of compressed files.
 * CompressTask batches check the order of listener events, a failing file, and cancelling. setUp
 * clears the singleton and the cancel flag and registers the decoder; tearDown removes codecs,
 * extractor tracks, listeners and the selection.
 */
package compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import model.CompressTaskState;
import videomodel.VideoItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * Compressing under Robolectric's codec shadows: the fake decoder passes frames on, the fake
 * encoder turns each frame into a fixed number of bytes, the muxer shadow writes them to the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCompressManagerTest {
    private static final int W = 16;
    private static final int H = 16;
    /**
     * One YUV 4:2:0 frame: 16*16 bytes of luma plus two quarter-size chroma planes, 16*16*3/2 =
     * 384 bytes.
     */
    private static final int FRAME = W * H * 3 / 2;

    private VideoCompressManager manager;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the singleton would keep the application of an earlier test
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = VideoCompressManager.getInstance(RuntimeEnvironment.getApplication());
        manager.listeners.clear();
        manager.cancelled.set(false);
        // A video/avc decoder with one-frame input and output buffers that copies each input frame
        // to its output unchanged.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
    }

    @After
    public void tearDown() {
        manager.listeners.clear();
        manager.selectedVideos = new ArrayList<>();
        ShadowMediaCodec.clearCodecs();
        ShadowMediaExtractor.reset();
    }

    private void encoderWritesPerFrame(int bytes) {
        // Encoder buffers hold one frame in and four frames out. Every input frame turns into the
        // given number of zero bytes.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(FRAME, 4 * FRAME, (in, out) -> {
            // Moving the position to the limit marks the whole input frame as consumed.
            in.position(in.limit());
            out.put(new byte[bytes]);
        }));
    }

    /**
     * Writes frames*FRAME zero bytes as the file and registers the same bytes as a video/avc track
     * at its path, with 33333 per frame as the track duration. For 5 frames that is 1920 bytes and
     * 166665. The VideoItem takes 33 per frame, a thousandth of the track value.
     */
    private VideoItem video(String name, int frames) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[frames * FRAME]);
        }
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", W, H);
        format.setLong(MediaFormat.KEY_DURATION, frames * 33333L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getPath()), format, new byte[frames * FRAME]);
        VideoItem video = new VideoItem();
        video.path = file.getPath();
        video.size = file.length();
        video.width = W;
        video.height = H;
        video.duration = frames * 33L;
        return video;
    }

    private void record() {
        manager.listeners.add(new VideoCompressManager.Listener() {
            @Override
            public void onProgress(VideoItem video, int progress) {
                // Only the first progress call for each file is logged, so the event list does not
                // depend on how often progress fires.
                if (!events.contains("progress " + new File(video.path).getName())) {
                    events.add("progress " + new File(video.path).getName());
                }
            }

            @Override
            public void onResult(CompressTaskState state) {
                events.add("result " + new File(state.video.path).getName() + " " + state.success);
            }

            @Override
            public void onVideosAdded(ArrayList states) {
                // done carries the number of states passed to onVideosAdded.
                events.add("done " + states.size());
            }

            @Override
            public void onItemUpdated(VideoItem video) {
                events.add("start " + new File(video.path).getName());
            }
        });
    }

    @Test
    public void smallerCopyGoesToTheOutputFolderAndIsMarkedCompressed() throws Exception {
        // At 10 bytes per frame, 5 frames give about 50 bytes of video plus the container, against
        // an original of 5*384 = 1920 bytes.
        encoderWritesPerFrame(10);
        VideoItem video = video("a.mp4", 5);

        // Level 2, keeping the original.
        CompressTaskState state = manager.compress(video, 2, false);

        // errorMessage serves as the assertion message, so a failure shows its reason.
        assertTrue(state.errorMessage, state.success);
        File output = new File(state.outputPath);
        assertEquals(manager.getOutputDir(), output.getParentFile());
        assertEquals(output.length(), state.compressedSize);
        assertTrue(state.compressedSize > 0 && state.compressedSize < video.size);
        // The original keeps its 1920 bytes.
        assertEquals(5 * FRAME, new File(video.path).length());
        // Level 2 leaves the 16-pixel width as it is.
        assertEquals(W, state.compressedWidth);
        // The output path is added to the KEY_COMPRESSED string set in the PREFS preferences.
        assertTrue(manager.context.getSharedPreferences(VideoCompressManager.PREFS, 0)
                .getStringSet(VideoCompressManager.KEY_COMPRESSED, null).contains(output.getPath()));
        // No temporary files are left after a success.
        assertEquals(0, manager.getTempDir().listFiles().length);
    }

    @Test
    public void replacingWritesTheCopyOverTheOriginal() throws Exception {
        encoderWritesPerFrame(10);
        VideoItem video = video("b.mp4", 5);

        // Level 1 with replacement: the copy is written at the original path, and that file now
        // has the compressed size.
        CompressTaskState state = manager.compress(video, 1, true);

        assertTrue(state.success);
        assertEquals(video.path, state.outputPath);
        assertEquals(state.compressedSize, new File(video.path).length());
    }

    @Test
    public void aCopyThatIsNotSmallerIsDropped() throws Exception {
        // Each frame becomes 768 bytes, twice the raw 384, so 3 frames give at least 2304 bytes
        // against an original of 1152.
        encoderWritesPerFrame(2 * FRAME);
        VideoItem video = video("c.mp4", 3);

        CompressTaskState state = manager.compress(video, 2, false);

        assertTrue(state.success);
        // The result still counts as a success, but it points at the original, and no
        // c_compressed.mp4 is left in the output folder.
        assertEquals(video.path, state.outputPath);
        assertTrue(state.compressedSize >= video.size);
        assertFalse(new File(manager.getOutputDir(), "c_compressed.mp4").exists());
    }

    @Test
    public void level3HalvesOnlyWhileBothHalvesReach360() {
        // Level 3 halves 1920x1080 to 960x540 because both halves are at least 360. 1280x640 stays
        // as it is because 640/2 = 320 is below 360, and level 2 changes nothing.
        assertArrayEquals(new int[]{960, 540}, VideoCompressManager.targetSize(1920, 1080, 3));
        assertArrayEquals(new int[]{1920, 1080}, VideoCompressManager.targetSize(1920, 1080, 2));
        assertArrayEquals(new int[]{1280, 640}, VideoCompressManager.targetSize(1280, 640, 3));
        // encoders need even sides
        assertArrayEquals(new int[]{854, 480}, VideoCompressManager.targetSize(855, 481, 1));
    }

    @Test
    public void batchReportsEachVideoAndAFailureAndEnds() throws Exception {
        encoderWritesPerFrame(10);
        record();
        VideoItem good = video("d.mp4", 4);
        VideoItem gone = video("e.mp4", 4);
        new File(gone.path).delete();
        // Resetting the extractor and registering d.mp4 again leaves e.mp4 with neither a file nor
        // a track, so it fails while d.mp4 succeeds.
        ShadowMediaExtractor.reset();
        video("d.mp4", 4);
        // selectedVideos is the batch that CompressTask works through in order.
        manager.selectedVideos = java.util.Arrays.asList(good, gone);

        // run is called directly on the test thread, so every event is in before the assertion.
        new CompressTask(manager, 2, false).run();

        // e.mp4 gets start and result events but no progress, and done reports 2 states, the
        // failure included.
        assertEquals(java.util.Arrays.asList("start d.mp4", "progress d.mp4", "result d.mp4 true",
                "start e.mp4", "result e.mp4 false", "done 2"), events);
        // videos holds the states by position, and the failed second one carries an error message.
        assertNotNull(manager.videos.get(1).errorMessage);
        // currentVideo is cleared once the batch ends.
        assertNull(manager.currentVideo);
    }

    @Test
    public void cancellingStopsInsideAVideoAndEndsTheBatch() throws Exception {
        encoderWritesPerFrame(10);
        record();
        // This listener is added after the recording one and sets the cancel flag on the first
        // progress call.
        manager.listeners.add(new VideoCompressManager.Listener() {
            @Override
            public void onProgress(VideoItem video, int progress) {
                manager.cancelled.set(true);
            }

            @Override
            public void onResult(CompressTaskState state) {
            }

            @Override
            public void onVideosAdded(ArrayList states) {
            }

            @Override
            public void onItemUpdated(VideoItem video) {
            }
        });
        // 30 frames each, so the cancel arrives while f.mp4 is still being encoded.
        manager.selectedVideos = java.util.Arrays.asList(video("f.mp4", 30), video("g.mp4", 30));

        new CompressTask(manager, 2, false).run();

        // f.mp4 gets no result, g.mp4 never starts, and done reports 0 states.
        assertEquals(java.util.Arrays.asList("start f.mp4", "progress f.mp4", "done 0"), events);
        // Cancelling leaves no partial output in the temp folder.
        assertEquals(0, manager.getTempDir().listFiles().length);
    }
}
