/*
 * Writes a 64-byte file and opens VideoPlayerActivity with its path under "vpa:path". It checks
 * that the player's current item has that path as its URI, that playWhenReady is on, and that the
 * icon shows the pause drawable. One click on the icon turns playWhenReady off and swaps in the
 * play drawable. The controller is destroyed at the end to release the activity.
 */
package fancy.lib.videocompress.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import fancysecurity.clean.battery.phonemaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The player: the file named by vpa:path plays at once; the play icon pauses it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsThePathFromTheIntentAndTheIconPauses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "movie.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("vpa:path", file.getPath())).setup();
        VideoPlayerActivity activity = controller.get();
        // Runs the player and view updates posted during setup.
        shadowOf(Looper.getMainLooper()).idle();

        // The URI is parsed from the plain path with no file scheme, so the expected value uses
        // the same parse.
        assertEquals(Uri.parse(file.getPath()), activity.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(activity.player.getPlayWhenReady());
        ImageView play = activity.findViewById(R.id.iv_play);
        // getCreatedFromResId tells which drawable resource the icon holds; while playing it is
        // the pause icon.
        assertEquals(R.drawable.ic_vector_video_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        play.performClick();
        // Runs the work the click posted before the player state and icon are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_vector_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        controller.destroy();
    }
}
