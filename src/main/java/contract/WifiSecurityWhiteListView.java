package contract;

import model.WhiteListItem;

/**
 * What the Wi-Fi whitelist screen asks of its presenter.
 */
public interface WifiSecurityWhiteListView {
    void loadWhiteList();

    void loadAlternativeWifiList();

    void addWhiteList(WhiteListItem item);

    void removeWhiteList(WhiteListItem item);

    void clearWhiteList();
}
