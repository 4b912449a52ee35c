/*
 * Creates a 300 MB file and gives the shadow retriever 1920x1080, 60 s metadata for its path. It
 * then opens VideoCompressPreviewActivity with three VideoItems that all share that path. After
 * the background load it checks the original info line, then the estimate and resolution at the
 * default level and at seek-bar progress 2. Finally it confirms the compress dialog and checks
 * that VideoCompressingActivity receives level 3 and all three videos.
 */
package fancy.lib.videocompress.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import compress.VideoCompressManager;
import fancysecurity.clean.battery.phonemaster.R;
import videomodel.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The preview: the chosen level's estimated size and resolution, then compress hands the choice on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCompressPreviewActivityTest {

    @Test
    public void levelChangesTheEstimateAndCompressStartsTheBatch() throws Exception {
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "clip.mp4");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength makes the file 300 << 20 = 314,572,800 bytes without writing them. The
            // activity shows this as "300.0 MB", dividing by 1024 twice.
            out.setLength(300L << 20);
        }
        // Metadata is keyed by path, and all three items share one path, so one set of entries
        // serves all of them.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        ArrayList<VideoItem> chosen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            chosen.add(new VideoItem());
            chosen.get(i).path = file.getPath();
        }
        Intent intent = new Intent(app, VideoCompressPreviewActivity.class).putExtra("vlpa:video_list", chosen);
        VideoCompressPreviewActivity activity = Robolectric.buildActivity(VideoCompressPreviewActivity.class, intent).setup().get();
        // The list is filled off the main thread, so this waits up to 250 rounds of 20 ms plus a
        // looper idle.
        for (int i = 0; i < 250 && activity.videoList.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the strip is laid out, then again with the side padding the first layout set
        shadowOf(Looper.getMainLooper()).idle();
        // The strip shows the previewed video, the first, in its middle
        assertEquals(0, activity.horizontalLayoutManager.findCenterPosition());

        // The original line is the size followed by width x height.
        assertEquals("300.0 MB 1920 x 1080", activity.videoInfoText.getText().toString());
        String medium = activity.afterInfoText.getText().toString();
        // The default level keeps the full 1920x1080. Only the resolution is checked here; the
        // size estimate is the text before the first space.
        assertTrue(medium, medium.endsWith(" 1920 x 1080"));
        ((SeekBar) activity.findViewById(R.id.sb_compression_level)).setProgress(2);
        String strong = activity.afterInfoText.getText().toString();
        // At progress 2 each side is halved: 1920 / 2 = 960 and 1080 / 2 = 540.
        assertTrue(strong, strong.endsWith(" 960 x 540"));
        // Comparing only the leading numbers proves the size estimate changes between the two
        // levels.
        assertNotEquals(medium.split(" ")[0], strong.split(" ")[0]);

        activity.findViewById(R.id.btn_compress).performClick();
        // Lets the click's posted work show the confirmation dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog's button message is due a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCompressingActivity.class.getName(), next.getComponent().getClassName());
        // Seek-bar progress 2 is handed on as level 3. The default 0 makes a missing extra fail
        // the check.
        assertEquals(3, next.getIntExtra("vca:compress_level", 0));
        assertEquals(3, ((ArrayList<?>) next.getSerializableExtra("vca:video_list")).size());
    }
}
