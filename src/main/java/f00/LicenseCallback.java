/*
 * Turns the result of a licence refresh into a message on the main presenter's view. A failed
 * request is only logged.
 */
package f00;

import billing.LicenseChangeType;

import contract.MainView;

import fancy.security.ui.presenter.MainPresenter;

import io.LicenseClient;

/**
 * Tells the main screen when the licence refresh it asked for changed the licence.
 */
public final class LicenseCallback implements LicenseClient.Callback {
    public final MainPresenter presenter;

    public LicenseCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLicenseRefreshed(boolean isPro, LicenseChangeType changeType) {
        MainView view = (MainView) presenter.view;
        // Nothing is shown once the view is detached, or when the refresh reports no change type.
        if (view == null || changeType == null) {
            return;
        }
        if (changeType == LicenseChangeType.FREE_TO_PRO) {
            view.showLicenseUpgraded();
        } else {
            // Every change type other than FREE_TO_PRO counts as a downgrade here.
            view.showLicenseDowngraded();
        }
    }

    @Override
    public void onLicenseRequestFailed(String reason) {
        MainPresenter.logger.warn("License refresh failed: " + reason);
    }
}
