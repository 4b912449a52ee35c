package contract;

/**
 * What the speed test's prepare screen asks of its presenter.
 */
public interface NetworkSpeedTestPresenter {
    void registerNetworkReceiver();

    void requestLocationPermission();

    void startSpeedTest();
}
