/*
 * Runnable that deletes the record with the given id through the tab presenter's bookmarkManager,
 * passing false. It then posts a yi_2 built from the presenter and code 2 to the presenter's
 * handler, so that work runs after the delete.
 */
package app.runnables;

import com.ironsource.yi_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class TabPresenterHistoryUpdater implements Runnable {
    public final WebBrowserTabPresenter presenter;
    public final long tabId;

    public TabPresenterHistoryUpdater(WebBrowserTabPresenter presenter, long tabId) {
        this.presenter = presenter;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        WebBrowserTabPresenter webBrowserTabPresenter = this.presenter;
        webBrowserTabPresenter.bookmarkManager.delete(this.tabId, false);
        webBrowserTabPresenter.handler.post(new yi_2(webBrowserTabPresenter, 2));
    }
}
