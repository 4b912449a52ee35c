package com.applovin.impl;

import app.browser.view.HistoryView;
import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

/**
 * After the typed url was stored as the current tab's address, tells the url editor.
 */
public final class ga_2 implements Runnable {
    public final WebBrowserEditUrlPresenter presenter;
    public final String url;

    public ga_2(WebBrowserEditUrlPresenter presenter, String url) {
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        HistoryView view = (HistoryView) presenter.view;
        if (view != null) {
            view.showUrlOpened(url);
        }
    }
}
