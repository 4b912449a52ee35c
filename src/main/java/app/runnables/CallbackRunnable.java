package app.runnables;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import app.browser.view.BookmarkFolderView;
import app.permission.RomPermissionUtil;

import attribution.EventSender;
import attribution.InstallPingTracker;

import collection.EmptyItems;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import fancy.lib.securebrowser.ui.presenter.WebBrowserBookmarkPresenter;

import guard.ErrorGuard;

import java.util.ArrayList;

/**
 * The action picks the meaning of target and arg. 0 shows bookmarks, 1 sends a one-time ping per
 * id, and any other value opens a guide dialog. Passing the wrong types throws ClassCastException.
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
            case 1:
                Context context = (Context) target;
                String id = (String) arg;
                // The whole ping step is skipped while the guard has disabled InstallPingTracker.
                if (!ErrorGuard.isDisabled(InstallPingTracker.class)) {
                    try {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
                        String pingKey = id.concat("pingForOnDevice");
                        // A stored value of 0 means this id was never pinged. The current time is
                        // then written, so later runs return early. It is written even if send
                        // failed, because that failure is handled above.
                        if (sharedPreferences.getLong(pingKey, 0) == 0) {
                            EventSender eventSender = EventSender.INSTANCE;
                            if (!ErrorGuard.isDisabled(EventSender.class)) {
                                try {
                                    EventSender.INSTANCE.send(1, EmptyItems.INSTANCE, id);
                                } catch (Throwable e) {
                                    ErrorGuard.handle(EventSender.class, e);
                                }
                            }
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putLong(pingKey, System.currentTimeMillis());
                            editor.apply();
                            return;
                        }
                        return;
                    } catch (Throwable e) {
                        ErrorGuard.handle(InstallPingTracker.class, e);
                        return;
                    }
                } else {
                    return;
                }
            default:
                RomPermissionUtil romPermissionUtil = (RomPermissionUtil) target;
                Activity activity = (Activity) arg;
                // Versions from 8.0 upward get guide type 20, older ones type 1.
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
