/*
 * Each test clears the AdManager singleton by reflection and wires the new instance by hand with
 * an application, a fixed AdConfig and a rule checker that refuses any scene starting with "X_"
 * and records it. Work posted to the main looper runs only when the test idles the Robolectric
 * looper, so each step that loads is followed by an idle before anything is asserted. The first
 * test goes through the real mediation setup and asks for interstitials. The second test replaces
 * the provider with a lambda that always fails, so it can count load requests against the retry
 * cap.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adcore.AdConfig;
import adcore.AdProvider;
import adcore.AdShowChecker;

import app.adtype.AdType;

import mediation.MaxMediation;

/**
 * The ad core with ad networks that never fill: screens hear that no ad shows, the app's rules
 * are asked first, and failed loads are retried only a few times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {
    /**
     * Filled by the rule checker in the order scenes are refused, so a test can see the rules were
     * asked.
     */
    private final List<String> refusedScenes = new ArrayList<>();
    private AdManager adManager;
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // A fresh ad core: earlier tests in this process leave loads in flight on the singleton
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the static field, so the getInstance call below builds a new instance instead of
        // reusing one with loads still pending.
        instance.set(null, null);
        adManager = AdManager.getInstance();
        adManager.application = app;
        adManager.adConfig = new AdConfig("inter-unit", "native-unit", "banner-unit", "app-open-unit", null, false,
                false, 500L, false, false, "sdk-key", null);
        adManager.adShowChecker = new AdShowChecker() {
            @Override
            public boolean canLoadAds() {
                return true;
            }

            @Override
            public boolean canShowAd(AdType adType, String scene) {
                // Any scene with this prefix is refused and noted, and every other scene passes.
                if (scene.startsWith("X_")) {
                    refusedScenes.add(scene);
                    return false;
                }
                return true;
            }
        };
        // The flag is set directly, because the tests assign every part themselves and do not run
        // a setup step.
        adManager.setupCompleted = true;
    }

    /**
     * Counts the two outcomes of a show request, so a test can check that exactly one of them
     * fired and how often.
     */
    private static final class Shown implements AdManager.AdShowListener {
        int failed;
        int showed;

        @Override
        public void onAdFailedToShow() {
            failed++;
        }

        @Override
        public void onAdShowed() {
            showed++;
        }
    }

    @Test
    public void interstitialOfANetworkWithoutFillIsReportedNotShown() {
        adManager.mediation = new MaxMediation(app);
        adManager.interstitialProvider = adManager.mediation.createInterstitialProvider();
        adManager.afterSetup();
        adManager.startLoading();
        // Runs the tasks that initialization and the first loads posted, so the asserts below see
        // their results.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adManager.initialized);
        assertFalse(adManager.isInterstitialAdLoaded());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shown shown = new Shown();
        adManager.showInterstitialAd(activity, "I_Test", shown);
        // With nothing loaded, the show request fails once and never reports a shown ad.
        assertEquals(1, shown.failed);
        assertEquals(0, shown.showed);

        // The app's rules refuse this scene before any ad is looked at
        Shown refused = new Shown();
        adManager.showInterstitialAd(activity, "X_Refused", refused);
        assertEquals(1, refused.failed);
        assertEquals("X_Refused", refusedScenes.get(0));
    }

    @Test
    public void failedLoadIsRetriedAFewTimesThenWaits() {
        // A one-element array lets the lambda below count requests, because a captured local
        // variable must stay effectively final.
        final int[] requests = new int[1];
        // Marked initialized directly, skipping afterSetup and startLoading.
        adManager.initialized = true;
        adManager.interstitialProvider = (Context context, String unitId, AdProvider.Callback callback) -> {
            requests[0]++;
            callback.onAdFailedToLoad(204, "no fill");
        };
        adManager.preload(AdType.Interstitial, "I_Test");
        // Ten minutes of looper time lets every delayed retry run. The expected total is the first
        // request plus MAX_LOAD_RETRIES, so a cap of 3 would give 4 requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));

        assertEquals(1 + AdManager.MAX_LOAD_RETRIES, requests[0]);

        // A screen asking again starts a new round
        adManager.preload(AdType.Interstitial, "I_Test");
        // The new request is counted without idling the looper, so a fresh preload requests at
        // once and does not wait out a delay.
        assertEquals(2 + AdManager.MAX_LOAD_RETRIES, requests[0]);
    }
}
