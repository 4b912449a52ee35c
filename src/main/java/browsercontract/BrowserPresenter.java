package browsercontract;

import app.browser.view.WebTabView;

/**
 * The name WebBrowserPresenter gives the browser screen's presenter contract, WebTabView.
 */
public interface BrowserPresenter extends WebTabView {
}
