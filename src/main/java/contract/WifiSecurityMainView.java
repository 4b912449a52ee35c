package contract;

/**
 * What the Wi-Fi security screen asks of its presenter.
 */
public interface WifiSecurityMainView {
    void loadWifiState();

    void reloadWifiState();

    void onPermissionGranted();

    void startScan();
}
