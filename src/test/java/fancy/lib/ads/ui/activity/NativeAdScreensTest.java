/*
 * Each test starts a screen through its launch method from a plain host activity, then hands the
 * shared helper the screen class, the host and a callback counter. The helper reads the intent the
 * host started, builds the screen from that exact intent and checks that the screen finishes on
 * its own. It also checks that exactly one failure and no show or dismiss was reported. The app
 * runs as a bare Application here, not the real one.
 */
package fancy.lib.ads.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The full-screen native ad screens with ad networks that never fill: each opens, tells its caller
 * that no ad showed, and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdScreensTest {

    /**
     * Counts each callback so a test can assert how often each one fired. One instance serves both
     * screen types because it implements both callback interfaces.
     */
    private static final class Calls implements NativeAppOpenActivity.Callback, NativeInterstitialActivity.Callback {
        int failed;
        int shown;
        int dismissed;

        @Override
        public void onFailed() {
            failed++;
        }

        @Override
        public void onShown() {
            shown++;
        }

        @Override
        public void onDismiss() {
            dismissed++;
        }
    }

    /**
     * Launch must already have happened, since the intent is taken from the host's
     * started-activity queue. Building from that intent lets its extras reach the screen. The
     * screen must be finishing right after setup. destroy runs before the counts are read, so a
     * dismissal reported on teardown would make dismissed 1 and fail the test.
     */
    private static <T extends Activity> void opensAndClosesWithoutAnAd(Class<T> screen, Activity host, Calls calls) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, started).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(1, calls.failed);
        assertEquals(0, calls.shown);
        assertEquals(0, calls.dismissed);
    }

    @Test
    public void nativeAppOpenReportsNoAdAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        NativeAppOpenActivity.launch(host, "NO_AppStart", calls);
        opensAndClosesWithoutAnAd(NativeAppOpenActivity.class, host, calls);
    }

    @Test
    public void nativeInterstitialReportsNoAdAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Calls calls = new Calls();
        NativeInterstitialActivity.launch(host, "NI_Test", calls);
        opensAndClosesWithoutAnAd(NativeInterstitialActivity.class, host, calls);
    }
}
