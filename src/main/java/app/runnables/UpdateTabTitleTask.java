/*
 * Renames a tab by writing the new title to the tab table row with the tab's id, then setting the
 * same title on the cached TabEntry under the manager's lock.
 */
package app.runnables;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import browsermanager.BrowserDataManager;
import browsermodel.TabEntry;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import java.util.concurrent.locks.Lock;

public final class UpdateTabTitleTask implements Runnable {

	public final WebBrowserTabPresenter presenter;
	public final long tabId;
	public final String title;

	public UpdateTabTitleTask(WebBrowserTabPresenter presenter, long tabId, String title) {
		this.presenter = presenter;
		this.tabId = tabId;
		this.title = title;
	}

	@Override
	public final void run() {
		WebBrowserTabPresenter presenter = this.presenter;
		BrowserDataManager tabManager = presenter.tabManager;
		SQLiteDatabase db = tabManager.database.helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		String title = this.title;
		cv.put("title", title);
		long id = tabId;
		// An id with no matching row writes nothing, and the count of updated rows is not checked.
		db.update("tab", cv, "_id = ? ", new String[]{String.valueOf(id)});
		// Keep the cached tab in sync with the stored title
		Lock sl = tabManager.lock;
		sl.lock();
		try {
			// A null result from getTab, as for a tab that is not cached, leaves the cache as it
			// is, and the finally block releases the lock even if the lookup throws.
			TabEntry entry = tabManager.getTab(id);
			if (entry != null) {
				entry.title = title;
			}
		} finally {
			sl.unlock();
		}
	}
}
