package contract;

import java.util.ArrayList;

import model.WhiteListItem;

import mvpview.BaseView;

/**
 * The Wi-Fi whitelist screen as its presenter sees it.
 */
public interface WhitelistListener extends BaseView {
    void showLoading();

    void onWhiteListLoaded(ArrayList<WhiteListItem> items);

    void onAlternativeListLoaded(ArrayList<WhiteListItem> items);

    /** An item of the add dialog was trusted. */
    void onRemoveFromDialog(WhiteListItem item);

    void onWhiteListItemRemoved(WhiteListItem item);

    default void onClearStarted() {
        showLoading();
    }
}
