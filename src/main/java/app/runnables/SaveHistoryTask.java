/*
 * Records a page visit in the background. It writes a browser_history row with the url, the title
 * when one is given and the current time. If a bookmark exists for that url, it then stamps the
 * bookmark with a fresh time.
 */
package app.runnables;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import browsermanager.BookmarkManager;
import storage.BrowserDatabase;

import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

public final class SaveHistoryTask implements Runnable {

	public final WebBrowserTabPresenter presenter;
	public final String url;
	public final String title;

	public SaveHistoryTask(WebBrowserTabPresenter presenter,
			String url,
			String title) {
		this.presenter = presenter;
		this.url = url;
		this.title = title;
	}

	@Override
	public final void run() {
		WebBrowserTabPresenter presenter = this.presenter;
		BrowserDatabase advanceManager = presenter.tabStore;
		String url = this.url;
		SQLiteDatabase db = advanceManager.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("url", url);
		String title = this.title;
		// An empty or null title leaves the title column out of the row instead of writing an
		// empty value.
		if (!TextUtils.isEmpty(title)) {
			cv.put("title", title);
		}
		cv.put("last_visit_time_utc", System.currentTimeMillis());
		// replace returns the new row id or -1 on error, so any value of 0 or less is logged as a
		// failed save.
		if (db.replace("browser_history", null, cv) <= 0L) {
			WebBrowserTabPresenter.LOG.warn("Fail to save history, url: " + url, null);
		}

		// Refresh the visit time of a matching bookmark
		BookmarkManager bookmarkManager = presenter.bookmarkManager;
		BookmarkInfo bookmark = bookmarkManager.store.findByUrl(url);
		if (bookmark != null) {
			BrowserDatabase tabManager = bookmarkManager.store;
			long now = System.currentTimeMillis();
			ContentValues cv2 = new ContentValues();
			cv2.put("last_visit_time_utc", now);
			SQLiteDatabase db2 = tabManager.helper.getWritableDatabase();
			// The bookmark row is matched by its id in web_url, and its time comes from a second
			// clock read, so it can differ slightly from the history time.
			db2.update("web_url", cv2, "_id=?", new String[]{String.valueOf(bookmark.id)});
		}
	}
}
