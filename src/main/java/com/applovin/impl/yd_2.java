/*
 * Case 2 saves the tab's id and URL through the presenter's history manager; any other kind
 * returns without doing anything.
 */
package com.applovin.impl;

import browsermodel.TabEntry;
import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

/**
 * Lambda holder (kind, presenter, tab). Case 2: stores the page a tab shows now.
 */
public final class yd_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public yd_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // arg must be a TabEntry; its url is read when the task runs, not when it is made.
                TabEntry tab = (TabEntry) arg;
                ((WebBrowserPresenter) target).historyManager.updateTab(tab.id, tab.url);
                return;
            }
        }
    }
}
