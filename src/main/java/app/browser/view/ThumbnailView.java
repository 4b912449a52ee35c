package app.browser.view;

import android.graphics.Bitmap;

import presenter.BasePresenter2;

/**
 * Presenter of one browser tab (BrowserFragment).
 */
public interface ThumbnailView extends BasePresenter2 {

    /** Shows the tab count, the bookmark state of url and the text zoom, and follows the tab count. */
    void startObservingTabs(String url);

    void stopObservingTabs();

    void updateTabTitle(long tabId, String title);

    /** Records a visit of url in the history, and as the last visit of its bookmark. */
    void saveHistory(String url, String title);

    /** Records the page tab tabId navigated to. */
    void updateTabUrl(long tabId, String url);

    void removeBookmark(long bookmarkId);

    /** Switches desktop mode of url's site. */
    void toggleTracked(String url);

    /** Whether url's site opens in desktop mode. */
    boolean isTracked(String url);

    void addBookmark(String url, String title);

    void setTextZoom(int level);

    void saveFavicon(String url, Bitmap icon);

    /** Shows whether url, or the url the page was opened with, is bookmarked. */
    void checkBookmark(String url, String originalUrl);

    void setThumbnail(long tabId, Bitmap thumbnail);
}
