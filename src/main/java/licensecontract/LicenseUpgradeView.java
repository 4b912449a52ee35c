package licensecontract;

import android.app.Activity;

import billing.Sku;

import presenter.BasePresenter2;

/**
 * What the licence upgrade screens ask of their presenter.
 */
public interface LicenseUpgradeView extends BasePresenter2 {
    /** Reads the product list JSON and loads the products' Play details. */
    void loadSkuList(String skuListJson, boolean showLoading);

    /** Starts Play's purchase flow for one product; a null product is ignored. */
    void purchase(Sku sku);

    void startPurchase(Activity activity, Sku sku);

    /** Looks up the purchases Play holds and has the licence server check them. */
    void restorePurchase();

    /** Opens Play's subscription management. */
    void manageSubscription();

    /** Demo mode shows the prices even to a licensed user (the licence debug screen); buying still needs the licence server. */
    void setDemoMode(boolean demoMode);
}
