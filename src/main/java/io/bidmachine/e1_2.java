/*
 * Price-list listener for DemoLicenseUpgradeActivity: the tapped product is stored on the activity
 * and its details are shown.
 */
package io.bidmachine;

import billing.Sku;

import com.welvelix.license.ui.activity.DemoLicenseUpgradeActivity;

import pricelist.PriceListAdapter;

/**
 * The product picked on DemoLicenseUpgradeActivity becomes the one to buy.
 */
public final class e1_2 implements PriceListAdapter.Listener {
    public final DemoLicenseUpgradeActivity activity;

    public e1_2(DemoLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuSelected(Sku sku) {
        // Kept on the activity, so the choice outlives this listener.
        activity.currentSku = sku;
        activity.updateSkuInfo(sku);
    }
}
