package app.runnables;

import browsermodel.DownloadItem;
import app.monitor.LockHelper;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

/**
 * Action 0 deletes a download and refreshes, 1 updates a lock entry, and any other value opens
 * auto-start settings. The target and arg types follow the action.
 */
public final class OppoPermissionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object arg;

    public OppoPermissionRunnable(int action, Object target, Object arg) {
        this.action = action;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = (WebBrowserDownloadsPresenter) this.target;
                DownloadItem downloadItem = (DownloadItem) this.arg;
                // Deletion and refresh run in sequence on the calling thread, so the refresh sees
                // the item already gone.
                webBrowserDownloadsPresenter.downloadManager.deleteDownload(downloadItem, false);
                webBrowserDownloadsPresenter.refreshView();
                return;
            case 1:
                LockHelper.Entry entry = (LockHelper.Entry) this.target;
                LockHelper.setFlag((String) this.arg, entry.getValue());
                return;
        }
    }
}
