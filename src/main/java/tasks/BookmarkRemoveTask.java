/*
 * A Runnable whose kind selects a job; only kind 2 has one, and every other kind returns from run
 * without doing anything.
 */
package tasks;

import app.cleanui.DelayedActionRunnable;
import common.BackgroundExecutors;
import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

/**
 * Lambda holder (kind, presenter, bookmark). Case 2: writes a removed bookmark back and reloads
 * the list.
 */
public final class BookmarkRemoveTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public BookmarkRemoveTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) target;
                BookmarkInfo bookmark = (BookmarkInfo) arg;
                // markBookmark gets false for the bookmark's id before the bookmark is inserted
                // into the store. The follow-up then runs on the background executor rather than
                // on the calling thread.
                presenter.bookmarkManager.markBookmark(bookmark.id, false);
                presenter.bookmarkManager.store.insert(bookmark);
                BackgroundExecutors.executor.execute(new DelayedActionRunnable(presenter, 1));
                return;
            }
        }
    }
}
