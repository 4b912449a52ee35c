/*
 * Removes a tab from the tab manager in the background, then posts la_2 with the presenter and the
 * same tab id to the handler.
 */
package app.runnables;

import com.applovin.impl.la_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class RemoveTabTask implements Runnable {

	public final WebBrowserManageTabPresenter presenter;
	public final long tabId;

	public RemoveTabTask(WebBrowserManageTabPresenter presenter, long tabId) {
		this.presenter = presenter;
		this.tabId = tabId;
	}

	@Override
	public final void run() {
		WebBrowserManageTabPresenter presenter = this.presenter;
		long tabId = this.tabId;
		presenter.tabManager.removeTab(tabId);
		presenter.handler.post(new la_2(presenter, tabId));
	}
}
