package contract;

import mvpview.BaseView;

/**
 * The main screen as its presenter drives it.
 */
public interface MainView extends BaseView {
    void showLicenseUpgraded();

    void showLicenseDowngraded();
}
