/*
 * Runnable that either hands a bookmark list to a presenter's view or calls
 * CommonGuideDialogActivity.b4 with an argument chosen from a RomPermissionUtil's ROM version.
 */
package app.runnables;

import android.app.Activity;

import app.browser.view.BookmarkFolderView;
import app.permission.RomPermissionUtil;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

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
        // Case 0 treats target as a bookmark presenter and arg as a list. Every other action
        // treats them as a RomPermissionUtil and an Activity.
        int action = this.action;
        Object arg = this.arg;
        Object target = this.target;
        switch (action) {
            case 0:
                WebBrowserBookmarkPresenter webBrowserBookmarkPresenter = (WebBrowserBookmarkPresenter) target;
                ArrayList bookmarks = (ArrayList) arg;
                BookmarkFolderView bookmarkFolderView = (BookmarkFolderView) webBrowserBookmarkPresenter.view;
                // A null view skips the update.
                if (bookmarkFolderView != null) {
                    bookmarkFolderView.showBookmarks(bookmarks);
                    return;
                }
                return;
            default:
                RomPermissionUtil romPermissionUtil = (RomPermissionUtil) target;
                Activity activity = (Activity) arg;
                // Versions 8.0 and above pass 20, and lower ones pass 1. For example, romVersion
                // 7.5 takes the else branch and passes 1.
                if (romPermissionUtil.romVersion >= 8.0f) {
                    CommonGuideDialogActivity.b4(20, activity);
                    return;
                } else {
                    CommonGuideDialogActivity.b4(1, activity);
                    return;
                }
        }
    }
}
