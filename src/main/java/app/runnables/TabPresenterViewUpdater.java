/*
 * Runnable that sets the loading state of the tab presenter's SettingsView to the stored flag, and
 * does nothing when the presenter has no view.
 */
package app.runnables;

import app.browser.view.SettingsView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import logging.Logger;

public final class TabPresenterViewUpdater implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final boolean visible;

    public TabPresenterViewUpdater(WebBrowserTabPresenter presenter, boolean visible) {
        this.presenter = presenter;
        this.visible = visible;
    }

    @Override
    public final void run() {
        Logger logger = WebBrowserTabPresenter.LOG;
        WebBrowserTabPresenter webBrowserTabPresenter = this.presenter;
        SettingsView settingsView = (SettingsView) webBrowserTabPresenter.view;
        if (settingsView == null) {
            return;
        }
        // Only the loading flag changes here; column count and zoom are left as they are.
        settingsView.setLoading(this.visible);
    }
}
