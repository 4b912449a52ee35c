package io.bidmachine.displays;

import app.browser.view.ItemSelectionView;
import fancy.lib.securebrowser.ui.view.BrowserMessageBar;
import fancy.lib.securebrowser.ui.activity.WebBrowserDownloadsActivity;

/**
 * Undo of the downloads screen's "removed" bar: the removed downloads come back.
 */
public final class f_2 implements BrowserMessageBar.Callback {
    public final WebBrowserDownloadsActivity activity;

    public f_2(WebBrowserDownloadsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick() {
        ((ItemSelectionView) activity.presenterDelegate.getPresenter()).refresh();
    }
}
