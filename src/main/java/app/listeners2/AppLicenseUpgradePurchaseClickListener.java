/*
 * Starts a purchase when the upgrade screen's buy button is tapped: it logs the tap and passes the
 * screen's selected SKU to its presenter.
 */
package app.listeners2;

import android.view.View;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

public final class AppLicenseUpgradePurchaseClickListener implements View.OnClickListener {
    public final AppLicenseUpgradeActivity activity;

    public AppLicenseUpgradePurchaseClickListener(AppLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLicenseUpgradeActivity this_ = this.activity;
        AppLicenseUpgradeActivity.sLogger.debug("mPurchaseButton");
        // The SKU is read at click time, so the option the user selected most recently is the one
        // bought.
        this_.presenterDelegate.getPresenter().purchase(this_.mSelectedSku);
    }
}
