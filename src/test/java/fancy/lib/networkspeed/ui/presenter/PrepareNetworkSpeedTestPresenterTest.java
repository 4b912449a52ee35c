/*
 * Drives PrepareNetworkSpeedTestPresenter with a RecordingView that turns each view callback into
 * a string in events, so each test asserts the exact order of what the presenter reported. Wi-Fi
 * state reaches the presenter as broadcasts sent after registerNetworkReceiver, the speed test
 * downloads a 1 MiB body from a local HttpServer whose address is written into
 * SpeedTestManager.downloadUrl, and the location permission flow runs through
 * RuntimePermissionRequestActivity, which the test builds from the intent the presenter started.
 */
package fancy.lib.networkspeed.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import contract.NetworkSpeedTestView;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import permission.RuntimePermissionRequestActivity;

import speedtest.SpeedTestManager;

/** The speed test's prepare step: Wi-Fi state, the location permission for its name, and the connection check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrepareNetworkSpeedTestPresenterTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    private HttpServer server;

    /**
     * Logs callbacks as plain strings: showSpeedValue logs only "value", whatever the number, and
     * showSpeedResult joins result and success with a space, so a result of "Mbps" with success
     * logs "Mbps true".
     */
    static final class RecordingView implements NetworkSpeedTestView {
        final List<String> events = new ArrayList<>();

        @Override
        public Context getContext() {
            // Returns the Robolectric application, so the presenter reaches system services and
            // starts activities through it.
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showWifiDisabled() {
            events.add("disabled");
        }

        @Override
        public void showWifiNotConnected() {
            events.add("not connected");
        }

        @Override
        public void showWifiConnected(String ssid) {
            events.add("connected " + ssid);
        }

        @Override
        public void onLocationPermissionChecked(boolean granted) {
            events.add("location " + granted);
        }

        @Override
        public void showSpeedValue(String value) {
            events.add("value");
        }

        @Override
        public void showSpeedResult(String result, boolean success) {
            events.add(result + " " + success);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, read back from getAddress() when downloadUrl
        // is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/down", exchange -> {
            // The length is declared up front as 1 << 20 = 1048576 bytes and exactly that many
            // zero bytes are written, so the response is complete.
            exchange.sendResponseHeaders(200, 1 << 20);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[1 << 20]);
            }
        });
        server.start();
        // downloadUrl is static, so this value stays set for the rest of the process until
        // reassigned, as the test itself does later.
        SpeedTestManager.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/down";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Idles the main looper every 10 ms until at least count events are logged or 800 rounds,
     * about 8 s, pass; it never fails by itself, the caller's assertion does.
     */
    private static void idleUntil(RecordingView view, int count) throws InterruptedException {
        for (int i = 0; i < 800 && view.events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void wifiStateAndConnectionCheckAreShown() throws Exception {
        // Wi-Fi is off when the view is attached, so the first state reported is "disabled".
        wifiManager.setWifiEnabled(false);
        PrepareNetworkSpeedTestPresenter presenter = new PrepareNetworkSpeedTestPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.registerNetworkReceiver();

        wifiManager.setWifiEnabled(true);
        // Enabling is announced before any connection info exists, which is expected to report
        // "not connected".
        context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is given in quotes, as WifiInfo returns it; the expected event "connected Home"
        // requires the presenter to drop them.
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        // Robolectric delivers these broadcasts through the main looper, so idling runs the
        // receiver before the events are compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("disabled", "not connected", "connected Home"), view.events);

        presenter.startSpeedTest();
        idleUntil(view, 5);
        // subList(3, 5) skips the three Wi-Fi events already checked and takes the first run's
        // value and result.
        assertEquals(List.of("value", "Mbps true"), view.events.subList(3, 5));

        // A port bound and then released has nothing listening on it, so the next download is
        // expected to fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            SpeedTestManager.downloadUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/down";
        }
        presenter.startSpeedTest();
        idleUntil(view, 7);
        // Index 6 must be the failed result; index 5 is the one event the second run logs before
        // it.
        assertEquals("Test failed false", view.events.get(6));
        // dropView detaches the recording view so it gets no further callbacks.
        presenter.dropView();
    }

    @Test
    public void locationPermissionIsAskedForAndReported() {
        PrepareNetworkSpeedTestPresenter presenter = new PrepareNetworkSpeedTestPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);
        presenter.requestLocationPermission();

        // The request activity is started from the application context, so its intent is read from
        // the application's shadow.
        Intent request = shadowOf(context).getNextStartedActivity();
        assertEquals(RuntimePermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // The permissions are granted on the shadow before the result arrives, matching the
        // granted codes passed below.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RuntimePermissionRequestActivity activity = Robolectric.buildActivity(RuntimePermissionRequestActivity.class, request).create().get();
        String[] permissions = request.getStringArrayExtra(RuntimePermissionRequestActivity.EXTRA_PERMISSIONS);
        // Request code 1 and the permissions from the intent's extra are handed back as if the
        // system dialog had returned them.
        activity.onRequestPermissionsResult(1, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("location true"), view.events);
        assertTrue(activity.isFinishing());

        presenter.requestLocationPermission();
        // Asked again with both permissions already held, the presenter reports true straight
        // away, without the looper being idled.
        assertEquals(List.of("location true", "location true"), view.events);
    }
}
