package contract;

import mvpview.BaseView;

/**
 * The speed test's prepare screen as its presenter sees it.
 */
public interface NetworkSpeedTestView extends BaseView {
    void showWifiDisabled();

    void showWifiNotConnected();

    void showWifiConnected(String ssid);

    void onLocationPermissionChecked(boolean granted);

    void showSpeedValue(String value);

    void showSpeedResult(String result, boolean success);
}
