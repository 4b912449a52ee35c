/*
 * Drives the Wi-Fi security presenter from "Wi-Fi off" through the location prompt to a full scan.
 * It ends by joining a second network after a risky result. The view records each callback as a
 * string, so whole sequences can be compared. setUp points the manager's three check URLs at local
 * servers: an HTTP server that answers the connectivity and redirect checks, and a plain socket
 * that answers a TLS handshake with clear text. Network and location changes reach the presenter
 * as broadcasts, and scan results arrive on the main looper, so the test idles it after each
 * change.
 */
package fancy.lib.wifisecurity.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import contract.WifiSecurityMainUi;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import model.RiskItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import tz.WifiSecurityManager;

/** Checking the connected Wi-Fi: the prompts before a scan, the four checks, and leaving a risky network. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityMainPresenterTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    /**
     * Answers the connectivity and redirect checks; it is stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Plain-text listener for the TLS check; closing it in tearDown also ends a pending accept.
     */
    private ServerSocket plain;

    /**
     * Each callback appends one readable entry, with risk flags printed as true or false, so order
     * and content are checked together.
     */
    static final class RecordingView implements WifiSecurityMainUi {
        final List<String> events = new ArrayList<>();

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showWifiDisabled() {
            events.add("wifi off");
        }

        @Override
        public void showNoWifiConnected() {
            events.add("no wifi");
        }

        @Override
        public void showConnectedWifi(String ssid) {
            events.add("connected " + ssid);
        }

        @Override
        public void showLocationTip() {
            events.add("location tip");
        }

        @Override
        public void hideLocationTip() {
            events.add("location on");
        }

        @Override
        public void onPermissionResult(boolean granted) {
            events.add("permission " + granted);
        }

        @Override
        public void startScanAnimations() {
            events.add("scanning");
        }

        @Override
        public void showAuthRiskResult(RiskItem riskItem) {
            events.add("auth " + riskItem.risky);
        }

        @Override
        public void showNetAccessResult(RiskItem riskItem) {
            events.add("no net access " + riskItem.risky);
        }

        @Override
        public void showSslStripResult(RiskItem riskItem) {
            events.add("ssl strip " + riskItem.risky);
        }

        @Override
        public void showSslSplitResult(RiskItem riskItem) {
            events.add("ssl split " + riskItem.risky);
        }

        @Override
        public void onScanFinished(Vector<RiskItem> risks) {
            events.add("risks " + risks.size());
        }

        @Override
        public void showRiskyWifiSwitched() {
            events.add("left risky wifi");
        }

        @Override
        public void showNoThreatsState() {
            events.add("no threats");
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the singleton lets the manager built for this test use the URLs set below.
        WifiSecurityManager.instance = null;
        // Port 0 lets the system pick a free port, read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A 204 with length -1 sends no body, matching what the connectivity check expects from a
        // reachable network; the scan reports "no net access false".
        server.createContext("/generate_204", exchange -> exchange.sendResponseHeaders(204, -1));
        // The redirect still leads to https, so the strip check finds no downgrade and reports
        // false.
        server.createContext("/redirect", exchange -> {
            exchange.getResponseHeaders().add("Location", "https://127.0.0.1/");
            exchange.sendResponseHeaders(301, -1);
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        WifiSecurityManager.netAccessUrl = base + "/generate_204";
        WifiSecurityManager.sslStripUrl = base + "/redirect";
        // Something that answers a TLS handshake in plain text, as an interceptor might.
        plain = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            try (Socket socket = plain.accept()) {
                socket.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".getBytes());
            } catch (IOException ignored) {
                // The test is over.
            }
        }).start();
        WifiSecurityManager.sslSplitUrl = "https://127.0.0.1:" + plain.getLocalPort() + "/";
    }

    @After
    public void tearDown() throws IOException {
        server.stop(0);
        plain.close();
    }

    /**
     * The SSID is quoted as WifiInfo reports it; the presenter's "connected Cafe" shows it strips
     * the quotes.
     */
    private void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);
        // The state-change broadcast reaches whatever receivers are registered, which is how the
        // presenter learns of a newly joined network.
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, networkInfo));
    }

    /**
     * Polls up to 1000 × 10 ms, about 10 s, for the scan's background checks to post results; it
     * does not fail on timeout itself, so the assertion that follows it reports a shortfall.
     */
    private static void idleUntil(RecordingView view, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && view.events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void connectedWifiIsCheckedAndItsRisksShown() throws Exception {
        // Starting with Wi-Fi off makes the first load report only "wifi off".
        wifiManager.setWifiEnabled(false);
        // Permissions are granted but location stays off, so joining a network leads to the
        // location tip, not the permission step.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(false);
        WifiSecurityMainPresenter presenter = new WifiSecurityMainPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);

        presenter.loadWifiState();
        assertEquals(List.of("wifi off"), view.events);

        // Turning Wi-Fi on and joining a network moves the screen on, up to the location prompt.
        wifiManager.setWifiEnabled(true);
        connectTo("Cafe");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("location tip", view.events.get(view.events.size() - 1));
        shadowOf(locationManager).setLocationEnabled(true);
        context.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("location on", view.events.get(view.events.size() - 1));

        // Clearing the log lets the next assertions compare exact lists.
        view.events.clear();
        presenter.reloadWifiState();
        assertEquals(List.of("connected Cafe"), view.events);
        presenter.startScan();
        // Seven entries: connected, scanning, four check results and the final risk count.
        idleUntil(view, 7);
        // Only the SSL split check flags a risk, so the risk list holds one item.
        assertEquals(List.of("connected Cafe", "scanning", "auth false", "no net access false", "ssl strip false",
                "ssl split true", "risks 1"), view.events);

        // Joining another network after a risky scan reports that the risky Wi-Fi was left.
        connectTo("Home");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("left risky wifi", view.events.get(view.events.size() - 1));
        presenter.dropView();
    }
}
