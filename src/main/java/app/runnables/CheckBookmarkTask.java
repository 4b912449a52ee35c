/*
 * Checks whether either of two URLs is bookmarked and posts the result to the presenter's handler
 * as a TabPresenterViewUpdater.
 */
package app.runnables;

import browsermanager.BookmarkManager;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class CheckBookmarkTask implements Runnable {

	public final WebBrowserTabPresenter presenter;
	public final String url;
	public final String fallbackUrl;

	public CheckBookmarkTask(WebBrowserTabPresenter presenter,
			String url,
			String fallbackUrl) {
		this.presenter = presenter;
		this.url = url;
		this.fallbackUrl = fallbackUrl;
	}

	@Override
	public final void run() {
		WebBrowserTabPresenter presenter = this.presenter;
		String url = this.url;
		String fallbackUrl = this.fallbackUrl;
		BookmarkManager bookmarkManager = presenter.bookmarkManager;
		// When this lookup finds a match, the || below stops before the second lookup runs.
		boolean isBookmarked = bookmarkManager.store.findByUrl(url) != null;
		// Only look up the second URL when it differs from the first
		isBookmarked = isBookmarked || ((!url.equalsIgnoreCase(fallbackUrl)) && bookmarkManager.store.findByUrl(fallbackUrl) != null);
		// The view update runs on the handler's thread, and one match is enough, e.g. url
		// bookmarked and fallbackUrl not gives true.
		presenter.handler.post(new TabPresenterViewUpdater(presenter, isBookmarked));
	}
}
