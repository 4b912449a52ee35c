package app.runnables;

import android.os.Message;

import app.browser.data.IdGenerator;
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
		// nextId is only called while a view is attached.
		if (view == null) {
			return;
		}
		// The id is taken on the handler thread when the batch is shown, not when the tabs were
		// loaded.
		long historyId = IdGenerator.nextId(presenter.historyManager.context);
		view.sendBatch(tabs, historyId, message);
	}
}
