/*
 * Title bar menu listener for the tab manager that asks the screen's presenter to create a browser
 * tab.
 */
package io.bidmachine;

import com.welvelix.common.ui.view.TitleBar;

import app.browser.view.ProgressView;
import fancy.lib.securebrowser.ui.activity.WebBrowserManageTabActivity;

/**
 * "Add new tab" of the tab manager's title bar menu.
 */
public final class j0_2 implements TitleBar.ButtonClickListener {
    public final WebBrowserManageTabActivity activity;

    public j0_2(WebBrowserManageTabActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter is cast to ProgressView, so the delegate must hold one or this throws
     * ClassCastException.
     */
    @Override
    public void onClick(android.view.View view) {
        ((ProgressView) activity.presenterDelegate.getPresenter()).createTab();
    }
}
