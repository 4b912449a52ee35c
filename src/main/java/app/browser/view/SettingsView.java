package app.browser.view;

import android.content.Context;

import mvpview.BaseView;

/**
 * View of one browser tab (BrowserFragment).
 */
public interface SettingsView extends BaseView {

    /** Applies the text zoom, in percent. */
    void setProgress(int progress);

    /** Shows whether the page is bookmarked. */
    void setLoading(boolean inCall);

    /** Shows the number of open tabs. */
    void setColumnCount(int i);

    Context getContext();
}
