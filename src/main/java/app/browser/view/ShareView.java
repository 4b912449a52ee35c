package app.browser.view;

import android.content.Context;

import java.io.File;
import java.util.List;

import browsermodel.DownloadItem;
import browsermodel.DownloadRecord;
import mvpview.BaseView;

public interface ShareView extends BaseView {

    /**
     * Tells that a download was removed from the list; it can still be restored for a moment.
     */
    void showFileRemoved(DownloadItem item);

    /**
     * Shows the downloads list: day headers, each followed by its downloads.
     */
    void showItems(List<DownloadRecord> items);

    void showFile(File file);

    void showMessage(String message);

    void hideProgress();

    void showDownloadFailed();

    Context getContext();
}
