package app.runnables;

import browsermanager.BrowserDataManager;
import app.browser.data.BrowserPreferences;

import com.applovin.impl.ga_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

public final class AddHistoryTask implements Runnable {

	public final WebBrowserEditUrlPresenter presenter;
	public final String url;

	public AddHistoryTask(WebBrowserEditUrlPresenter presenter, String url) {
		this.presenter = presenter;
		this.url = url;
	}

	@Override
	public final void run() {
		WebBrowserEditUrlPresenter presenter = this.presenter;
		BrowserDataManager tabManager = presenter.tabManager;
		// The url goes to the current tab. The follow-up is posted rather than called, so it runs
		// on the handler's thread after the url is stored.
		long currentTabId = BrowserPreferences.getCurrentTabId(tabManager.context);
		tabManager.updateUrl(currentTabId, url);
		presenter.handler.post(new ga_2(presenter, url));
	}
}
