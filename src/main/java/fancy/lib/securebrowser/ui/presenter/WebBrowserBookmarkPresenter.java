/*
 * Presenter for a bookmark screen that gets its managers from the bound view and hands each user
 * action to the shared background executor as a task carrying this presenter. Removals can wait as
 * a runnable posted on the bookmark manager's handler, with the waiting bookmarks held in the
 * manager's pendingRemoves list. undoPendingRemoves cancels that runnable and empties the list.
 * bindView must run before any other method, because they all go through bookmarkManager or tasks
 * that use it.
 */
package fancy.lib.securebrowser.ui.presenter;

import tasks.BookmarkRemoveTask;
import app.dispatch.TaskRunnable;

import android.os.Handler;
import android.os.Looper;

import app.cleanui.DelayedActionRunnable;

import app.browser.view.BookmarkFolderView;
import app.browser.view.BookmarkView;

import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;

import java.util.concurrent.locks.Lock;

import common.BackgroundExecutors;

import browsermanager.BookmarkManager;
import browsermanager.BrowserDataManager;

import presenter.BasePresenter;

import mvpview.BaseView;

public class WebBrowserBookmarkPresenter extends BasePresenter implements BookmarkView {
    public BookmarkManager bookmarkManager;
    public BrowserDataManager activityHelper;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void bindView(BaseView baseView) {
        BookmarkFolderView view = (BookmarkFolderView) baseView;
        bookmarkManager = BookmarkManager.getInstance(view.getContext());
        // The view must be a WebBrowserBookmarkActivity. Any other BookmarkFolderView fails this cast
        // with a ClassCastException.
        activityHelper = BrowserDataManager.getInstance((WebBrowserBookmarkActivity) view);
    }

    @Override
    public final void undoPendingRemoves() {
        BookmarkManager manager = this.bookmarkManager;
        BookmarkManager.LOG.debug("==> undoPendingRemoves");
        // Drop the scheduled removal and forget the bookmarks waiting for it
        manager.handler.removeCallbacks(manager.pendingRemoveRunnable);
        // The list is emptied under the manager's own lock, so other code that takes the same lock
        // never sees it half-cleared. The finally block releases the lock even if clear throws.
        Lock lock = manager.lock;
        lock.lock();
        try {
            manager.pendingRemoves.clear();
        } finally {
            lock.unlock();
        }
        // Queues the same task, with the same code 1, that onStart queues once the pending
        // removals are dropped.
        BackgroundExecutors.executor.execute(new DelayedActionRunnable(this, 1));
    }

    @Override
    public final void removeBookmark(BookmarkInfo item) {
        // Runs off the caller's thread. The item is handed to a TaskRunnable tagged 1.
        BackgroundExecutors.executor.execute(new TaskRunnable(1, this, item));
    }

    @Override
    public final void onStart() {
        BackgroundExecutors.executor.execute(new DelayedActionRunnable(this, 1));
    }

    @Override
    public final void addBookmark(BookmarkInfo item) {
        // The item goes to a BookmarkRemoveTask tagged 2, not to the task removeBookmark uses.
        BackgroundExecutors.executor.execute(new BookmarkRemoveTask(2, this, item));
    }
}
