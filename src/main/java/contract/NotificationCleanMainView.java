package contract;

/**
 * The notification cleaner's main screen: its presenter contract plus the ad placements of its
 * clean result.
 */
public interface NotificationCleanMainView extends INotificationCleanMainView {
    String getInterstitialPlacementA();

    String getInterstitialPlacementB();

    void showNativeAd();
}
