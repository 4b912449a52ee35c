package browsertask;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

/**
 * Shows again the downloads being removed and reloads the list (kind 0 is the only kind).
 */
public final class DownloadRefreshTask implements Runnable {
    public final WebBrowserDownloadsPresenter presenter;
    public final int kind;

    public DownloadRefreshTask(WebBrowserDownloadsPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void run() {
        presenter.downloadManager.restoreDeleted();
        presenter.refreshView();
    }
}
