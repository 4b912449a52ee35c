package com.facebook.login;

import app.browser.view.ProgressView;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Undo of the tab manager's "tabs closed" bar: opens all closed tabs again.
 */
public final class p_2 implements BrowserMessageBar.Callback {
    public final WebBrowserManageTabActivity activity;

    public p_2(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        ((ProgressView) activity.presenterDelegate.getPresenter()).restoreTabs();
    }
}
