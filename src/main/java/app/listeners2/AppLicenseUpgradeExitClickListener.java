/*
 * Handles the exit control of the license upgrade screen. A user who already has a pro license
 * leaves at once, and anyone else is shown a confirm-exit dialog instead of leaving.
 */
package app.listeners2;

import android.view.View;

import app.monitor.ProUserChecker;

import fancy.lib.main.ui.activity.AppLicenseUpgradeActivity;

public final class AppLicenseUpgradeExitClickListener implements View.OnClickListener {
    public final AppLicenseUpgradeActivity activity;

    public AppLicenseUpgradeExitClickListener(AppLicenseUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppLicenseUpgradeActivity this_ = this.activity;
        // The pro check runs on every click, so a purchase completed while the screen is open lets
        // the next click exit directly.
        if (ProUserChecker.isPro(this_)) {
            this_.finish();
        } else {
            new AppLicenseUpgradeActivity.ConfirmExitDialogFragment().showSafely(this_, "ConfirmExitLicenseUpgradeDialogFragment");
        }
    }
}
