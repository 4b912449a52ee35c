package app.runnables;

import android.os.Message;

import app.browser.data.BrowserPreferences;
import browsermodel.TabEntry;
import app.browser.view.FileTransferView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserPresenter;

import java.util.ArrayList;

public final class ShowTabsTask implements Runnable {

	public final WebBrowserPresenter presenter;
	public final ArrayList<TabEntry> tabs;
	public final Message message;

	public ShowTabsTask(WebBrowserPresenter presenter,
			ArrayList<TabEntry> tabs,
			Message message) {
		this.presenter = presenter;
		this.tabs = tabs;
		this.message = message;
	}

	@Override
	public final void run() {
		WebBrowserPresenter presenter = this.presenter;
		ArrayList<TabEntry> tabs = this.tabs;
		FileTransferView view = (FileTransferView) presenter.view;
		// getCurrentTabId is only called while a view is attached.
		if (view == null) {
			return;
		}
		// The current tab id is read on the handler thread when the batch is shown, not when the
		// tabs were loaded.
		long currentTabId = BrowserPreferences.getCurrentTabId(presenter.historyManager.context);
		view.sendBatch(tabs, currentTabId, message);
	}
}
