/*
 * Opens the upgrade and sale screens under the app's real application class with a fake Play
 * billing client. setUp waits for the remote config manager to report ready and then installs
 * TestPlay, so every screen sees the fake client. open builds a screen from an intent and idles so
 * its product loading finishes. The upgrade test uses the static start helper to check the scene
 * extra. It then expects four products with the yearly one picked, one purchase flow, a pay-failed
 * toast and a user who is still not pro.
 */
package fancy.lib.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welvelix.license.ui.presenter.LicenseUpgradePurchaseTest.TestPlay;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.monitor.ProUserChecker;

import app.remoteconfig.RemoteConfigManager2;

import fancysecurity.clean.battery.phonemaster.R;

import purchase.BillingManager;

/**
 * The paywalls under the real MainApplication with no remote product list: each shows its built-in
 * products as Play prices them, and a paid purchase still leaves the user free.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallScreensTest {
    private Application app;
    private TestPlay play;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Polls up to 1000 times with 10 ms of looper time each, about 10 seconds of simulated
        // time, and carries on even if ready never becomes true.
        for (int i = 0; i < 1000 && !RemoteConfigManager2.getInstance().ready; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        play = new TestPlay();
        // The fake client must be set before any screen starts its billing work.
        BillingManager.getInstance(app).setBillingClient(play);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void upgradeScreenShowsTheDefaultProductsAndAPurchaseEndsUnpaid() {
        // A bare activity acts as host so the intent that start launches can be captured.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppLicenseUpgradeActivity.start(host, "Drawer");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("Drawer", started.getStringExtra("purchase_scene"));
        AppLicenseUpgradeActivity activity = open(AppLicenseUpgradeActivity.class, started);

        // Monthly, quarterly, yearly and lifetime; the yearly plan is picked
        assertEquals(4, activity.mProductAdapter.getItemCount());
        assertEquals("subs.vip.1y.01", activity.mSelectedSku.skuId);

        activity.mPurchaseFlashButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One purchase flow reaches the fake client, but the purchase must not turn the user pro.
        assertEquals(1, play.purchaseFlows);
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ProUserChecker.isProUser(activity));
    }

    @Test
    public void saleScreensShowTheirDefaultProduct() {
        // The sale screens are only checked for having a product chosen, and each screen keeps it
        // in its own field.
        assertNotNull(open(SuggestRemoveAdsActivity.class, new Intent(app, SuggestRemoveAdsActivity.class)).currentProduct);
        assertNotNull(open(SuggestOneSaleActivity.class, new Intent(app, SuggestOneSaleActivity.class)).currentProduct);
        assertNotNull(open(ChristmasSaleActivity.class, new Intent(app, ChristmasSaleActivity.class)).selectedProduct);
    }
}
