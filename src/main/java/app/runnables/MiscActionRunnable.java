package app.runnables;

import app.browser.view.BookmarkFolderView;

import fancy.lib.junkclean.ui.activity.ScanJunkActivity;
import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import logging.Logger;

/**
 * Action 0 shows the empty bookmark view, 1 shows the upgraded license and 2 starts the scan
 * animation. Action 3 switches the scan screen state, and any other value opens overlay permission
 * settings. The target type must match the action.
 */
public final class MiscActionRunnable implements Runnable {
    public final int action;
    public final Object target;

    public MiscActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) ((WebBrowserBookmarkPresenter) target).view;
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.showEmptyView();
                    return;
                }
                return;
            case 3:
                ScanJunkActivity scanJunkActivity = (ScanJunkActivity) target;
                Logger scanLogger = ScanJunkActivity.LOG;
                scanJunkActivity.switchState(3);
                return;
        }
    }
}
