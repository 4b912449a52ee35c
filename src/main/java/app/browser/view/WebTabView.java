package app.browser.view;

import android.os.Message;

import browsermodel.TabEntry;
import presenter.BasePresenter2;

/**
 * Presenter of the browser screen (WebBrowserActivity): its tabs and downloads.
 */
public interface WebTabView extends BasePresenter2 {

    /** Shows the tabs; opens url in a new current tab first when it is given or no tab is open. */
    void loadTabs(String url);

    /** Opens url in a new background tab opened from tab tabId. */
    void openBackgroundTab(long tabId, String url);

    void startDownload(String url, String userAgent, String contentDisposition, String mimeType);

    /** Opens the window a page of tab tabId asked for as a new current tab; message carries its WebView. */
    void openNewTab(long tabId, String url, Message message);

    void updateTab(TabEntry item);

    /** Closes the current tab when another tab opened it; false when nothing was closed. */
    boolean closeCurrentTab();

    void closeTab(long tabId);
}
