/*
 * Runs under the app's real MainApplication, since no application override is configured. It waits
 * on the main looper until remote config is ready, then builds and starts the ad module. Tests ask
 * the module's adShowChecker whether an ad may show, and report shows and closes through its
 * adListener. Looper time stands in for the clock: idling the looper moves the time the interval
 * rules see.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adcore.AdShowChecker;

import ads.config.AdConfigs;

import app.adtype.AdType;

import app.remoteconfig.RemoteConfigManager2;
import app.remoteconfig.RemoteConfigManager3;

import com.google.firebase.remoteconfig.internal.b_2;

import fancy.security.MainApplication;

/**
 * The ad module that the real MainApplication starts: its rules decide when ads may show
 * (disabled scenes, the interstitial interval, the daily caps).
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {
    private AdManager module;
    private AdShowChecker rules;

    @Before
    public void setUp() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The module starts once remote config is ready
        for (int i = 0; i < 1000 && !RemoteConfigManager2.getInstance().ready; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        module = new AdManager(app);
        // onInit is what sets adShowChecker and adListener, so both are read after it.
        module.onInit(app);
        rules = module.adShowChecker;
        // Past the first interval after boot
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
    }

    @Test
    public void interstitialsKeepTheDisabledScenesTheIntervalAndTheDailyCap() {
        // The first default disabled scene is refused, while an ordinary scene is allowed.
        assertFalse(rules.canShowAd(AdType.Interstitial, AdConfigs.DEFAULT_DISABLED_SCENES[0]));
        assertTrue(rules.canShowAd(AdType.Interstitial, "I_A"));

        // Closing an interstitial starts the interval. Another scene is refused right after, and
        // allowed once 61 seconds have passed.
        module.adListener.onAdClosed(AdType.Interstitial, "I_A", "imp-1");
        assertFalse(rules.canShowAd(AdType.Interstitial, "I_B"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(rules.canShowAd(AdType.Interstitial, "I_B"));

        // Fifty shows in the same day are enough to reach the interstitial daily cap.
        for (int i = 0; i < 50; i++) {
            module.adListener.onAdShowed(AdType.Interstitial, "I_A", "imp-" + i);
        }
        assertFalse(rules.canShowAd(AdType.Interstitial, "I_B"));
    }

    @Test
    public void appOpenAdsStopAtTheDailyCap() {
        long limit = AdConfigs.getAppOpenImpressionLimit();
        // One show fewer than the limit still allows another. With a limit of 4, three shows leave
        // the next one allowed and the fourth refuses it.
        for (int i = 0; i < limit - 1; i++) {
            module.adListener.onAdShowed(AdType.AppOpen, "O_AppStart", "imp-" + i);
        }
        assertTrue(rules.canShowAd(AdType.AppOpen, "O_AppStart"));
        module.adListener.onAdShowed(AdType.AppOpen, "O_AppStart", "imp-last");
        assertFalse(rules.canShowAd(AdType.AppOpen, "O_AppStart"));
    }

    @Test
    public void aRuleWhoseRemoteValueIsEmptyKeepsItsDefault() throws Exception {
        // The container's map gets an empty value under the key built from group and name, so
        // "ads" and "OneImpressionClickThreshold" give ads_OneImpressionClickThreshold. That map
        // is stored as the defaults.
        b_2.a_2 values = b_2.c();
        values.a.put("ads_OneImpressionClickThreshold", "");
        RemoteConfigManager3.remoteConfig.defaultsClient.put(values.a());
        // An empty remote value is not parsed, and getLong returns the caller's default of 6.
        assertEquals(6L, RemoteConfigManager2.getInstance().getLong(6L, "ads", "OneImpressionClickThreshold"));
    }
}
