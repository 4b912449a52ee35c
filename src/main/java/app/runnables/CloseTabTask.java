/*
 * Closes a tab in the background by calling setSelected with false on it, creates an empty tab if
 * none remain, then posts ya_2 with the value 1 to the presenter's handler.
 */
package app.runnables;

import browsermanager.BrowserDataManager;

import com.applovin.impl.ya_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

public final class CloseTabTask implements Runnable {

	public final WebBrowserPresenter presenter;
	public final long tabId;

	public CloseTabTask(WebBrowserPresenter presenter, long tabId) {
		this.presenter = presenter;
		this.tabId = tabId;
	}

	@Override
	public final void run() {
		WebBrowserPresenter presenter = this.presenter;
		long tabId = this.tabId;
		BrowserDataManager browserDataManager = presenter.historyManager;
		browserDataManager.setSelected(tabId, false);
		// Always keep at least one tab open
		if (browserDataManager.getTabs().isEmpty()) {
			browserDataManager.createTab(null, 0L, false);
		}
		// Posted last, so it runs after any replacement tab is stored.
		presenter.handler.post(new ya_2(presenter, 1));
	}
}
