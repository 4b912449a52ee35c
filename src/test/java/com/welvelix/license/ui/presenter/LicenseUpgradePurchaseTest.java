/*
 * Replaces Play billing with TestPlay, a BillingClient that answers every query at once. Two paths
 * are driven: a licence refresh through LicenseManager's client, and a purchase on
 * DemoLicenseUpgradeActivity in which TestPlay hands a purchase straight to BillingManager. Both
 * paths are expected to leave ProUserChecker reporting a free user. The purchase path also expects
 * a pay-failed toast and no confirming dialog left behind, and TestPlay fails the test if the
 * purchase is acknowledged. setUp installs TestPlay on the BillingManager singleton before either
 * path runs.
 */
package com.welvelix.license.ui.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.monitor.ProUserChecker;

import billing.RefreshLicenseParam;

import fancysecurity.clean.battery.phonemaster.R;

import io.LicenseManager;

import purchase.BillingManager;

/**
 * The licence stays free: a refresh and a paid Play purchase both end at the licence server,
 * which grants nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseUpgradePurchaseTest {
    /**
     * The one product on offer. The purchase made in launchBillingFlow names this same id.
     */
    static final String SKU_ID = "subs.vip.1y.01";
    /**
     * The product list handed to the paywall as sku_config_json: one yearly subscription, also
     * marked as the recommended item.
     */
    static final String SKU_LIST = "{\"iab_product_items\":[{\"iab_item_type\":\"subs\",\"product_item_id\":\""
            + SKU_ID + "\",\"subscription_period\":\"1y\"}],\"recommended_iab_item_id\":\"" + SKU_ID + "\"}";

    /** This test's own Play: it prices every product asked for and completes every purchase flow with a purchase. */
    public static final class TestPlay extends BillingClient {
        /**
         * A single OK result shared by every response, so each call reports success.
         */
        final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        /**
         * Counts calls to launchBillingFlow. The purchase test expects exactly one.
         */
        public int purchaseFlows;

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            List<SkuDetails> list = new ArrayList<>();
            try {
                for (String sku : params.getSkusList()) {
                    list.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType()
                            + "\",\"price\":\"$29.99\",\"price_amount_micros\":29990000,\"price_currency_code\":\"USD\","
                            + "\"subscriptionPeriod\":\"P1Y\"}"));
                }
            } catch (JSONException e) {
                // A JSON error here can only come from the test's own product text, so it fails
                // the test.
                throw new AssertionError(e);
            }
            listener.onSkuDetailsResponse(ok, list);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            purchaseFlows++;
            try {
                Purchase purchase = new Purchase("{\"productId\":\"" + SKU_ID + "\",\"purchaseToken\":\"token-1\","
                        + "\"purchaseState\":0,\"purchaseTime\":1}", "signature");
                // The purchase goes to the same BillingManager singleton that setUp gave this
                // client.
                BillingManager.getInstance(activity).onPurchasesUpdated(ok, Collections.singletonList(purchase));
            } catch (JSONException e) {
                throw new AssertionError(e);
            }
            return ok;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(ok);
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            // The query finds no owned purchases, so the user has no subscription to restore.
            listener.onQueryPurchasesResponse(ok, Collections.emptyList());
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok;
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            return new Purchase.PurchasesResult(ok, Collections.emptyList());
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // Fails the test if anything acknowledges a purchase. The expected flow stops before
            // that point, because the licence server grants nothing.
            throw new AssertionError("a purchase the licence server did not grant must not be acknowledged");
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                                                      PriceChangeConfirmationListener listener) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        }
    }

    private Application app;
    private TestPlay play;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The constructed object is discarded, so only what the constructor does matters here.
        new ProUserChecker(app);
        play = new TestPlay();
        // TestPlay is installed before any activity or licence code asks BillingManager for a
        // client.
        BillingManager.getInstance(app).setBillingClient(play);
    }

    @Test
    public void licenceRefreshLeavesTheUserFree() {
        RefreshLicenseParam param = new RefreshLicenseParam();
        param.forceRefresh = true;
        param.checkUpgrade = true;
        param.skuGroup = "default";
        param.packageName = app.getPackageName();
        // answer[0] records that the success callback ran and answer[1] the isPro value it
        // received. An array lets the anonymous callback write to them.
        final boolean[] answer = new boolean[2];
        LicenseManager.getInstance().client.refreshLicense(param, new io.LicenseClient.Callback() {
            @Override
            public void onLicenseRefreshed(boolean isPro, billing.LicenseChangeType changeType) {
                answer[0] = true;
                answer[1] = isPro;
            }

            @Override
            public void onLicenseRequestFailed(String reason) {
            }
        });
        // Idles the main looper so that a callback posted there has run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // The refresh must end in onLicenseRefreshed, not in a failure, and still report a free
        // user.
        assertTrue(answer[0]);
        assertFalse(answer[1]);
        assertFalse(ProUserChecker.isProUser(app));
    }

    @Test
    public void paidPurchaseOnThePaywallEndsUnpaid() {
        // The activity reads its products from the sku_config_json extra.
        Intent intent = new Intent(app, DemoLicenseUpgradeActivity.class).putExtra("sku_config_json", SKU_LIST);
        DemoLicenseUpgradeActivity activity = Robolectric.buildActivity(DemoLicenseUpgradeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The product list shows Play's price
        assertEquals(1, activity.priceAdapter.getItemCount());
        RecyclerView list = activity.findViewById(R.id.rv_upgrade_options);
        // Measure and layout let the RecyclerView create a view holder for position 0 that can be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking the row sets currentSku.
        assertNotNull(activity.currentSku);

        activity.findViewById(R.id.btn_purchase).performClick();
        // Lets the purchase result posted to the main looper be handled.
        shadowOf(Looper.getMainLooper()).idle();

        // Play was asked once, so the paywall did start a purchase.
        assertEquals(1, play.purchaseFlows);
        // The flow ends with the pay-failed toast, not with a pro licence.
        assertEquals(activity.getString(R.string.pay_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(ProUserChecker.isProUser(activity));
        // No confirming dialog is left once the flow has ended.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment"));
    }
}
