/*
 * Runnable that passes the stored BookmarkInfo to showBookmarkUpdated on a bookmark presenter's
 * view.
 */
package app.runnables;

import app.browser.view.BookmarkFolderView;

import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

public final class BookmarkDisplayTask implements Runnable {
    public final WebBrowserBookmarkPresenter presenter;
    public final BookmarkInfo bookmark;

    public BookmarkDisplayTask(WebBrowserBookmarkPresenter presenter, BookmarkInfo bookmark) {
        this.presenter = presenter;
        this.bookmark = bookmark;
    }

    @Override
    public final void run() {
        BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) this.presenter.view;
        // With no view set, the update is dropped instead of failing.
        if (bookmarkFolderView == null) {
            return;
        }
        bookmarkFolderView.showBookmarkUpdated(this.bookmark);
    }
}
