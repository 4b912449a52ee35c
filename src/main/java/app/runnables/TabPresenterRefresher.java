/*
 * Runnable that pushes state into the tab presenter's SettingsView: the loading flag, a column
 * count, and the saved text zoom from the secure_browser SharedPreferences.
 */
package app.runnables;

import android.content.Context;
import android.content.SharedPreferences;

import app.browser.view.SettingsView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import logging.Logger;

public final class TabPresenterRefresher implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final boolean visible;
    public final int zoomPercent;

    public TabPresenterRefresher(WebBrowserTabPresenter presenter, boolean visible, int zoomPercent) {
        this.presenter = presenter;
        this.visible = visible;
        this.zoomPercent = zoomPercent;
    }

    @Override
    public final void run() {
        Logger logger = WebBrowserTabPresenter.LOG;
        WebBrowserTabPresenter webBrowserTabPresenter = this.presenter;
        SettingsView settingsView = (SettingsView) webBrowserTabPresenter.view;
        // A null view or a view without a context skips every update, so the view is never updated
        // only in part.
        if (settingsView != null) {
            Context context = settingsView.getContext();
            if (context != null) {
                settingsView.setLoading(this.visible);
                // The field named zoomPercent is passed as the column count; the zoom shown comes
                // from preferences instead.
                settingsView.setColumnCount(this.zoomPercent);
                SharedPreferences sharedPreferences = context.getSharedPreferences("secure_browser", 0);
                // Missing preferences or a missing web_text_zoom key both fall back to 100.
                settingsView.setProgress(sharedPreferences != null ? sharedPreferences.getInt("web_text_zoom", 100) : 100);
            }
        }
    }
}
