package com.applovin.impl;

import app.browser.view.ListView;
import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * After a tab was made current in the tab manager, tells the screen so it closes.
 */
public final class la_2 implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final long tabId;

    public la_2(WebBrowserManageTabPresenter presenter, long tabId) {
        this.presenter = presenter;
        this.tabId = tabId;
    }

    @Override
    public void run() {
        ListView view = (ListView) presenter.view;
        if (view != null) {
            view.showTabChosen();
        }
    }
}
