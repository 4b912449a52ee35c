/*
 * Runnable that either shows a downloads list in a presenter's view (action 0) or starts an
 * activity from a context with a given intent (any other action). Target and arg are cast to the
 * types of the branch that runs.
 */
package app.runnables;

import android.content.Context;
import android.content.Intent;

import app.browser.view.ShareView;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

import java.util.List;

import logging.Logger;

public final class DownloadListUpdateTask implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg;

    public DownloadListUpdateTask(int action, Object target, Object arg) {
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
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) target;
                List list = (List) arg;
                Logger logger = WebBrowserDownloadsPresenter.LOG;
                ShareView shareView = (ShareView) webBrowserDownloadsPresenter.view;
                // With no view attached, the list is dropped.
                if (shareView != null) {
                    shareView.showItems(list);
                    return;
                }
                return;
            default:
                // Here target must be a Context and arg an Intent, or the casts throw
                // ClassCastException.
                Context context = (Context) target;
                Intent intent = (Intent) arg;
                int n = CommonGuideDialogActivity.n;
                // startActivity is not wrapped in a try, so any exception it raises leaves run.
                context.startActivity(intent);
                return;
        }
    }
}
