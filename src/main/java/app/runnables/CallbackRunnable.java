package app.runnables;

import app.browser.view.BookmarkFolderView;

import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import java.util.ArrayList;

/**
 * The action picks the meaning of target and arg. 0 shows bookmarks, and any other value opens a
 * guide dialog. Passing the wrong types throws ClassCastException.
 */
public final class CallbackRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg;

    public CallbackRunnable(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object arg = this.arg;
        Object target = this.target;
        switch (action) {
            case 0:
                WebBrowserBookmarkPresenter webBrowserBookmarkPresenter = (WebBrowserBookmarkPresenter) target;
                ArrayList bookmarks = (ArrayList) arg;
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) webBrowserBookmarkPresenter.view;
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.showBookmarks(bookmarks);
                    return;
                }
                return;
        }
    }
}
