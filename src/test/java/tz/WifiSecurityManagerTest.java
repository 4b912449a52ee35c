/*
 * Runs WifiSecurityManager's probes against a local HTTP server whose /portal answers 200 with no
 * body. It also checks which capability strings count as weak, and drives the whitelist presenter
 * through a recording view. The presenter's results arrive asynchronously, so waitFor sleeps and
 * drains the main looper until the expected number of view events has come. The events list keeps
 * their order, which the assertions check.
 */
package tz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import contract.WhitelistListener;

import fancy.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import model.WhiteListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Wi-Fi check rules (probes go to a server on this machine), and trusting and removing networks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiSecurityManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Clears the singleton before each test so that a manager from an earlier test is not
        // reused.
        WifiSecurityManager.instance = null;
        // Port 0 lets the system pick a free port, and base keeps the host:port for the probe
        // urls.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Status 200 with length -1 sends a response with no body.
        server.createContext("/portal", exchange -> exchange.sendResponseHeaders(200, -1));
        server.start();
        base = "127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aCaptivePortalHasNoNetAccessAndStripsHttps() {
        // It answers the probes itself, with no redirect to HTTPS.
        WifiSecurityManager manager = WifiSecurityManager.getInstance(context);
        // Both probe urls are static fields, set after getInstance, and here they point at the
        // local /portal.
        WifiSecurityManager.netAccessUrl = "http://" + base + "/portal";
        WifiSecurityManager.sslStripUrl = "http://" + base + "/portal";
        // A bodiless 200 on the access probe counts as no real net access. A plain-http answer
        // with no redirect to HTTPS counts as stripped.
        assertFalse(manager.hasNetAccess());
        assertTrue(manager.isSslStripped());
    }

    @Test
    public void openAndWepNetworksHaveWeakAuthentication() {
        // An open network ("[ESS]") and WEP count as weak; WPA2-PSK and SAE do not.
        assertTrue(WifiSecurityManager.isWeakCapabilities("[ESS]"));
        assertTrue(WifiSecurityManager.isWeakCapabilities("[WEP][ESS]"));
        assertFalse(WifiSecurityManager.isWeakCapabilities("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]"));
        assertFalse(WifiSecurityManager.isWeakCapabilities("[RSN-SAE-CCMP][ESS]"));
    }

    /**
     * Records each callback as a string, in call order. onWhiteListLoaded also keeps the list so
     * the order of its items can be checked.
     */
    static final class RecordingView implements WhitelistListener {
        final List<String> events = new ArrayList<>();
        ArrayList<WhiteListItem> whiteList;

        @Override
        public Context getContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void showLoading() {
            events.add("loading");
        }

        @Override
        public void onWhiteListLoaded(ArrayList<WhiteListItem> items) {
            whiteList = items;
            events.add("loaded " + items.size());
        }

        @Override
        public void onAlternativeListLoaded(ArrayList<WhiteListItem> items) {
            events.add("alternatives " + items.size());
        }

        @Override
        public void onRemoveFromDialog(WhiteListItem item) {
            events.add("trusted " + item.name);
        }

        @Override
        public void onWhiteListItemRemoved(WhiteListItem item) {
            events.add("removed " + item.name);
        }
    }

    /**
     * Polls up to 200 times, 10 ms apart (about two seconds), idling the main looper each time so
     * posted callbacks run. It then asserts exactly count events, so an extra event fails the test
     * too.
     */
    private static void waitFor(RecordingView view, int count) throws InterruptedException {
        for (int i = 0; i < 200 && view.events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, view.events.size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void trustedNetworksAreAddedListedAndRemoved() throws Exception {
        WifiSecurityWhiteListPresenter presenter = new WifiSecurityWhiteListPresenter();
        RecordingView view = new RecordingView();
        presenter.takeView(view);

        // Each call is awaited before the next one, which keeps the recorded order fixed.
        presenter.addWhiteList(new WhiteListItem("Home"));
        waitFor(view, 1);
        presenter.addWhiteList(new WhiteListItem("Office"));
        waitFor(view, 2);
        presenter.loadWhiteList();
        waitFor(view, 3);
        // Each add is reported through onRemoveFromDialog ("trusted"), and the load returns both
        // networks in the order they were added, Home first.
        assertEquals(List.of("trusted Home", "trusted Office", "loaded 2"), view.events);
        assertEquals("Home", view.whiteList.get(0).name);
        // The whitelist the presenter changes is what the manager singleton reads.
        assertTrue(WifiSecurityManager.getInstance(context).isWhiteListed("Office"));

        presenter.removeWhiteList(new WhiteListItem("Home"));
        waitFor(view, 4);
        assertEquals("removed Home", view.events.get(3));
        assertFalse(WifiSecurityManager.getInstance(context).isWhiteListed("Home"));

        // Clearing gives two events, a loading one and then a reload with an empty list, so six
        // events in all.
        presenter.clearWhiteList();
        waitFor(view, 6);
        assertEquals(List.of("loading", "loaded 0"), view.events.subList(4, 6));
    }
}
