/*
 * Runs the speed test screen against a local HTTP host started through SpeedTestTest, with the
 * connected state set on the shadow ConnectivityManager, and checks the result views, the status
 * text, and what a retest shows once the connection is gone. The host is started before and
 * stopped after each test.
 */
package fancy.lib.networkspeed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import fancysecurity.clean.battery.phonemaster.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import speedtest.SpeedTestTest;

/** The 15 s speed test screen: it shows the measured speeds and tests again; with no connection it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkSpeedTestMainActivityTest {
    /**
     * Robolectric's application, whose connectivity service is the shadow that setConnected
     * changes.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = SpeedTestTest.startTestHost();
    }

    @After
    public void tearDown() {
        // stop(0) closes the host at once instead of waiting for exchanges still running.
        server.stop(0);
    }

    /**
     * Connected sets an active Wi-Fi NetworkInfo; disconnected sets none, so getActiveNetworkInfo
     * returns null.
     */
    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void theTestShowsTheMeasuredSpeedsAndRunsAgain() throws Exception {
        setConnected(true);
        NetworkSpeedTestMainActivity activity = Robolectric.buildActivity(NetworkSpeedTestMainActivity.class).setup().get();
        // The screen's timer runs on the looper's clock, the download on this machine's.
        for (int i = 0; i < 200 && activity.resultView.getVisibility() != View.VISIBLE; i++) {
            // The sleep gives the download thread real time while the looper clock jumps 500 ms;
            // 200 rounds allow about 4 s of wall time and 100 s of looper time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        assertEquals(activity.getString(R.string.text_speed_test_done), activity.statusText.getText().toString());
        // Only checks that some nonzero speed was shown, since the measured value depends on the
        // machine.
        assertNotEquals("0.0 Mbps", activity.downloadSpeedText.getText().toString());
        // Two more looper seconds pass before the retest view is expected to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.retestView.getVisibility());

        // Testing again with the connection gone says so.
        setConnected(false);
        // The results are checked without idling, so the click itself must hide the result and
        // show the no-connection text.
        activity.retestView.performClick();
        assertEquals(View.GONE, activity.resultView.getVisibility());
        assertEquals(activity.getString(R.string.text_no_network_connection), activity.statusText.getText().toString());
    }
}
