package app.listeners2;

import billing.Sku;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

import pricelist.PriceListAdapter;

/**
 * The product picked on AppLicenseUpgradeActivity becomes the one to buy, and its price texts
 * show.
 */
public final class LazyMediaValue implements PriceListAdapter.Listener {
    public final Object source;

    public LazyMediaValue(Object obj) {
        this.source = obj;
    }

    @Override
    public void onSkuSelected(Sku sku) {
        AppLicenseUpgradeActivity activity = (AppLicenseUpgradeActivity) this.source;
        activity.mSelectedSku = sku;
        activity.updatePurchaseInfo(sku);
        activity.updateClaimView(sku);
    }
}
