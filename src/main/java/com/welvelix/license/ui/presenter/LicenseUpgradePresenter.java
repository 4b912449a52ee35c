/*
 * Drives the licence upgrade screens. loadSkuList parses the product list JSON, asks
 * BillingManager for Play details of the subscription and in-app ids, and hands the view Sku
 * objects together with the recommended product's index. purchase runs Play's flow with the
 * SkuDetails cached by a load, so products must be loaded before a purchase can start; the bought
 * product is then sent to the licence server to be granted. restorePurchase checks Play for any
 * purchase and then forces a licence refresh. The async callbacks re-read the view field and skip
 * view updates once it is null.
 */
package com.welvelix.license.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker;

import app.config.fetch.FetchTypeConverter;

import billing.BillingError;
import billing.LicenseChangeType;
import billing.PlaySkuDetailInfo;
import billing.PriceCurrency;
import billing.PriceInfo;
import billing.QueryResult;
import billing.RefreshLicenseParam;
import billing.RestoreError;
import billing.Sku;
import billing.VerifyPurchaseParam;

import io.LicenseClient;
import io.LicenseController;
import io.LicenseManager;

import licensecontract.LicenseUpgradeView;
import licensecontract.LicenseUpgradeView2;

import logging.Logger;

import presenter.BasePresenter;

import purchase.BillingManager;

/**
 * Presenter of the licence upgrade screens: reads the product list, prices it through Play
 * Billing, runs Play's purchase flow and has the licence server grant what was bought.
 */
public class LicenseUpgradePresenter extends BasePresenter<LicenseUpgradeView2> implements LicenseUpgradeView {
    public static final Logger LOG = new Logger("LicenseUpgradePresenter");

    /** onPayFailed code when Play took the purchase but the licence server did not grant it. */
    public static final int ERROR_LICENSE_NOT_GRANTED = 100;

    /**
     * Play details by product id, added to on every load and never cleared, so purchase finds any
     * product shown so far; an id that is not here gives PRODUCT_DETAILS_UNAVAILABLE.
     */
    public final Map<String, SkuDetails> skuDetails = new HashMap<>();
    /**
     * While true, loadSkuList shows products even when the licence is already pro.
     */
    public boolean demoMode;
    /** The product list of the last load, loaded again when demo mode goes on. */
    public String skuListJson;

    /** One product of the product list JSON. */
    public static final class ProductItem {
        /**
         * A FetchTypeConverter type; TYPE_SUBS items are queried as subscriptions and every other
         * type as in-app.
         */
        public final int type;
        public final String id;
        /**
         * The config's subscription_period, or null when it has none; it is used only when Play's
         * own period gives no value.
         */
        public final String period;
        /**
         * Defaults to 0 when the item has no discount_percent.
         */
        public final double discountPercent;

        public ProductItem(int type, String id, String period, double discountPercent) {
            this.type = type;
            this.id = id;
            this.period = period;
            this.discountPercent = discountPercent;
        }
    }

    /**
     * Reads "iab_product_items" of the product list JSON; items with no id or an unknown type are
     * left out.
     */
    public static List<ProductItem> parseProductItems(String json) throws JSONException {
        // getJSONArray throws when the key is missing or is not an array, and loadSkuList then
        // treats the whole list as invalid.
        JSONArray items = new JSONObject(json).getJSONArray("iab_product_items");
        List<ProductItem> result = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            int type = FetchTypeConverter.fromTypeString(item.optString("iab_item_type"));
            String id = item.optString("product_item_id");
            // Kept items stay in their JSON order, and loadSkuList preserves that order in the
            // screen's list.
            if (type != FetchTypeConverter.TYPE_UNKNOWN && !id.isEmpty()) {
                result.add(new ProductItem(type, id, item.optString("subscription_period", null),
                        item.optDouble("discount_percent", 0)));
            }
        }
        return result;
    }

    /**
     * What Play says of one product: its price, period, free trial and introductory offer.
     */
    public static PlaySkuDetailInfo toPlaySkuDetailInfo(SkuDetails details, String configPeriod) throws JSONException {
        String currency = details.getPriceCurrencyCode();
        // Play gives prices in micros, so 4990000 becomes 4.99.
        PriceInfo priceInfo = new PriceInfo(currency, details.getPriceAmountMicros() / 1_000_000.0);
        PriceCurrency period = PriceCurrency.parse(details.getSubscriptionPeriod());
        if (period == null) {
            // Used for products with no Play subscription period, whose Play period does not parse
            // to a value.
            period = PriceCurrency.parse(configPeriod);
        }
        PriceCurrency trial = PriceCurrency.parse(details.getFreeTrialPeriod());
        if (trial != null) {
            // A trial is stored in days, so a one-week trial becomes 7 days.
            trial = new PriceCurrency(trialDays(trial), PriceCurrency.Unit.DAY);
        }
        long introMicros = details.getIntroductoryPriceAmountMicros();
        // An introductory offer counts only with a positive price. Without one, its period and
        // price are null and its cycles are 0.
        boolean hasDiscount = introMicros > 0;
        return new PlaySkuDetailInfo(priceInfo, period, new ProductDetails(details.getOriginalJson()), null,
                trial != null, trial,
                hasDiscount, hasDiscount ? PriceCurrency.parse(details.getIntroductoryPricePeriod()) : null,
                hasDiscount ? new PriceInfo(currency, introMicros / 1_000_000.0) : null,
                hasDiscount ? details.getIntroductoryPriceCycles() : 0);
    }

    private static int trialDays(PriceCurrency period) {
        // Months count as 30 days and years as 365, so a 2-month trial gives 60 days; days and any
        // other unit keep their length.
        switch (period.unit) {
            case WEEK:
                return period.length * 7;
            case MONTH:
                return period.length * 30;
            case YEAR:
                return period.length * 365;
            default:
                return period.length;
        }
    }

    @Override
    public void loadSkuList(String skuListJson, boolean showLoading) {
        // The local copy keeps this method on one view even if the field changes while it runs.
        LicenseUpgradeView2 view = this.view;
        if (view == null) {
            return;
        }
        // Saved before the pro check, so setDemoMode can reload this list later.
        this.skuListJson = skuListJson;
        // Outside demo mode, a pro licence skips the query and shows the upgraded state.
        if (!demoMode && LicenseController.getInstance().isPro()) {
            view.showUpgradedState();
            return;
        }
        final List<ProductItem> items;
        final String recommendedId;
        try {
            items = parseProductItems(skuListJson);
            // Optional; when it is absent, recommendedId is null and the recommended index stays
            // 0.
            recommendedId = new JSONObject(skuListJson).optString("recommended_iab_item_id", null);
        } catch (JSONException e) {
            LOG.error("Invalid sku list json", e);
            // This happens before showLoading, so no loading state is left to hide.
            view.showBillingErrorDialog(BillingError.PRODUCT_DETAILS_UNAVAILABLE);
            return;
        }
        // Subscriptions and in-app products go to BillingManager as separate id lists.
        List<String> subsIds = new ArrayList<>();
        List<String> inAppIds = new ArrayList<>();
        for (ProductItem item : items) {
            (item.type == FetchTypeConverter.TYPE_SUBS ? subsIds : inAppIds).add(item.id);
        }
        if (showLoading) {
            view.showLoading();
        }
        Context context = view.getContext();
        BillingManager.getInstance(context).querySkuDetails(subsIds, inAppIds, new BillingManager.DetailsCallback() {
            @Override
            public void onDetailsLoaded(Map<String, SkuDetails> details) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                // Loading is hidden whether or not it was shown.
                v.hideLoading();
                skuDetails.putAll(details);
                ArrayList<Sku> skus = new ArrayList<>();
                // The default 0 picks the first kept product when the recommended id is absent or
                // its product was dropped.
                int recommendedIndex = 0;
                // Walking the config items rather than Play's map keeps the config's order.
                for (ProductItem item : items) {
                    SkuDetails playDetails = details.get(item.id);
                    if (playDetails == null) {
                        // Play does not offer it (any more): it can't be bought
                        continue;
                    }
                    try {
                        skus.add(new Sku(item.type, item.id, item.discountPercent,
                                toPlaySkuDetailInfo(playDetails, item.period)));
                    } catch (JSONException | IllegalArgumentException e) {
                        LOG.error("Bad Play details of " + item.id, e);
                        // Only the faulty product is skipped, and the others are still shown.
                        continue;
                    }
                    if (item.id.equals(recommendedId)) {
                        // This is an index into skus, not items. For items A, B, C where Play
                        // lacks A and C is recommended, skus is [B, C] and the index is 1.
                        recommendedIndex = skus.size() - 1;
                    }
                }
                if (skus.isEmpty()) {
                    // If no product survives, the screen has nothing to offer, so it shows an
                    // error instead.
                    v.showBillingErrorDialog(BillingError.PRODUCT_DETAILS_UNAVAILABLE);
                    return;
                }
                // The recommended index travels in the QueryResult for the view to pick its
                // product.
                v.showProducts(skus, new QueryResult(skus, recommendedIndex, false,
                        new PriceCurrency.OfferInfo(recommendedId)));
            }

            @Override
            public void onBillingError(BillingError error) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                v.hideLoading();
                v.showBillingErrorDialog(error);
            }
        });
    }

    @Override
    public void purchase(Sku sku) {
        LicenseUpgradeView2 view = this.view;
        // A null sku, such as a tap before prices arrive, does nothing.
        if (sku == null || view == null) {
            return;
        }
        // Only products priced by an earlier load can be bought.
        SkuDetails details = skuDetails.get(sku.skuId);
        if (details == null) {
            view.showBillingErrorDialog(BillingError.PRODUCT_DETAILS_UNAVAILABLE);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("purchase_scene", view.getPurchaseScene());
        params.put("upgrade_scene", view.getUpgradeScene());
        params.put("sku_id", sku.skuId);
        // The start event carries the screen's scenes and the product id, and is sent before
        // Play's flow opens.
        AnalyticsTracker.getInstance().sendEvent("iab_purchase_start", params);
        Context context = view.getContext();
        view.showPreparingPurchaseDialog();
        // The view's context must be an Activity, because Play's flow is launched from it.
        BillingManager.getInstance(context).purchase((Activity) context, details, new BillingManager.PurchaseCallback() {
            @Override
            public void onPurchased(Purchase purchase) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v != null) {
                    v.dismissPreparingPurchaseDialog();
                    v.showConfirmingPurchaseDialog();
                }
                // Verification runs even when the view is gone, so a paid purchase still reaches
                // the licence server.
                verifyPurchase(context, sku, purchase);
            }

            @Override
            public void onPurchaseFailed(int responseCode) {
                LOG.warn("Purchase failed, code: " + responseCode);
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                v.dismissPreparingPurchaseDialog();
                // A user cancel only closes the dialog and shows no error.
                if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    return;
                }
                // Both unavailable codes map to one billing error, and an owned item gets the
                // already-purchased dialog.
                if (responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                        || responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                    v.showBillingErrorDialog(BillingError.BILLING_SERVICE_UNAVAILABLE);
                } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    v.showAlreadyPurchasedDialog(null);
                } else {
                    // Any other code goes to the view unchanged.
                    v.onPayFailed(responseCode);
                }
            }
        });
    }

    private void verifyPurchase(Context context, Sku sku, Purchase purchase) {
        VerifyPurchaseParam param = new VerifyPurchaseParam();
        param.packageName = context.getPackageName();
        // The purchase is verified in the "default" group, the same group that restorePurchase
        // refreshes.
        param.skuGroup = "default";
        param.skuId = sku.skuId;
        param.skuType = sku.skuType;
        param.purchaseToken = purchase.getPurchaseToken();
        LicenseManager.init(context);
        LicenseManager.getInstance().client.verifyPurchase(param, new LicenseClient.Callback() {
            @Override
            public void onLicenseRefreshed(boolean isPro, LicenseChangeType changeType) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                v.dismissConfirmingPurchaseDialog();
                if (isPro) {
                    v.showLicenseUpgradedToast();
                    v.showUpgradedState();
                } else {
                    // The server refusing the licence and a failed request (below) both report
                    // ERROR_LICENSE_NOT_GRANTED, so the view cannot tell them apart.
                    v.onPayFailed(ERROR_LICENSE_NOT_GRANTED);
                }
            }

            @Override
            public void onLicenseRequestFailed(String reason) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                v.dismissConfirmingPurchaseDialog();
                v.onPayFailed(ERROR_LICENSE_NOT_GRANTED);
            }
        });
    }

    @Override
    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
        // Turning demo mode on reloads the last list with loading shown, so a pro user sees the
        // products; turning it off reloads nothing.
        if (demoMode && skuListJson != null) {
            loadSkuList(skuListJson, true);
        }
    }

    @Override
    public void startPurchase(Activity activity, Sku sku) {
        // The activity argument is not used; purchase takes its Activity from the view's context.
        purchase(sku);
    }

    @Override
    public void restorePurchase() {
        LicenseUpgradeView2 view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        view.showRefreshingLicenseDialog();
        BillingManager.getInstance(context).queryPurchases(new BillingManager.PurchasesCallback() {
            @Override
            public void onPurchasesLoaded(List<Purchase> purchases) {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v == null) {
                    return;
                }
                // With no Play purchases, the licence server is not asked.
                if (purchases.isEmpty()) {
                    v.dismissRefreshingLicenseDialog();
                    v.showNoProPurchasedToast();
                    return;
                }
                RefreshLicenseParam param = new RefreshLicenseParam();
                // The refresh sends no purchase data; the server alone decides whether the licence
                // is pro.
                param.forceRefresh = true;
                param.skuGroup = "default";
                param.packageName = context.getPackageName();
                LicenseManager.init(context);
                LicenseManager.getInstance().client.refreshLicense(param, new LicenseClient.Callback() {
                    @Override
                    public void onLicenseRefreshed(boolean isPro, LicenseChangeType changeType) {
                        LicenseUpgradeView2 v2 = LicenseUpgradePresenter.this.view;
                        if (v2 == null) {
                            return;
                        }
                        v2.dismissRefreshingLicenseDialog();
                        if (isPro) {
                            v2.showLicenseUpgradedToast();
                            v2.showUpgradedState();
                        } else {
                            // Play has purchases but the server does not grant pro, so the restore
                            // fails as refused.
                            v2.onRestoreFailed(RestoreError.LICENSE_SERVER_REFUSED);
                        }
                    }

                    @Override
                    public void onLicenseRequestFailed(String reason) {
                        LicenseUpgradeView2 v2 = LicenseUpgradePresenter.this.view;
                        if (v2 != null) {
                            v2.dismissRefreshingLicenseDialog();
                            // A failed request is reported as a network error, not as a restore
                            // failure.
                            v2.showNetworkErrorToast();
                        }
                    }
                });
            }

            @Override
            public void onBillingUnavailable() {
                LicenseUpgradeView2 v = LicenseUpgradePresenter.this.view;
                if (v != null) {
                    v.dismissRefreshingLicenseDialog();
                    // Play's billing service could not be reached, so no purchases could be read.
                    v.onRestoreFailed(RestoreError.BILLING_SERVICE_AVAILABLE);
                }
            }
        });
    }

    @Override
    public void manageSubscription() {
        LicenseUpgradeView2 view = this.view;
        if (view == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
        // NEW_TASK lets the intent start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
