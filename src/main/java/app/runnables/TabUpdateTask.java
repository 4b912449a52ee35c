/*
 * Shows a single tab as an item in the presenter's view. Only kind 0 does anything, and any other
 * kind returns with no effect.
 */
package app.runnables;

import browsermodel.TabEntry;
import app.browser.view.ListView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserManageTabPresenter;

public final class TabUpdateTask implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;

	public TabUpdateTask(
			int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) first;
				TabEntry tab = (TabEntry) second;
				// For kind 0, first must be the presenter and second the tab, or the cast fails,
				// and with the view detached the update is dropped.
				ListView view = (ListView) presenter.view;
				if (view != null) {
					view.showItem(tab);
				}
				break;
			}
		}
	}
}
