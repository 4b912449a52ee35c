/*
 * On the handler's thread, shows the tab list with the current tab id in the presenter's view,
 * then adds the newly created tab as an item.
 */
package app.runnables;

import app.browser.data.BrowserPreferences;
import browsermodel.TabEntry;
import app.browser.view.FileTransferView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class ShowNewTabTask implements Runnable {

	public final WebBrowserPresenter presenter;
	public final ArrayList<TabEntry> tabs;
	public final TabEntry tab;

	public ShowNewTabTask(WebBrowserPresenter presenter,
			ArrayList<TabEntry> tabs,
			TabEntry tab) {
		this.presenter = presenter;
		this.tabs = tabs;
		this.tab = tab;
	}

	@Override
	public final void run() {
		WebBrowserPresenter presenter = this.presenter;
		ArrayList<TabEntry> tabs = this.tabs;
		TabEntry tab = this.tab;
		FileTransferView view = (FileTransferView) presenter.view;
		// With no view attached, both view calls are skipped.
		if (view == null) {
			return;
		}
		// The current tab id is read when the list is shown, not when the tab was created, and
		// sendBatch gets null because this task carries no Message.
		long currentTabId = BrowserPreferences.getCurrentTabId(presenter.historyManager.context);
		view.sendBatch(tabs, currentTabId, null);
		view.addItem(tab);
	}
}
