package com.applovin.impl;

import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

/**
 * Lambda holder (presenter, kind). Case 1: opens a new empty current tab from the tab manager,
 * which then closes to show it.
 */
public final class sf_2 implements Runnable {
    public final Object target;
    public final int kind;

    public sf_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                browsermodel.TabEntry tab = presenter.tabManager.createTab(null, 0L, false);
                presenter.handler.post(new la_2(presenter, tab == null ? 0L : tab.id));
                return;
            }
        }
    }
}
