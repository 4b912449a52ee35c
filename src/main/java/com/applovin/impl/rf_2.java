package com.applovin.impl;

import app.runnables.TabPositionTask;
import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * Lambda holder (presenter, kind). Case 1: closes every tab of the tab manager, keeping them for
 * undo, and tells the screen how many were closed.
 */
public final class rf_2 implements Runnable {
    public final Object target;
    public final int kind;

    public rf_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                int closed = presenter.tabManager.closeAllTabs();
                presenter.handler.post(new TabPositionTask(presenter, closed));
                presenter.handler.post(new callbacks.LoadTabsRunnable(presenter, 2));
                return;
            }
        }
    }
}
