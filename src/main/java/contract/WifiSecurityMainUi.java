package contract;

import java.util.Vector;

import model.RiskItem;

import mvpview.BaseView;

/**
 * The Wi-Fi security screen as its presenter sees it.
 */
public interface WifiSecurityMainUi extends BaseView {
    void showWifiDisabled();

    void showNoWifiConnected();

    void showConnectedWifi(String ssid);

    void showLocationTip();

    void hideLocationTip();

    void onPermissionResult(boolean granted);

    void startScanAnimations();

    void showAuthRiskResult(RiskItem riskItem);

    void showNetAccessResult(RiskItem riskItem);

    void showSslStripResult(RiskItem riskItem);

    void showSslSplitResult(RiskItem riskItem);

    /** One check's result, handed to the method of its check. */
    default void showScanResult(RiskItem riskItem) {
        switch (riskItem.type) {
            case RiskItem.TYPE_WEAK_AUTH:
                showAuthRiskResult(riskItem);
                break;
            case RiskItem.TYPE_NO_NET_ACCESS:
                showNetAccessResult(riskItem);
                break;
            case RiskItem.TYPE_SSL_STRIP:
                showSslStripResult(riskItem);
                break;
            default:
                showSslSplitResult(riskItem);
                break;
        }
    }

    /** All four checks are done; risks holds the risky ones. */
    void onScanFinished(Vector<RiskItem> risks);

    /** The device left the risky network that the last scan found. */
    void showRiskyWifiSwitched();

    void showNoThreatsState();
}
