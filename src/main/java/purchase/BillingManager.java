/*
 * Wraps Play Billing in one lazily created manager. Every request method goes through connect,
 * which builds the client on first use, reuses a ready connection or starts a new one, and then
 * runs either the request or its unavailable branch. Product details and purchases are each
 * fetched as a subscription query followed by a one-time query, chained through callbacks so the
 * second starts only after the first answers. A purchase flow keeps its callback in a field that
 * onPurchasesUpdated takes and clears.
 */
package purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.BillingError;
import billing.RefreshLicenseParam;
import io.LicenseManager;
import logging.Logger;

/**
 * Talks to Google Play Billing through the billing library: product details, the purchases Play
 * holds and the purchase flow. Where no Play Store is installed the library reports the service
 * unavailable, so every request ends unpaid. Tests may hand in their own BillingClient.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    public static final Logger LOG = Logger.create(BillingManager.class);

    /** Product details by sku id, or why none came. */
    public interface DetailsCallback {
        void onDetailsLoaded(Map<String, SkuDetails> details);

        void onBillingError(BillingError error);
    }

    /** The purchases Play holds for this user. */
    public interface PurchasesCallback {
        void onPurchasesLoaded(List<Purchase> purchases);

        void onBillingUnavailable();
    }

    /** The end of one purchase flow: a purchase, or Play's response code. */
    public interface PurchaseCallback {
        void onPurchased(Purchase purchase);

        void onPurchaseFailed(int responseCode);
    }

    private static volatile BillingManager instance;

    public final Context context;
    /**
     * Null until the first request or setBillingClient. A client handed in keeps the listener it
     * was built with, so onPurchasesUpdated here runs only if that client names this manager.
     */
    private BillingClient client;
    /**
     * Callback of the one open purchase flow; a second purchase before the first answers replaces
     * it, so the first caller hears nothing.
     */
    private PurchaseCallback purchaseCallback;

    private BillingManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the connection to Play, e.g. with a test's own client.
     */
    public void setBillingClient(BillingClient billingClient) {
        client = billingClient;
    }

    /**
     * Looks up the purchases Play already holds (a reinstall may bring one) and, if there are
     * any, has the licence server check them.
     */
    public void start(boolean forceRefresh) {
        LOG.debug("==> start, forceRefresh: " + forceRefresh);
        queryPurchases(new PurchasesCallback() {
            @Override
            public void onPurchasesLoaded(List<Purchase> purchases) {
                if (purchases.isEmpty()) {
                    return;
                }
                RefreshLicenseParam param = new RefreshLicenseParam();
                param.forceRefresh = forceRefresh;
                param.skuGroup = "default";
                param.packageName = context.getPackageName();
                LicenseManager.init(context);
                LicenseManager.getInstance().client.refreshLicense(param, null);
            }

            @Override
            public void onBillingUnavailable() {
                LOG.warn("Billing service unavailable");
            }
        });
    }

    private void connect(Runnable onReady, Runnable onUnavailable) {
        if (client == null) {
            client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        }
        // Already connected: the request runs at once on the caller's thread; otherwise it waits
        // for the setup result below.
        if (client.isReady()) {
            onReady.run();
            return;
        }
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // Any other code, such as on a device without a Play Store, takes the unavailable
                // branch instead of the request.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    onReady.run();
                } else {
                    LOG.warn("Billing setup failed, code: " + result.getResponseCode());
                    onUnavailable.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only logged: the client then reports not ready, so the next request's connect
                // starts a new connection.
                LOG.warn("Billing service disconnected");
            }
        });
    }

    /**
     * Queries Play for the subscriptions and one-time products named; both answers are joined
     * into one map.
     */
    public void querySkuDetails(List<String> subsIds, List<String> inAppIds, DetailsCallback callback) {
        connect(() -> {
            Map<String, SkuDetails> details = new HashMap<>();
            // Trace: subs ["a"] and in-app [] give a SUBS query that puts a in the map; the INAPP
            // step sees an empty list and runs next at once, so onDetailsLoaded gets {a}. With
            // both lists empty the callback gets an empty map and no query is sent.
            querySkuDetails(BillingClient.SkuType.SUBS, subsIds, details, callback,
                    () -> querySkuDetails(BillingClient.SkuType.INAPP, inAppIds, details, callback,
                            () -> callback.onDetailsLoaded(details)));
        }, () -> callback.onBillingError(BillingError.BILLING_SERVICE_UNAVAILABLE));
    }

    private void querySkuDetails(String type, List<String> ids, Map<String, SkuDetails> into,
                                 DetailsCallback callback, Runnable next) {
        if (ids.isEmpty()) {
            next.run();
            return;
        }
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(type).setSkusList(ids).build();
        client.querySkuDetailsAsync(params, (result, list) -> {
            // A failure ends the chain: the caller gets onBillingError and never onDetailsLoaded,
            // and after a SUBS failure the INAPP query is never sent. Ids that Play does not know
            // are simply absent from the map.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
                callback.onBillingError(BillingError.PRODUCT_DETAILS_UNAVAILABLE);
                return;
            }
            for (SkuDetails skuDetails : list) {
                // Keyed by sku id, so an id present in both types keeps the INAPP entry.
                into.put(skuDetails.getSku(), skuDetails);
            }
            next.run();
        });
    }

    /**
     * Collects the subscriptions and one-time purchases Play holds.
     */
    public void queryPurchases(PurchasesCallback callback) {
        connect(() -> client.queryPurchasesAsync(BillingClient.SkuType.SUBS, (subsResult, subs) -> {
            List<Purchase> purchases = new ArrayList<>();
            // A failed query counts as no purchases, so onPurchasesLoaded cannot tell a failure
            // from an empty result; onBillingUnavailable comes only from a failed connection.
            if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK && subs != null) {
                purchases.addAll(subs);
            }
            // Nested so the one-time query starts after the subscriptions answer; both append to
            // the same list, subscriptions first.
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP, (inAppResult, inApps) -> {
                if (inAppResult.getResponseCode() == BillingClient.BillingResponseCode.OK && inApps != null) {
                    purchases.addAll(inApps);
                }
                callback.onPurchasesLoaded(purchases);
            });
        }), callback::onBillingUnavailable);
    }

    /**
     * Opens Play's purchase flow for one product. The result arrives in onPurchasesUpdated.
     */
    public void purchase(Activity activity, SkuDetails skuDetails, PurchaseCallback callback) {
        connect(() -> {
            purchaseCallback = callback;
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            BillingResult result = client.launchBillingFlow(activity, params);
            // No flow was opened, so nothing will reach onPurchasesUpdated; the callback is
            // cleared and the code reported here.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                purchaseCallback = null;
                callback.onPurchaseFailed(result.getResponseCode());
            }
        }, () -> callback.onPurchaseFailed(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Taken and cleared first, so each flow is answered once; updates that arrive while no
        // flow is pending are dropped.
        PurchaseCallback callback = purchaseCallback;
        purchaseCallback = null;
        if (callback == null) {
            return;
        }
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The first PURCHASED entry wins. Pending purchases are skipped, so a flow that
                // returns only a pending purchase ends in onPurchaseFailed with code OK.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    callback.onPurchased(purchase);
                    return;
                }
            }
        }
        callback.onPurchaseFailed(result.getResponseCode());
    }
}
