package fancy.lib.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adtype.AdType;

import app.remoteconfig.RemoteConfigManager2;

import fancy.security.MainApplication;

import fancysecurity.clean.battery.phonemaster.R;

import umptest.UmpTestConfig;

/**
 * The ads debug screen under the real MainApplication: its "Disable Ads" switch turns ads off for
 * the ad module's rules, its "Test UMP" switch reaches the consent flow, and its back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsDebugActivityTest {

    @Test
    public void disableAdsSwitchStopsAdsAndBackCloses() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The module starts once remote config is ready
        for (int i = 0; i < 1000 && !RemoteConfigManager2.getInstance().ready; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        app.ads.AdManager module = new app.ads.AdManager(app);
        module.onInit(app);
        assertTrue(module.adShowChecker.canLoadAds());

        AdsDebugActivity activity = Robolectric.buildActivity(AdsDebugActivity.class).setup().get();
        ThinkList general = activity.findViewById(R.id.tlv_ads);
        // Rows: version, mediation, Disable Ads, ...
        general.getChildAt(2).performClick();

        assertFalse(module.adShowChecker.canLoadAds());
        assertFalse(module.adShowChecker.canShowAd(AdType.Native, "N_Test"));

        // "Test UMP" is the setting the consent flow reads.
        ((ThinkList) activity.findViewById(R.id.tlv_ump)).getChildAt(0).performClick();
        assertTrue(UmpTestConfig.isTestUmpEnabled(activity));

        TitleBar titleBar = activity.findViewById(R.id.title_bar);
        titleBar.titleSection.leftIcon.performClick();
        assertTrue(activity.isFinishing());
    }
}
