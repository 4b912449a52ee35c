/*
 * Creates a tab for the url with the given id in the background, then reads the full tab list so
 * that it includes the new tab, and posts both to the handler as a ShowNewTabTask.
 */
package app.runnables;

import browsermanager.BrowserDataManager;
import browsermodel.TabEntry;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class NewTabTask implements Runnable {

	public final WebBrowserPresenter presenter;
	public final String url;
	public final long tabId;

	public NewTabTask(WebBrowserPresenter presenter, String url, long tabId) {
		this.presenter = presenter;
		this.url = url;
		this.tabId = tabId;
	}

	@Override
	public final void run() {
		WebBrowserPresenter presenter = this.presenter;
		String url = this.url;
		BrowserDataManager browserDataManager = presenter.historyManager;
		// Passes true as the third argument, where OpenTabTask passes false.
		TabEntry tab = browserDataManager.createTab(url, tabId, true);
		ArrayList<TabEntry> tabs = browserDataManager.getTabs();
		presenter.handler.post(new ShowNewTabTask(presenter, tabs, tab));
	}
}
