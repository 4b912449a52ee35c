package contract;

import mvpview.BaseView;

import traffic.NetworkSpeed;

/**
 * The home page as its presenter drives it: the battery and network tiles.
 */
public interface HomeView extends BaseView {
    /** Shows the battery tile's state icon (while charging). */
    void setBatteryInfoVisible(boolean visible);

    void updateNetworkTraffic(NetworkSpeed traffic);

    void updateBatteryLevel(float level);
}
