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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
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

import speedtest.SpeedTestManager;

/** The 15 s speed test screen: it shows the measured speeds and tests again; with no connection it says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkSpeedTestMainActivityTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/down", exchange -> {
            exchange.sendResponseHeaders(200, 1 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1 << 20]);
            }
        });
        server.createContext("/up", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[16 * 1024];
                while (in.read(buffer) > 0) {
                    // Drains the upload.
                }
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        SpeedTestManager.downloadUrl = host + "/down";
        SpeedTestManager.uploadUrl = host + "/up";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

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
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        assertEquals(activity.getString(R.string.text_speed_test_done), activity.statusText.getText().toString());
        assertNotEquals("0.0 Mbps", activity.downloadSpeedText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, activity.retestView.getVisibility());

        // Testing again with the connection gone says so.
        setConnected(false);
        activity.retestView.performClick();
        assertEquals(View.GONE, activity.resultView.getVisibility());
        assertEquals(activity.getString(R.string.text_no_network_connection), activity.statusText.getText().toString());
    }
}
