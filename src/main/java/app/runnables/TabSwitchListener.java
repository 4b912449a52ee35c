/*
 * Tab listener that forwards each onTabChanged value to the presenter's view as its column count,
 * and ignores changes while no view is attached.
 */
package app.runnables;

import browsermanager.BrowserDataManager;
import app.browser.view.SettingsView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class TabSwitchListener implements BrowserDataManager.TabListener {

	public final WebBrowserTabPresenter presenter;

	public TabSwitchListener(WebBrowserTabPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onTabChanged(int i) {
		SettingsView view = (SettingsView) presenter.view;
		if (view == null) {
			return;
		}
		view.setColumnCount(i);
	}
}
