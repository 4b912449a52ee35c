/*
 * Runnable that, for action 0, adds a url and its title to the web_url table of the tab
 * presenter's bookmark store when no row for that url exists yet. It then posts an InitRunnable
 * with code 3 to the presenter's handler. Any other action does nothing.
 */
package app.runnables;

import android.content.ContentValues;
import android.text.TextUtils;

import app.browser.store.BookmarkStore;
import app.loader.InitRunnable;

import fancy.lib.securebrowser.ui.presenter.WebBrowserTabPresenter;

import logging.Logger;

public final class UrlHistoryInsertTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public UrlHistoryInsertTask(Object target, Object arg, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object extra = this.extra;
        Object arg = this.arg;
        Object target = this.target;
        switch (action) {
            case 0:
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) target;
                String url = (String) arg;
                String title = (String) extra;
                Logger logger = WebBrowserTabPresenter.LOG;
                long currentTimeMillis = System.currentTimeMillis();
                BookmarkStore bookmarkStore = webBrowserTabPresenter.bookmarkManager.store;
                // An existing url is left unchanged, including its last visit time; only new urls
                // get a row.
                if (bookmarkStore.findByUrl(url) == null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("url", url);
                    // Non-empty titles are trimmed; null or empty titles are stored as given.
                    contentValues.put("title", !TextUtils.isEmpty(title) ? title.trim() : title);
                    // Both times come from one clock read, so a new row starts with equal create
                    // and last-visit times.
                    contentValues.put("create_time_utc", Long.valueOf(currentTimeMillis));
                    contentValues.put("last_visit_time_utc", Long.valueOf(currentTimeMillis));
                    bookmarkStore.dbHelper.getWritableDatabase().insert("web_url", null, contentValues);
                }
                // This post happens whether or not a row was inserted.
                webBrowserTabPresenter.handler.post(new InitRunnable(webBrowserTabPresenter, 3));
                return;
        }
    }
}
