package speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.ResultPair;

/** Speed tests against a test host on this machine (the download and upload URL settings point at it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestManagerTest {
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

    @Test
    public void aTestMeasuresDownloadThenUpload() throws Exception {
        SpeedTest test = SpeedTestManager.getInstance().createTest();
        test.run(1000);
        assertTrue(test.result.downloadSpeed > 0);
        assertTrue(test.result.uploading);
        assertTrue(test.result.uploadSpeed > 0);
        assertTrue(!test.result.failed);
    }

    private static ResultPair[] check() throws InterruptedException {
        ResultPair[] outcome = new ResultPair[1];
        SpeedTestManager manager = SpeedTestManager.getInstance();
        manager.callback = new SpeedTestCallback() {
            @Override
            public void onSuccess(ResultPair speedWithUnit) {
                outcome[0] = speedWithUnit;
            }

            @Override
            public void onFailure() {
                outcome[0] = new ResultPair(null, "failed");
            }
        };
        manager.start();
        for (int i = 0; i < 800 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void connectionCheckGivesTheSpeedOrFailsWithoutHost() throws Exception {
        ResultPair speed = check()[0];
        assertNotNull(speed);
        assertEquals("Mbps", speed.second);
        assertTrue(Float.parseFloat((String) speed.first) > 0);

        try (ServerSocket closed = new ServerSocket(0)) {
            SpeedTestManager.downloadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/down";
        }
        assertEquals("failed", check()[0].second);
    }
}
