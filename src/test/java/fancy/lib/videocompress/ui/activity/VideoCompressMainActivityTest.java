/*
 * Clears the VideoCompressManager singleton and fills the shared ROWS of VideoListPresentersTest
 * with two 20 MB videos. It registers FakeMediaStore and then opens VideoCompressMainActivity,
 * waiting until the grid has loaded. Tapping the first video selects it. Tapping the second is
 * refused and shows rewardDialog instead. Once the reward callback runs, the second tap succeeds,
 * and the next button starts the preview with both videos.
 */
package fancy.lib.videocompress.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import app.ui.handlers.ActivityAdListener;
import compress.VideoCompressManager;
import fancy.lib.videocompress.ui.presenter.VideoListPresentersTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The video list: grouped by size, one video for free users, several after the rewarded ad. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCompressMainActivityTest {
    private VideoCompressMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The manager is a static singleton, so its private "instance" field is cleared to keep
        // state from an earlier test in the same JVM out of this one.
        java.lang.reflect.Field instance = VideoCompressManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        VideoListPresentersTest.ROWS.clear();
        // Under the "media" authority the activity's media queries reach FakeMediaStore, which
        // answers with ROWS.
        Robolectric.buildContentProvider(VideoListPresentersTest.FakeMediaStore.class).create("media");
        jm.AppContext.context = new core.AppContextBase(RuntimeEnvironment.getApplication());
        // all-files access to the shared storage
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        for (String name : new String[]{"one.mp4", "two.mp4"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(1);
            }
            // The size is 20 << 20 = 20,971,520 bytes, which puts both videos in the 10-50 MB
            // group. The values must line up positionally with the projection the list query asks
            // for.
            VideoListPresentersTest.ROWS.add(new Object[]{(long) name.length(), file.getPath(), 20L << 20, 1000L, 1L, 640, 360});
        }
        ActivityController<VideoCompressMainActivity> controller = Robolectric.buildActivity(VideoCompressMainActivity.class).setup();
        activity = controller.get();
        // Loading runs in the background, so this polls up to 100 times, each round a 20 ms sleep
        // plus 250 ms of main-looper time. If the list never fills, the size assertion below
        // fails.
        for (int i = 0; i < 100 && activity.gridAdapter.getCurrentList().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        activity.videoListView.measure(1080, 1920);
        activity.videoListView.layout(0, 0, 1080, 1920);
    }

    private void tapVideo(int position) {
        // Position 0 is the group header, so only positions from 1 onward hold a VideoViewHolder.
        RecyclerView.ViewHolder holder = activity.videoListView.findViewHolderForAdapterPosition(position);
        ((VideoCompressMainActivity.VideoViewHolder) holder).selectArea.performClick();
        // Runs the work the click posted, such as updating the selection or showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void secondVideoNeedsTheRewardThenNextOpensThePreview() {
        // one header, then the two videos of the 10-50 MB group
        assertEquals(3, activity.gridAdapter.getCurrentList().size());
        // The first video is accepted for a free user. The second is held back, leaving one
        // selected and rewardDialog open.
        tapVideo(1);
        tapVideo(2);
        assertEquals(1, activity.selectedVideos.size());
        assertTrue(activity.rewardDialog.isShowing());

        activity.rewardDialog.dismiss();
        // Delivers the reward straight through ActivityAdListener with no ad shown; after this a
        // second video may be selected.
        new ActivityAdListener(activity).onUserEarnedReward();
        tapVideo(2);
        assertEquals(2, activity.selectedVideos.size());

        activity.nextButton.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCompressPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the selection as a serializable ArrayList under "vlpa:video_list".
        assertEquals(2, ((ArrayList<?>) preview.getSerializableExtra("vlpa:video_list")).size());
    }
}
