/*
 * Creates a tab for the url in the background, reads the tab list once that tab is stored, and
 * posts the list with the caller's Message to the handler as a ShowTabsTask.
 */
package app.runnables;

import android.os.Message;

import browsermodel.TabEntry;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class OpenTabTask implements Runnable {

	public final WebBrowserPresenter presenter;
	public final String url;
	public final long tabId;
	public final Message message;

	public OpenTabTask(WebBrowserPresenter presenter,
			String url,
			long tabId,
			Message message) {
		this.presenter = presenter;
		this.url = url;
		this.tabId = tabId;
		this.message = message;
	}

	@Override
	public final void run() {
		WebBrowserPresenter presenter = this.presenter;
		presenter.historyManager.createTab(url, tabId, false);
		ArrayList<TabEntry> tabs = presenter.historyManager.getTabs();
		// ShowTabsTask hands this same message to the view's sendBatch.
		presenter.handler.post(new ShowTabsTask(presenter, tabs, message));
	}
}
