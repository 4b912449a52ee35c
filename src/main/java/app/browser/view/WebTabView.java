package app.browser.view;

import android.os.Message;

import browsermodel.TabEntry;

import presenter.BasePresenter2;

public interface WebTabView extends BasePresenter2 {
    void showDownloadInfo(String url, String contentDisposition, String mimetype, String extra);

    void showDownloadStarted(long id, String cookies);

    void showDownloadItem(TabEntry entry);

    void showError(String message);

    /**
     * Lets callers check whether this view's work has been cancelled.
     */
    boolean isCancelled();

    void removeDownload(long id);

    /**
     * Passes a message tagged with a reference id and its url.
     */
    void sendMessage(long refId, String url, Message message);
}
