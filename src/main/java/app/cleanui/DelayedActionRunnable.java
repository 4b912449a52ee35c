package app.cleanui;

import java.util.ArrayList;

import app.runnables.CallbackRunnable;
import app.runnables.MiscActionRunnable;
import fancy.lib.securebrowser.model.BookmarkInfo;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

/**
 * Lambda holder (target, kind): the work depends on kind and the target must match it.
 * Case 1: loads the bookmarks (a WebBrowserBookmarkPresenter) and shows them, or the empty view.
 */
public final class DelayedActionRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                WebBrowserBookmarkPresenter presenter = (WebBrowserBookmarkPresenter) target;
                ArrayList<BookmarkInfo> bookmarks = presenter.bookmarkManager.getBookmarks();
                presenter.handler.post(bookmarks.isEmpty() ? new MiscActionRunnable(presenter, 0)
                        : new CallbackRunnable(0, presenter, bookmarks));
                return;
            }
        }
    }
}
