package com.facebook.login;

import app.browser.view.ProgressView;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * Undo of the tab manager's "tab closed" bar: opens the closed tab again.
 */
public final class o_2 implements BrowserMessageBar.Callback {
    public final WebBrowserManageTabActivity activity;

    public o_2(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        ((ProgressView) activity.presenterDelegate.getPresenter()).restoreTabs();
    }
}
