package speedtest;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The 15 s test's measurement against a test host on this machine (the URL settings point at it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedTestTest {
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = startTestHost();
    }

    /** Starts the test host (/down sends 1 MiB, /up drains what it gets) and points the URL settings at it. */
    public static HttpServer startTestHost() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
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
        return server;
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
    }

    @Test
    public void theSpeedsAreShownWhileThePhaseStillRuns() throws Exception {
        // The screen's own timer may end before the upload's last request returns.
        SpeedTest test = SpeedTestManager.getInstance().createTest();
        test.start(1000, null);
        Thread.sleep(800);
        assertTrue(test.result.uploading);
        assertTrue(test.result.downloadSpeed > 0);
        assertTrue(test.result.uploadSpeed > 0);
        test.stop();
    }
}
