/*
 * Deletes one row from browser_history by its id and logs a warning if nothing was removed, then
 * pushes the url to the presenter's urlSubject.
 */
package app.runnables;

import android.database.sqlite.SQLiteDatabase;

import fancy.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

public final class DeleteHistoryTask implements Runnable {

	public final WebBrowserEditUrlPresenter presenter;
	public final long historyId;
	public final String url;

	public DeleteHistoryTask(WebBrowserEditUrlPresenter presenter, long historyId, String url) {
		this.presenter = presenter;
		this.historyId = historyId;
		this.url = url;
	}

	@Override
	public final void run() {
		WebBrowserEditUrlPresenter presenter = this.presenter;
		SQLiteDatabase db = presenter.urlManager.database.helper.getWritableDatabase();
		int delete = db.delete("browser_history", "_id=?", new String[]{String.valueOf(historyId)});
		if (delete <= 0) {
			WebBrowserEditUrlPresenter.LOG.warn("Fail to delete browser history, historyId: " + historyId, null);
		}

		// The url is still emitted when no row was deleted, e.g. for an id that is already gone,
		// so subscribers refresh either way.
		presenter.urlSubject.onNext(url);
	}
}
