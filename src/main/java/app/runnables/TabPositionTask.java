/*
 * Selects the given list position in the presenter's view when a view is attached, and does
 * nothing otherwise.
 */
package app.runnables;

import app.browser.view.ListView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class TabPositionTask implements Runnable {

	public final WebBrowserManageTabPresenter presenter;
	public final int position;

	public TabPositionTask(WebBrowserManageTabPresenter presenter, int position) {
		this.presenter = presenter;
		this.position = position;
	}

	@Override
	public final void run() {
		ListView view = (ListView) presenter.view;
		if (view == null) {
			return;
		}
		// The position is passed on as given, with no range check against the list.
		view.selectPosition(position);
	}
}
