package licensecontract;

import java.util.ArrayList;

import billing.BillingError;
import billing.LicenseChangeType;
import billing.QueryResult;
import billing.RestoreError;

import mvpview.BaseView;

/**
 * What the licence presenter asks of an upgrade screen. The screens name the price-loading steps
 * differently; the presenter calls showLoading, hideLoading, showProducts and showUpgradedState,
 * and each default hands the step on to the next name, so a screen overrides the name it uses.
 */
public interface LicenseUpgradeView2 extends BaseView {
    default void showLoading() {
        showLoadingView();
    }

    default void showLoadingView() {
        startLoadingPrice();
    }

    default void startLoadingPrice() {
        hidePrices();
    }

    default void hidePrices() {
    }

    default void hideLoading() {
        hideLoadingView();
    }

    default void hideLoadingView() {
        endLoadingPrice();
    }

    default void endLoadingPrice() {
        showPrices();
    }

    default void showPrices() {
    }

    /** The products Play prices, with the recommended one's index in the result's count. */
    default void showProducts(ArrayList skuList, QueryResult queryResult) {
        onPriceListLoaded(skuList, queryResult);
    }

    default void onPriceListLoaded(ArrayList skuList, QueryResult queryResult) {
        showSkuList(skuList, queryResult);
    }

    default void showSkuList(ArrayList skuList, QueryResult queryResult) {
        onProductsLoaded(skuList, queryResult);
    }

    default void onProductsLoaded(ArrayList skuList, QueryResult queryResult) {
    }

    /** What app.runnables.MiscActionRunnable (case 1) calls when a licence task is done. */
    default void showUpgraded() {
        showUpgradedState();
    }

    /** The user holds a licence: screens that have one show their upgraded state. */
    default void showUpgradedState() {
        showUpgradedView();
    }

    default void showUpgradedView() {
    }

    /** Which upgrade screen this is, for the purchase record. */
    default int getUpgradeScene() {
        return getUpgradeType();
    }

    default int getUpgradeType() {
        return getLayoutVariant();
    }

    default int getLayoutVariant() {
        return 0;
    }

    String getPurchaseScene();

    void showBillingErrorDialog(BillingError billingError);

    void showPreparingPurchaseDialog();

    void dismissPreparingPurchaseDialog();

    void showConfirmingPurchaseDialog();

    void dismissConfirmingPurchaseDialog();

    void showRefreshingLicenseDialog();

    void dismissRefreshingLicenseDialog();

    void showAlreadyPurchasedDialog(String account);

    void showLicensePausedDialog(String account);

    void onLicenseDowngraded(String downgradedAccount, LicenseChangeType licenseChangeType);

    void showNetworkErrorToast();

    void showLicenseUpgradedToast();

    void showNoProPurchasedToast();

    void onRestoreFailed(RestoreError restoreError);

    void onPayFailed(int errorCode);
}
