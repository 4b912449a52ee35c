/*
 * Retries a download from its stored url with the item's mime type. Without a url it reports the
 * failure to the presenter's view.
 */
package browsertask;

import app.browser.view.ShareView;
import browsermodel.DownloadItem;
import fancy.lib.securebrowser.ui.presenter.WebBrowserDownloadsPresenter;

/**
 * Starts the download of item's url again; without a url the screen shows the failure.
 */
public final class DownloadAgainTask implements Runnable {
    public final WebBrowserDownloadsPresenter presenter;
    public final DownloadItem item;

    public DownloadAgainTask(WebBrowserDownloadsPresenter presenter, DownloadItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.url == null) {
            // The view is only touched on the presenter's handler, and only if it is still
            // attached, so a null view is skipped.
            presenter.handler.post(new Runnable() {
                @Override
                public void run() {
                    ShareView view = (ShareView) presenter.view;
                    if (view != null) {
                        view.showDownloadFailed();
                    }
                }
            });
            return;
        }
        // No user agent or Content-Disposition is sent, so the file name is guessed from the url
        // and mime type alone.
        presenter.downloadManager.startDownload(item.url, null, null, item.mimeType);
        presenter.refreshView();
    }
}
