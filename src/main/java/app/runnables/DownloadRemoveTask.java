/*
 * Runnable that deletes one download through the presenter's download manager, then posts a zh_2
 * built from code 1, the presenter and the same item to the presenter's handler.
 */
package app.runnables;

import browsermodel.DownloadItem;

import com.ironsource.zh_2;

import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

public final class DownloadRemoveTask implements Runnable {
    public final WebBrowserDownloadsPresenter presenter;
    public final DownloadItem item;

    public DownloadRemoveTask(WebBrowserDownloadsPresenter presenter, DownloadItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void run() {
        WebBrowserDownloadsPresenter webBrowserDownloadsPresenter = this.presenter;
        webBrowserDownloadsPresenter.downloadManager.deleteDownload(this.item, false);
        // The post comes after deleteDownload returns, so the posted work runs after the removal.
        webBrowserDownloadsPresenter.handler.post(new zh_2(1, webBrowserDownloadsPresenter, this.item));
    }
}
